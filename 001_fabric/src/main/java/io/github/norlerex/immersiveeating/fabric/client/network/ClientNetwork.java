/*
 * Client-side networking: register installs receivers for two server packets, and each send method
 * wraps its arguments in a packet record and sends it to the server. Each receiver passes its work
 * to the client's execute, so AnimationUtils and ClientSoundHandler run on the client thread, not
 * the network thread. register must run before status or stop-sound packets can be handled.
 */
package io.github.norlerex.immersiveeating.fabric.client.network;

import io.github.norlerex.immersiveeating.fabric.client.ClientSoundHandler;
import io.github.norlerex.immersiveeating.fabric.network.packet.AnimationPacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.AnimationStatusPacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.CustomUsingPacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.FinishUsePacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.StopAnimationPacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.StopSoundPacket;
import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1792;

public final class ClientNetwork {
    /**
     * Set on the first register call, so any later call returns early and no receiver is
     * registered twice.
     */
    private static boolean registered;

    private ClientNetwork() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        // The session id and accepted flag are forwarded unchanged, so AnimationUtils can match
        // the status to the session it sent.
        ClientPlayNetworking.registerGlobalReceiver(AnimationStatusPacket.TYPE, (packet, context) -> context.client().execute(() ->
            AnimationUtils.onAnimationStatus(packet.sessionId(), packet.accepted())
        ));
        ClientPlayNetworking.registerGlobalReceiver(StopSoundPacket.TYPE, (packet, context) -> context.client().execute(() ->
            ClientSoundHandler.stop(packet)
        ));
    }

    public static void sendAnimation(UUID sessionId) {
        ClientPlayNetworking.send(new AnimationPacket(sessionId));
    }

    public static void sendFinishUse(class_1268 hand, UUID sessionId) {
        ClientPlayNetworking.send(new FinishUsePacket(hand, sessionId));
    }

    /**
     * The count goes into the packet as given, with no range check here.
     */
    public static void sendCustomUsing(class_1268 hand, class_1792 item, int count) {
        ClientPlayNetworking.send(new CustomUsingPacket(hand, item, count));
    }

    public static void sendStopAnimation(UUID sessionId) {
        ClientPlayNetworking.send(new StopAnimationPacket(sessionId));
    }
}
