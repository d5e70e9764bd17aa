/*
 * Completes an eating session once the client reports the use finished. After
 * ServerAnimationManager confirms the session and hand, a held item with a UNIQUE_ITEM_MAP entry
 * loses one, and the player gets a bowl and a pickup sound. Any other food goes through the normal
 * finishUsingItem, and the result is placed in the hand. A matched session is cleared on every
 * path.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.network.ServerAnimationManager;
import io.github.norlerex.immersiveeating.neoforge.unique.UniqueItem;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record FinishUsePacket(UUID sessionId, InteractionHand hand) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<FinishUsePacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("food", "finish_use"));
    public static final StreamCodec<FriendlyByteBuf, FinishUsePacket> STREAM_CODEC =
            StreamCodec.of((buf, packet) -> {
                // Session UUID first and then the hand enum, read back in the same order.
                buf.writeUUID(packet.sessionId);
                buf.writeEnum(packet.hand);
            }, buf -> new FinishUsePacket(buf.readUUID(), buf.readEnum(InteractionHand.class)));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(FinishUsePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer sp = (ServerPlayer) ctx.player();
            if (sp == null || packet.hand == null) return;
            if (ServerAnimationManager.matches(sp, packet.sessionId, packet.hand)) {
                try {
                    ItemStack stack = sp.getItemInHand(packet.hand);
                    // This branch applies no food effects of its own. For mapped items,
                    // CustomUsingPacket is the path that applies them.
                    if (UniqueItem.UNIQUE_ITEM_MAP.get(BuiltInRegistries.ITEM.getKey(stack.getItem())) != null) {
                        stack.shrink(1);
                        sp.setItemInHand(packet.hand, stack);
                        sp.getInventory().add(new ItemStack(Items.BOWL, 1));
                        sp.playNotifySound(
                                SoundEvents.ITEM_PICKUP,
                                SoundSource.PLAYERS,
                                1.0f,
                                1.0f);
                        return;
                    }
                    // An empty hand leaves nothing to finish.
                    if (stack.isEmpty()) return;
                    if (stack.getFoodProperties(sp) == null || stack.getUseDuration(sp) <= 0) return;
                    // finishUsingItem returns the stack to hold afterwards, and that stack
                    // replaces the hand contents.
                    ItemStack result = stack.finishUsingItem(sp.level(), sp);
                    sp.setItemInHand(packet.hand, result);
                } finally {
                    // Runs on every exit after a match, the early returns included, so a refused
                    // or finished session is never left stored.
                    ServerAnimationManager.clear(sp);
                }
            }
        });
    }
}
