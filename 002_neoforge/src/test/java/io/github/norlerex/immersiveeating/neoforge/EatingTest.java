/*
 * Checks the NeoForge use-key path end to end: holding use on a listed food starts a session that
 * eats one item when its animation ends. Screens, the hit result built with false and a playing
 * switchin animation refuse the start, while beef and the disabled option go through the ordinary
 * use. Further tests check that repeated presses keep the first session and that ticking with no
 * player leaves the server without one.
 */
package io.github.norlerex.immersiveeating.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import io.github.norlerex.immersiveeating.neoforge.additions.Empty;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

class EatingTest extends GameTest {
    @Test
    void holdingUseOnAListedFoodEatsOneThroughTheAnimationPerPress() {
        hold(0, "minecraft:apple", 3);
        mc.options.keyUse.setDown(true);
        ticks(1);
        assertTrue(AnimationUtils.isAnimationRequestPending());
        ticks(1);
        assertTrue(AnimationUtils.isAnimationLocked());
        assertFalse(serverPlayer.isUsingItem());
        // About ten ticks in, exactly one sound from the animation's keyframes must be playing.
        ticks(8);
        assertEquals(1, mc.getSoundManager().getPlayingSounds().size());
        // By tick 70 one apple is gone, food has risen from 10 to 14, and the client session is
        // cleared even though use is still held.
        ticks(60);
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals(14, player.getFoodData().getFoodLevel());
        assertNull(session());
        // After a release, a fresh 40-tick press eats a second apple, so each press yields one
        // session.
        mc.options.keyUse.setDown(false);
        ticks(1);
        holdUse(40);
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void aScreenABlockInSightOrTheSwitchInAnimationRefusesTheStart() {
        hold(0, "minecraft:bread", 1);
        mc.setScreen(new Screen("inventory"));
        holdUse(5);
        mc.setScreen(null);
        // The hit result built with false is held for five ticks and must start nothing, and the
        // one built with true is put back afterwards.
        mc.hitResult = new BlockHitResult(false);
        holdUse(5);
        mc.hitResult = new BlockHitResult(true);
        player.getInventory().setItem(1, new ItemStack(Items.APPLE, 2));
        player.getInventory().selected = 1;
        // Waits tick by tick until switchin plays on the apple, then presses use for one tick
        // while it runs.
        while (!Empty.isClientAnimationPlaying(player.getMainHandItem(), "switchin")) {
            ticks(1);
        }
        holdUse(1);
        ticks(40);
        assertNull(session());
        // Nothing was eaten in any case: the apple stack in slot 1 stays at 2 and the bread in
        // slot 0 at 1.
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals(1, player.getInventory().getItem(0).getCount());
    }

    @Test
    void withTheOptionOffOrForAnUnlistedFoodTheVanillaUseEatsIt() {
        hold(0, "minecraft:cooked_beef", 2);
        // Beef must be eaten by the ordinary use within 40 ticks, its count dropping from 2 to 1.
        holdUse(40);
        assertEquals(1, player.getMainHandItem().getCount());
        // Slot 40 is read back through getOffhandItem, so with an apple in the main hand, holding
        // use here eats one offhand beef.
        player.getInventory().setItem(40, new ItemStack(Items.COOKED_BEEF, 2));
        hold(1, "minecraft:apple", 2);
        holdUse(40);
        assertEquals(1, player.getOffhandItem().getCount());
        // With food back at 10 and enableRightButton false, the apple goes through the ordinary
        // use and no session is created.
        player.getFoodData().setFoodLevel(10);
        host.setConfig("enableRightButton", "false");
        hold(2, "minecraft:apple", 2);
        holdUse(40);
        assertEquals(1, player.getMainHandItem().getCount());
        assertNull(session());
    }

    @Test
    void anotherPressWhileEatingOrWaitingStartsNoOtherSession() {
        hold(0, "minecraft:apple", 3);
        // One-tick presses, one while pending and another five ticks later, must both return the
        // first session id, and in the end only one apple is eaten.
        holdUse(1);
        UUID pending = session();
        holdUse(1);
        assertEquals(pending, session());
        ticks(5);
        holdUse(1);
        assertEquals(pending, session());
        ticks(40);
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void withNoPlayerTheTickDoesNothing() {
        hold(0, "minecraft:apple", 1);
        // The use key ticks after disconnect with no client player, and the server must hold no
        // session for the server player captured at join.
        host.disconnect();
        mc.options.keyUse.setDown(true);
        ticks(2);
        assertFalse(serverSession());
    }
}
