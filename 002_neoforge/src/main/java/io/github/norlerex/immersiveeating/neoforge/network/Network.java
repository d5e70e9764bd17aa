/*
 * Registers the mod's five client-to-server payloads when NeoForge fires
 * RegisterPayloadHandlersEvent. Each is bound to its type, its stream codec and its static
 * handler. No payload is registered for the server-to-client direction.
 */
package io.github.norlerex.immersiveeating.neoforge.network;

import io.github.norlerex.immersiveeating.neoforge.network.packet.AnimationPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.CustomUsingPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.FinishUsePacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.SoundPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.StopAnimationPacket;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Network {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Namespace "food" matches the mod id used by the event subscribers; NeoForge compares the
        // version string across the connection during payload negotiation.
        PayloadRegistrar registrar = event.registrar("food").versioned("1.0");

        // Sent by the client when the use key starts an eat session, carrying session and
        // controller ids.
        registrar.playToServer(
                AnimationPacket.TYPE,
                AnimationPacket.STREAM_CODEC,
                (packet, context) -> AnimationPacket.handle(packet, context)
        );
        registrar.playToServer(
                SoundPacket.TYPE,
                SoundPacket.STREAM_CODEC,
                (packet, context) -> SoundPacket.handle(packet, context)
        );
        registrar.playToServer(
                FinishUsePacket.TYPE,
                FinishUsePacket.STREAM_CODEC,
                (packet, context) -> FinishUsePacket.handle(packet, context)
        );
        registrar.playToServer(
                CustomUsingPacket.TYPE,
                CustomUsingPacket.STREAM_CODEC,
                (packet, context) -> CustomUsingPacket.handle(packet, context)
        );
        registrar.playToServer(
                StopAnimationPacket.TYPE,
                StopAnimationPacket.STREAM_CODEC,
                (packet, context) -> StopAnimationPacket.handle(packet, context)
        );
    }
}
