/*
 * A client request to cancel a main-hand eating session. The server stops the eat animation, tells
 * that player to stop the food's eating sound and clears the session.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.init.ModItems;
import io.github.norlerex.immersiveeating.neoforge.server.ServerAnimationManager;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StopAnimationPacket(UUID sessionId) implements CustomPacketPayload {
    public static final Type<StopAnimationPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("food", "stop_animation")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, StopAnimationPacket> STREAM_CODEC = StreamCodec.of(
            (buffer, payload) -> buffer.writeUUID(payload.sessionId),
            buffer -> new StopAnimationPacket(buffer.readUUID())
    );

    @Override
    public Type<StopAnimationPacket> type() {
        return TYPE;
    }

    public static void handle(final StopAnimationPacket payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer sp)) {
                return;
            }

            // Only the current main-hand session can be stopped, so a null or stale id changes
            // nothing.
            if (payload.sessionId() == null
                    || !ServerAnimationManager.matchesSession(sp, payload.sessionId(), InteractionHand.MAIN_HAND)) {
                return;
            }

            ServerAnimationManager.AnimationState state = ServerAnimationManager.get(sp);
            // Stops with the id held in the state, and controller and animation both named eat, as
            // AnimationPacket triggered it. An id of Long.MAX_VALUE skips this.
            if (state.controllerId() != Long.MAX_VALUE) {
                ModItems.EMPTY.get().stopTriggeredAnim(sp, state.controllerId(), "eat", "eat");
            }
            // Goes to this player only, with the session and the eating sound of the session's
            // stack. Everything is read from state before clear.
            PacketDistributor.sendToPlayer(sp, new StopSoundPacket(payload.sessionId(), state.stack().getItem().getEatingSound().getLocation()));
            ServerAnimationManager.clear(sp);

        });

    }
}
