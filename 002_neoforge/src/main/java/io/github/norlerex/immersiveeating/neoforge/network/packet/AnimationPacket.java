/*
 * Starts the eating animation on the server for the item in the main hand. The handler runs on the
 * server thread. It drops any earlier session unless that session still matches the held stack.
 * Then it registers a session through ServerAnimationManager.begin and triggers the "eat"
 * animation on ModItems.EMPTY, using the client's controller id. The other packets here check that
 * stored session before they act.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.Food;
import io.github.norlerex.immersiveeating.neoforge.additions.definiton.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.neoforge.init.ModItems;
import io.github.norlerex.immersiveeating.neoforge.network.ServerAnimationManager;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AnimationPacket(UUID sessionId, long controllerId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<AnimationPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("food", "animation"));
    public static final StreamCodec<FriendlyByteBuf, AnimationPacket> STREAM_CODEC =
            StreamCodec.of((buf, packet) -> {
                buf.writeUUID(packet.sessionId);
                buf.writeLong(packet.controllerId);
            }, buf -> new AnimationPacket(buf.readUUID(), buf.readLong()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(AnimationPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer sp = (ServerPlayer) ctx.player();
            if (sp == null) return;
            // A missing session, or a controllerId of Long.MAX_VALUE, is refused before any state
            // is touched.
            if (packet.sessionId == null || packet.controllerId == Long.MAX_VALUE) return;
            var state = ServerAnimationManager.get(sp);
            if (state != null) {
                // An existing session whose held stack still matches is left running, so a
                // repeated request neither restarts nor duplicates it. Otherwise the old animation
                // is stopped and its state cleared before a new one can start.
                if (ServerAnimationManager.matchesHeldStack(sp)) return;
                ModItems.EMPTY.get().stopTriggeredAnim(sp, state.controllerId(), "eat", "eat");
                ServerAnimationManager.clear(sp);
            }
            // The new session is always bound to the main hand.
            ItemStack stack = sp.getMainHandItem();
            if (!stack.isEmpty()
                    && !stack.is(ModItems.EMPTY.get())
                    && FoodDefinitionManager.init_ItemList.contains(stack.getItem())) {
                if (!ServerAnimationManager.begin(sp, packet.sessionId, InteractionHand.MAIN_HAND, stack, packet.controllerId)) {
                    Food.LOGGER.debug("unique4");
                    return;
                }
                ModItems.EMPTY.get().triggerAnim(sp, packet.controllerId, "eat", "eat");
            } else {
                Food.LOGGER.debug("unique3");
            }
        });
    }
}
