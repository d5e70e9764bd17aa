/*
 * Checks two compat paths. The predicate on DisableHelper.MAIN_FEATURE is true while a listed
 * apple is held and false for a stick. Eating one bread sends exactly one eaten event to SOLOnion
 * and leaves one bread in hand.
 */
package io.github.norlerex.immersiveeating.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import com.xtracr.realcamera.compat.DisableHelper;

import io.github.norlerex.immersiveeating.neoforge.compat.SpiceOfLifeValheim;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import team.creative.solonion.common.SOLOnion;

class CompatTest extends GameTest {
    @Test
    void realCameraIsTurnedOffWhileAListedFoodIsHeld() {
        hold(0, "minecraft:apple", 1);
        assertTrue(DisableHelper.MAIN_FEATURE.condition.test(player));
        hold(1, "minecraft:stick", 1);
        assertFalse(DisableHelper.MAIN_FEATURE.condition.test(player));
    }

    @Test
    void aFinishedFoodReachesSpiceOfLifeOnionAndIsStillEaten() {
        SOLOnion.EVENT.eaten.clear();
        hold(0, "minecraft:bread", 2);
        rightClick();
        // These 40 ticks leave room for the whole eat animation before the counts are read.
        ticks(40);
        assertEquals(1, SOLOnion.EVENT.eaten.size());
        assertTrue(SOLOnion.EVENT.eaten.get(0).is(Items.BREAD));
        assertEquals(1, player.getMainHandItem().getCount());
        assertFalse(SpiceOfLifeValheim.enable(serverPlayer, player.getMainHandItem()));
    }
}
