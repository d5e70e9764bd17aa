/*
 * Stops the player's eating animation on request and ends the session. The handler looks up the
 * stored session state and checks the client's session UUID against it, using the hand kept in
 * that state. On a match it stops the "eat" animation on the stored controller id and clears the
 * state.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.init.ModItems;
import io.github.norlerex.immersiveeating.neoforge.network.ServerAnimationManager;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StopAnimationPacket(UUID sessionId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<StopAnimationPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("food", "stop_animation"));
    public static final StreamCodec<FriendlyByteBuf, StopAnimationPacket> STREAM_CODEC =
            StreamCodec.of((buf, packet) -> {
                buf.writeUUID(packet.sessionId);
            }, buf -> new StopAnimationPacket(buf.readUUID()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(StopAnimationPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer sp = (ServerPlayer) ctx.player();
            var state = ServerAnimationManager.get(sp);
            if (sp == null || state == null) return;
            // A session UUID that does not match leaves the animation and state untouched.
            if (ServerAnimationManager.matches(sp, packet.sessionId, state.hand())) {
                // The controller id comes from the server's stored state, since the packet carries
                // only the session UUID.
                ModItems.EMPTY.get().stopTriggeredAnim(sp, state.controllerId(), "eat", "eat");
                ServerAnimationManager.clear(sp);
            }
        });
    }
}
