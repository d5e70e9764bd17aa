/*
 * Plays and stops sounds for the client's player. play does nothing when there is no player. stop
 * acts only when the packet's session matches the player's current animation session, or when no
 * session is active.
 */
package io.github.norlerex.immersiveeating.fabric.client;

import io.github.norlerex.immersiveeating.fabric.client.animation.ClientAnimationManager;
import io.github.norlerex.immersiveeating.fabric.network.packet.StopSoundPacket;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

@Environment(EnvType.CLIENT)
public final class ClientSoundHandler {
    public static void play(class_2960 soundId) {
        var player = class_310.method_1551().field_1724;
        if (player != null) {
            player.method_5783(class_3414.method_47908(soundId), 1.0F, 1.0F);
        }
    }

    public static void stop(StopSoundPacket packet) {
        // getSessionId yields null when there is no player or no session, and that lets the stop
        // through.
        UUID currentSession = ClientAnimationManager.getSessionId(class_310.method_1551().field_1724);
        // A stale stop (another session's) leaves a newer session's sounds playing.
        if (currentSession == null || currentSession.equals(packet.sessionId())) {
            class_310.method_1551().method_1483().method_4875(packet.soundId(), null);
        }
    }
}
