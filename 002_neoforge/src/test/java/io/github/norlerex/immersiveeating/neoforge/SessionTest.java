/*
 * Sends session packets straight from the client to check how the server responds. An
 * AnimationPacket cannot replace a running session, and one carrying Long.MAX_VALUE creates none.
 * A custom use under PLATE's session eats it and leaves a bowl with the pickup sound, while custom
 * uses and sounds with the wrong session or item do nothing. A StopAnimationPacket ends the
 * animation without eating, and switching slots, stopping the server or disconnecting clears the
 * server session.
 */
package io.github.norlerex.immersiveeating.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import io.github.norlerex.immersiveeating.neoforge.network.ServerAnimationManager;
import io.github.norlerex.immersiveeating.neoforge.network.packet.*;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class SessionTest extends GameTest {
    private static final ResourceLocation EAT_SOUND = ResourceLocation.withDefaultNamespace("entity.generic.eat");

    @Test
    void theServerKeepsTheRunningSessionAndRefusesTheReservedControllerId() {
        hold(0, "minecraft:apple", 2);
        holdUse(2);
        UUID session = ServerAnimationManager.get(serverPlayer).sessionId();
        long controllerId = AnimationUtils.getAnimationControllerId(mc);
        // A new session id with the local controller id arrives while a session runs, and the
        // running session id must stay.
        PacketDistributor.sendToServer(new AnimationPacket(UUID.randomUUID(), controllerId));
        ticks(1);
        assertEquals(session, ServerAnimationManager.get(serverPlayer).sessionId());
        ticks(40);
        // After the first session has ended, Long.MAX_VALUE as the controller id must not create a
        // server session.
        PacketDistributor.sendToServer(new AnimationPacket(UUID.randomUUID(), Long.MAX_VALUE));
        ticks(1);
        assertFalse(serverSession());
    }

    @Test
    void aPlateIsEatenByCustomUseThenLeavesABowlWithThePickupSound() {
        hold(0, PLATE, 2);
        holdUse(1);
        PacketDistributor.sendToServer(new CustomUsingPacket(session(), InteractionHand.MAIN_HAND, player.getMainHandItem().getItem(), 1));
        // Food goes from 10 to 16 and the plates from 2 to 1. The bowl lands in slot 1 because
        // slot 0 still holds the other plate.
        ticks(42);
        assertEquals(16, player.getFoodData().getFoodLevel());
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(player.getInventory().getItem(1).is(Items.BOWL));
        assertTrue(mc.getSoundManager().getPlayingSounds().stream()
                .anyMatch(sound -> sound.getLocation().getPath().equals("entity.item.pickup")));
    }

    @Test
    void customUseAndSoundsNeedTheSessionAndTheHeldItem() {
        hold(0, PLATE, 1);
        holdUse(1);
        ticks(1);
        UUID session = session();
        // Three packets, each wrong in one way: an unknown session id, an item other than the held
        // one, and a sound naming apple while PLATE is held. Food staying at 10 and no playing
        // sound show that all three were ignored.
        PacketDistributor.sendToServer(new CustomUsingPacket(UUID.randomUUID(), InteractionHand.MAIN_HAND, player.getMainHandItem().getItem(), 1));
        PacketDistributor.sendToServer(new CustomUsingPacket(session, InteractionHand.MAIN_HAND, Items.APPLE, 1));
        PacketDistributor.sendToServer(new SoundPacket(session, ResourceLocation.withDefaultNamespace("apple"), EAT_SOUND));
        ticks(2);
        assertEquals(10, player.getFoodData().getFoodLevel());
        assertTrue(mc.getSoundManager().getPlayingSounds().isEmpty());
    }

    @Test
    void stoppingTheSessionStopsTheAnimationAndLeavesTheFood() {
        hold(0, "minecraft:apple", 2);
        holdUse(2);
        // Stopping by session id ends eating on both sides, and the apples stay at 2 even after
        // the time the animation would have taken.
        PacketDistributor.sendToServer(new StopAnimationPacket(session()));
        ticks(2);
        assertFalse(eating());
        assertFalse(serverSession());
        ticks(40);
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void changingTheHeldItemLoggingOutOrStoppingTheServerClearsTheSession() {
        hold(0, "minecraft:apple", 2);
        player.getInventory().setItem(1, new ItemStack(Items.STICK));
        holdUse(5);
        // Selecting the stick slot mid-session must clear both the server session and the client
        // lock within three ticks.
        player.getInventory().selected = 1;
        ticks(3);
        assertFalse(serverSession());
        assertFalse(AnimationUtils.isAnimationLocked());

        player.getInventory().selected = 0;
        ticks(20);
        holdUse(2);
        // stopServer clears the session, and 40 ticks later a new press creates one again.
        // disconnect then clears it, and slot 0 still holds both apples.
        host.stopServer();
        assertFalse(serverSession());
        ticks(40);
        holdUse(2);
        assertTrue(serverSession());
        host.disconnect();
        assertEquals(null, ServerAnimationManager.get(serverPlayer));
        assertEquals(2, player.getInventory().getItem(0).getCount());
    }
}
