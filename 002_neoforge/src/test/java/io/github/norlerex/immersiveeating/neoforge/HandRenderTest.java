/*
 * Checks what the in-hand renderer draws by reading the drawnHands strings it records. Switching
 * between listed foods plays switchout on the old stack, then switchin on the new one. Listed
 * foods are drawn as food:empty, with a slim-arm shift for PLATE and none for the apple. The
 * camera pitch follows the eat animation and returns to 0 after it.
 */
package io.github.norlerex.immersiveeating.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import io.github.norlerex.immersiveeating.neoforge.additions.Empty;

import java.util.List;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;

class HandRenderTest extends GameTest {
    @Test
    void switchingBetweenListedFoodsPlaysSwitchOutThenSwitchIn() {
        ItemStack bread = hold(0, "minecraft:bread", 1);
        player.getInventory().setItem(1, new ItemStack(Items.APPLE));
        player.getInventory().selected = 1;
        ticks(1);
        assertTrue(Empty.isClientAnimationPlaying(bread, "switchout"));
        // switchout shows on the bread stack one tick after the slot change, and switchin shows on
        // the apple seven ticks after that.
        ticks(7);
        assertTrue(Empty.isClientAnimationPlaying(player.getMainHandItem(), "switchin"));
        ticks(6);
        // When the apple becomes a stick, the hand still draws food:empty during switchout, and
        // five ticks later the stick itself is drawn.
        player.getInventory().setItem(1, new ItemStack(Items.STICK));
        ticks(3);
        assertTrue(Empty.isClientAnimationPlaying(bread, "switchout"));
        assertTrue(drawn().get(0).startsWith("MAIN_HAND 1 food:empty"));
        ticks(5);
        assertTrue(drawn().get(0).startsWith("MAIN_HAND 1 minecraft:stick"));
    }

    @Test
    void aListedFoodIsDrawnAsTheRenderProxyShiftedForASlimArmOnlyForPlates() {
        player.setSkin(new PlayerSkin(PlayerSkin.Model.SLIM));
        hold(0, PLATE, 1);
        assertTrue(drawn().get(0).startsWith("MAIN_HAND 1 food:empty"));
        // With the slim skin, PLATE's entry ends in shifted -0.0625, while the apple's entry
        // carries no shift.
        assertTrue(drawn().get(0).endsWith("shifted -0.0625"));
        hold(1, "minecraft:apple", 1);
        assertFalse(drawn().get(0).contains("shifted"));
        hold(2, "minecraft:stick", 1);
        assertTrue(drawn().get(0).startsWith("MAIN_HAND 1 minecraft:stick"));
    }

    @Test
    void theCameraFollowsTheEatAnimationAndReturnsAfterIt() {
        hold(0, "minecraft:apple", 2);
        holdUse(1);
        ticks(16);
        // Sixteen ticks into eating, the camera pitch is more than 5 away from zero, and twenty
        // ticks later it is exactly 0 again.
        assertTrue(Math.abs(mc.gameRenderer.getMainCamera().getXRot()) > 5.0F);
        ticks(20);
        assertEquals(0.0F, mc.gameRenderer.getMainCamera().getXRot());
    }

    private List<String> drawn() {
        return mc.gameRenderer.itemInHandRenderer.drawnHands;
    }
}
