/*
 * Plays a client-chosen eating sound at the player's position. The sound plays only while the
 * player's session matches and the item in the session's hand still has the id the client named.
 * The hand comes from the stored session state, not from the packet.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.network.ServerAnimationManager;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SoundPacket(UUID sessionId, ResourceLocation itemId, ResourceLocation soundId)
        implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SoundPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("food", "sound"));
    public static final StreamCodec<FriendlyByteBuf, SoundPacket> STREAM_CODEC =
            StreamCodec.of((buf, packet) -> {
                buf.writeUUID(packet.sessionId);
                // Both ids are written as resource locations after the session UUID, and the
                // reader takes them in that order.
                buf.writeResourceLocation(packet.itemId);
                buf.writeResourceLocation(packet.soundId);
            }, buf -> new SoundPacket(buf.readUUID(), buf.readResourceLocation(), buf.readResourceLocation()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SoundPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer sp = (ServerPlayer) ctx.player();
            var state = ServerAnimationManager.get(sp);
            if (sp == null || packet.itemId == null || packet.soundId == null || state == null) return;
            // Checking against state.hand() leaves the session UUID as the only session value the
            // client supplies.
            if (ServerAnimationManager.matches(sp, packet.sessionId, state.hand())) {
                ResourceLocation heldId = BuiltInRegistries.ITEM.getKey(sp.getItemInHand(state.hand()).getItem());
                if (heldId == null || !heldId.equals(packet.itemId)) {
                    return;
                }
                // Passing null as the player sends the sound to every nearby listener, the sender
                // included. It plays at volume 0.75 and pitch 1.0, with the event built straight
                // from soundId by createVariableRangeEvent.
                sp.serverLevel().playSound(
                        null,
                        sp.getX(), sp.getY(), sp.getZ(),
                        SoundEvent.createVariableRangeEvent(packet.soundId),
                        SoundSource.PLAYERS,
                        0.75f, 1.0f
                );
            }
        });
    }
}
