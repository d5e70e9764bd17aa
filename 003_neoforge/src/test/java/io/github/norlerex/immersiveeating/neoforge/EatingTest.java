/*
 * Drives the local player through the right-click eating flow and its refusals. A listed food
 * plays the eat animation before one item is consumed and the food level rises. Further clicks
 * during a session reuse that session. Unlisted foods, and listed foods with the option off, are
 * eaten the vanilla way. Crouching, attacking, having no player and a running switch-in start no
 * session.
 */
package io.github.norlerex.immersiveeating.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import io.github.norlerex.immersiveeating.neoforge.client.events.GameplayEvents;
import io.github.norlerex.immersiveeating.neoforge.common.content.item.Empty;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoItem;

class EatingTest extends GameTest {
    @Test
    void rightClickOnListedFoodPlaysTheEatAnimationThenConsumesOneAndFeeds() {
        hold(0, "minecraft:apple", 3);
        rightClick();
        // Right after the click the request is pending; one tick later the eat animation has
        // started and the hand is locked.
        assertTrue(AnimationUtils.isAnimationRequestPending());
        ticks(1);
        assertTrue(AnimationUtils.isAnimationLocked());
        long id = GeoItem.getId(player.getMainHandItem());
        assertNotEquals(Long.MAX_VALUE, id);
        // The stack's new id reads as an item change: a switch-out plays first.
        ticks(37);
        // At this point the apple count is still 3, and the hand draws the Empty item tagged with
        // that id. Four more ticks end the eat, consume one apple and raise the food level from
        // 10, set in GameTest, to 14.
        assertEquals(3, player.getMainHandItem().getCount());
        assertTrue(mc.gameRenderer.itemInHandRenderer.drawnHands.get(0).startsWith("MAIN_HAND 1 food:empty {geckolib:stack_animatable_id=" + id + "}"));
        ticks(4);
        assertFalse(eating());
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals(14, player.getFoodData().getFoodLevel());
        // The server dropped its session once the eat finished.
        assertFalse(serverSession());
    }

    @Test
    void aClickWhileEatingOrWaitingForTheServerStartsNoOtherSession() {
        hold(0, "minecraft:apple", 3);
        rightClick();
        UUID session = AnimationUtils.getAnimationSessionId(mc);
        // Calling the click handler directly while the request is pending keeps the same session
        // id, and so does a real click five ticks later while eating.
        GameplayEvents.startRightClickAnimation();
        assertEquals(session, AnimationUtils.getAnimationSessionId(mc));
        ticks(5);
        rightClick();
        assertEquals(session, AnimationUtils.getAnimationSessionId(mc));
        // After that single session finishes, only one of the three apples is gone.
        ticks(40);
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void withTheOptionOffOrForAnUnlistedFoodTheVanillaUseEatsIt() {
        // Cooked beef is not in the shipped list, so holding use for 40 ticks eats it the vanilla
        // way.
        hold(0, "minecraft:cooked_beef", 2);
        holdUse(40);
        assertEquals(1, player.getMainHandItem().getCount());

        // With the option off, an apple also goes through vanilla eating and no session id is ever
        // created.
        host.setConfig("enableRightButton", "false");
        hold(1, "minecraft:apple", 2);
        holdUse(40);
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(null, AnimationUtils.getAnimationSessionId(mc));
    }

    @Test
    void crouchingLeavesTheListedFoodUntouchedAsItsVanillaUseIsCancelled() {
        hold(0, "minecraft:apple", 2);
        // The crouch flag is set on both the client and the server player objects.
        player.setShiftKeyDown(true);
        serverPlayer.setShiftKeyDown(true);
        holdUse(40);
        // The count stays at 2 and the server player is not using an item, so the vanilla use was
        // cancelled and no animation session was started.
        assertEquals(2, player.getMainHandItem().getCount());
        assertFalse(serverPlayer.isUsingItem());
        assertEquals(null, AnimationUtils.getAnimationSessionId(mc));
    }

    @Test
    void attackingOrHavingNoPlayerStartsNothing() {
        hold(0, "minecraft:apple", 2);
        mc.options.keyAttack.setDown(true);
        ticks(1);
        mc.options.keyAttack.setDown(false);
        assertEquals(null, AnimationUtils.getAnimationSessionId(mc));

        // After disconnecting there is no mc.player, and the direct call must return without
        // starting a server session.
        host.disconnect();
        GameplayEvents.startRightClickAnimation();
        assertFalse(serverSession());
    }

    @Test
    void aClickDuringTheSwitchInAnimationIsRefused() {
        hold(0, "minecraft:bread", 1);
        player.getInventory().setItem(1, new ItemStack(net.minecraft.world.item.Items.APPLE, 2));
        player.getInventory().selected = 1;
        // Polls for at most 20 ticks until switch-in is playing; the assertion below then confirms
        // it started.
        for (int i = 0; i < 20 && !Empty.isClientAnimationPlaying(player.getMainHandItem(), "switchin"); i++) {
            ticks(1);
        }
        assertTrue(Empty.isClientAnimationPlaying(player.getMainHandItem(), "switchin"));
        rightClick();
        // The click during switch-in is refused: 40 ticks later both apples remain and no server
        // session exists.
        ticks(40);
        assertEquals(2, player.getMainHandItem().getCount());
        assertFalse(serverSession());
    }

    /**
     * Holds use for the given ticks, then releases it and runs one more tick so the release is
     * processed.
     */
    private void holdUse(int ticks) {
        mc.options.keyUse.setDown(true);
        ticks(ticks);
        mc.options.keyUse.setDown(false);
        ticks(1);
    }
}
