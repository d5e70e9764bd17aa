/*
 * Drives the mod's server-side eating sessions end to end through the GameTest helpers. Each test
 * puts food in hand, then right-clicks, sends packets or changes state, and ticks the game before
 * checking the session id held by ServerAnimationManager, the food level and the stack count.
 * Every packet is followed by ticks before its effect is asserted, so the order of calls within a
 * test matters.
 */
package io.github.norlerex.immersiveeating.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import io.github.norlerex.immersiveeating.neoforge.network.packet.*;
import io.github.norlerex.immersiveeating.neoforge.server.ServerAnimationManager;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoItem;

class SessionTest extends GameTest {
    @Test
    void theServerRefusesASecondSessionAndUnlistedFoods() {
        hold(0, "minecraft:apple", 2);
        rightClick();
        ticks(2);
        // Keeps the id of the session the right-click opened, so the AnimationPacket with a random
        // id can be shown not to replace it.
        UUID session = ServerAnimationManager.get(serverPlayer).sessionId();
        PacketDistributor.sendToServer(new AnimationPacket(UUID.randomUUID()));
        ticks(1);
        assertEquals(session, ServerAnimationManager.get(serverPlayer).sessionId());
        // Gives the apple session 40 ticks to run out before the cooked beef is tried.
        ticks(40);

        hold(1, "minecraft:cooked_beef", 2);
        PacketDistributor.sendToServer(new AnimationPacket(UUID.randomUUID()));
        ticks(2);
        assertFalse(serverSession());
        // The test reads Long.MAX_VALUE as the beef stack never having been given an animatable
        // id.
        assertEquals(Long.MAX_VALUE, GeoItem.getId(player.getMainHandItem()));
    }

    @Test
    void aPlateIsEatenByCustomUseThenLeavesABowl() {
        hold(0, PLATE, 2);
        rightClick();
        ticks(33);
        // At 33 ticks the food is already given while the count is still 2, so feeding comes
        // before the stack shrinks.
        assertEquals(16, player.getFoodData().getFoodLevel());
        assertEquals(2, player.getMainHandItem().getCount());
        ticks(20);
        assertEquals(1, player.getMainHandItem().getCount());
        // The level stays at 16 after the stack shrinks and the bowl appears, so the plate feeds
        // only once.
        assertEquals(16, player.getFoodData().getFoodLevel());
        assertTrue(player.getInventory().items.stream().anyMatch(stack -> stack.is(Items.BOWL)));
    }

    @Test
    void aFinishOfAnotherSessionIsIgnored() {
        hold(0, "minecraft:apple", 2);
        rightClick();
        ticks(2);
        // A finish that carries a random session id must neither consume the apple nor end the
        // live session.
        PacketDistributor.sendToServer(new FinishUsePacket(InteractionHand.MAIN_HAND, UUID.randomUUID()));
        ticks(1);
        assertEquals(2, player.getMainHandItem().getCount());
        assertTrue(serverSession());
    }

    @Test
    void customUseFeedsOnceASessionOnlyWithThatFoodInHandAndKeepsIt() {
        hold(0, "minecraft:apple", 2);
        // This is sent before the right-click, while no session exists, and the later check of 10
        // shows it fed nothing.
        PacketDistributor.sendToServer(new CustomUsingPacket(InteractionHand.MAIN_HAND, Items.APPLE, 1));
        rightClick();
        ticks(2);
        // Bread does not match the apple in hand, so it is refused as well.
        PacketDistributor.sendToServer(new CustomUsingPacket(InteractionHand.MAIN_HAND, Items.BREAD, 1));
        ticks(1);
        assertEquals(10, player.getFoodData().getFoodLevel());
        for (int i = 0; i < 2; i++) {
            PacketDistributor.sendToServer(new CustomUsingPacket(InteractionHand.MAIN_HAND, Items.APPLE, 1));
        }
        ticks(1);
        // Two apple packets in one session raise the level once, from 10 to 14.
        assertEquals(14, player.getFoodData().getFoodLevel());
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void stoppingTheSessionStopsTheAnimationAndItsSoundButAStaleStopDoesNot() {
        hold(0, "minecraft:apple", 2);
        rightClick();
        ticks(14);
        // A stop sound with a random session id is stale, so the eating sound must keep playing.
        PacketDistributor.sendToPlayer(serverPlayer, new StopSoundPacket(UUID.randomUUID(), Items.APPLE.getEatingSound().getLocation()));
        ticks(1);
        assertEquals(1, mc.getSoundManager().getPlayingSounds().size());
        // Uses the client's current session id, so this stop is for the live session.
        PacketDistributor.sendToServer(new StopAnimationPacket(AnimationUtils.getAnimationSessionId(mc)));
        ticks(1);
        // The client takes the server's stop sound before the stopped eat is drawn again.
        mc.tick();
        assertTrue(mc.getSoundManager().getPlayingSounds().isEmpty());
        ticks(2);
        assertFalse(eating());
        assertFalse(serverSession());
        ticks(40);
        // The stopped eat never finishes, so both apples remain.
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void changingTheHeldItemCancelsTheSession() {
        hold(0, "minecraft:apple", 2);
        player.getInventory().setItem(1, new ItemStack(Items.STICK));
        rightClick();
        ticks(5);
        // Moves the selection to the stick put in slot 1 while the apple is being eaten.
        player.getInventory().selected = 1;
        ticks(3);
        assertFalse(serverSession());
        assertFalse(AnimationUtils.isAnimationLocked());
        ticks(40);
        // Slot 0 still holds both apples, so the cancelled eat consumed nothing.
        assertEquals(2, player.getInventory().getItem(0).getCount());
    }

    @Test
    void loggingOutOrStoppingTheServerClearsTheSession() {
        hold(0, "minecraft:apple", 2);
        rightClick();
        ticks(2);
        host.stopServer();
        // Checked without ticking, so the session is gone as soon as stopServer returns.
        assertFalse(serverSession());

        rightClick();
        ticks(40);
        rightClick();
        ticks(2);
        // A session can be opened again after the server stop.
        assertTrue(serverSession());
        host.disconnect();
        // After a disconnect the manager has no entry for the player at all, rather than an entry
        // without a session.
        assertEquals(null, ServerAnimationManager.get(serverPlayer));
    }
}
