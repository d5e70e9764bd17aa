/*
 * Entry point that wires the mod into NeoForge's mod event bus. The constructor hands the bus to
 * ModItems, registers the COMMON config spec and subscribes registerPayloads. When NeoForge fires
 * the payload registration event, registerPayloads binds four client-to-server packets and one
 * server-to-client packet to their codecs and handlers on the "food" channel.
 */
package io.github.norlerex.immersiveeating.neoforge;

import io.github.norlerex.immersiveeating.neoforge.common.config.Config;
import io.github.norlerex.immersiveeating.neoforge.init.ModItems;
import io.github.norlerex.immersiveeating.neoforge.network.packet.AnimationPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.CustomUsingPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.FinishUsePacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.StopAnimationPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.StopSoundPacket;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("food")
public class Food {
    public Food(IEventBus modBus, ModContainer modContainer) {
        ModItems.register(modBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modBus.addListener(Food::registerPayloads);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // NeoForge compares this version string between client and server when they connect, so it
        // must change whenever a payload's wire format changes.
        PayloadRegistrar registrar = event.registrar("food").versioned("1.0");
        // The playToServer packets are decoded and handled on the server; only StopSoundPacket
        // goes the other way.
        registrar.playToServer(AnimationPacket.TYPE, AnimationPacket.STREAM_CODEC, AnimationPacket::handle);
        registrar.playToServer(FinishUsePacket.TYPE, FinishUsePacket.STREAM_CODEC, FinishUsePacket::handle);
        registrar.playToServer(CustomUsingPacket.TYPE, CustomUsingPacket.STREAM_CODEC, CustomUsingPacket::handle);
        registrar.playToServer(StopAnimationPacket.TYPE, StopAnimationPacket.STREAM_CODEC, StopAnimationPacket::handle);
        registrar.playToClient(StopSoundPacket.TYPE, StopSoundPacket.STREAM_CODEC, StopSoundPacket::handle);
    }
}
