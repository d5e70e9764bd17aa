/*
 * Checks the first-person hand drawing recorded in itemInHandRenderer.drawnHands. The old food
 * plays switch-out and the new one switch-in. The off hand is hidden while a listed food is in the
 * main hand. Slim arms get an offset only for the plate item. The eat animation turns the camera,
 * which returns to level afterwards.
 */
package io.github.norlerex.immersiveeating.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import io.github.norlerex.immersiveeating.neoforge.common.content.item.Empty;

import java.util.List;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;

class HandRenderTest extends GameTest {
    @Test
    void switchingBetweenListedFoodsPlaysSwitchOutOnTheOldThenSwitchInOnTheNew() {
        ItemStack bread = hold(0, "minecraft:bread", 1);
        player.getInventory().setItem(1, new ItemStack(Items.APPLE));
        player.getInventory().selected = 1;
        ticks(1);
        // One tick after the slot change, the old bread stack is playing switch-out and is still
        // drawn, fully raised, under its own animatable id.
        assertTrue(Empty.isClientAnimationPlaying(bread, "switchout"));
        assertEquals("MAIN_HAND 1 food:empty {geckolib:stack_animatable_id=" + Empty.animatableIdFor(bread) + "} raised 100%", drawn().get(0));
        // Seven ticks later the apple is playing switch-in, and the GeoItemRenderer line follows
        // the hand line.
        ticks(7);
        assertTrue(Empty.isClientAnimationPlaying(player.getMainHandItem(), "switchin"));
        assertTrue(drawn().get(1).startsWith("  GeoItemRenderer drew 1 food:empty"));
        ticks(6);
        // Replacing the held apple with an unlisted stick still shows a switch-out drawn as
        // food:empty, and the stick itself appears five ticks later.
        player.getInventory().setItem(1, new ItemStack(Items.STICK));
        ticks(3);
        assertTrue(Empty.isClientAnimationPlaying(bread, "switchout"));
        assertTrue(drawn().get(0).startsWith("MAIN_HAND 1 food:empty"));
        ticks(5);
        assertTrue(drawn().get(0).startsWith("MAIN_HAND 1 minecraft:stick"));
    }

    @Test
    void theOffHandIsHiddenWhileAListedFoodIsInTheMainHand() {
        player.getInventory().setItem(40, new ItemStack(Items.STICK));
        hold(0, "minecraft:apple", 1);
        // Slot 40 is the off hand; its stick is drawn only once the main hand holds cooked beef,
        // which is not listed.
        assertTrue(drawn().stream().noneMatch(line -> line.startsWith("OFF_HAND")));
        hold(1, "minecraft:cooked_beef", 1);
        assertTrue(drawn().get(1).startsWith("OFF_HAND"));
    }

    @Test
    void aSlimArmShiftsOnlyThePlateItems() {
        player.setSkin(new PlayerSkin(PlayerSkin.Model.SLIM));
        hold(0, PLATE, 1);
        // Slim arms shift the plate by -0.0625; the apple and wide arms get no shift.
        assertTrue(drawn().get(0).endsWith("shifted -0.0625"));
        hold(1, "minecraft:apple", 1);
        assertFalse(drawn().get(0).contains("shifted"));
        player.setSkin(new PlayerSkin(PlayerSkin.Model.WIDE));
        hold(0, PLATE, 1);
        assertFalse(drawn().get(0).contains("shifted"));
    }

    @Test
    void theCameraFollowsTheEatAnimationAndReturnsAfterIt() {
        hold(0, "minecraft:apple", 2);
        rightClick();
        ticks(16);
        // Sixteen ticks into eating, the pitch is over 5 degrees and the roll over 1; 28 ticks
        // later both are back to exactly 0.
        assertTrue(Math.abs(mc.gameRenderer.getMainCamera().getXRot()) > 5.0F);
        assertTrue(Math.abs(mc.gameRenderer.getMainCamera().getRoll()) > 1.0F);
        ticks(28);
        assertEquals(0.0F, mc.gameRenderer.getMainCamera().getXRot());
        assertEquals(0.0F, mc.gameRenderer.getMainCamera().getRoll());
    }

    private List<String> drawn() {
        return mc.gameRenderer.itemInHandRenderer.drawnHands;
    }
}
