/*
 * A client report that an eating session ended. After checking the session, hand and held stack,
 * the server consumes the food and clears the session. A unique item loses one and gives a bowl;
 * anything else goes through optional food-tracking hooks and normal finishing.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.compat.SpiceOfLifeValheim;
import io.github.norlerex.immersiveeating.neoforge.compat.SpiceofLifeOnion;
import io.github.norlerex.immersiveeating.neoforge.server.ServerAnimationManager;
import io.github.norlerex.immersiveeating.neoforge.unique.UniqueItem;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record FinishUsePacket(InteractionHand hand, UUID sessionId) implements CustomPacketPayload {
    public static final Type<FinishUsePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("food", "finish_use")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, FinishUsePacket> STREAM_CODEC = StreamCodec.of(
            (buffer, payload) -> {
                buffer.writeEnum(payload.hand);
                buffer.writeUUID(payload.sessionId);
            },
            buffer -> new FinishUsePacket(buffer.readEnum(InteractionHand.class), buffer.readUUID())
    );

    @Override
    public Type<FinishUsePacket> type() {
        return TYPE;
    }

    public static void handle(final FinishUsePacket payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer sp)) {
                return;
            }

            // The session must belong to this hand and the held stack must still match it, or
            // nothing changes.
            if (payload.sessionId() == null
                    || !ServerAnimationManager.matchesSession(sp, payload.sessionId(), payload.hand)
                    || !ServerAnimationManager.matchesHeldStack(sp)) {
                return;
            }

            ItemStack stack = sp.getItemInHand(payload.hand);
            ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
            // One unique item is removed, the stack is written back and one bowl is added to the
            // inventory.
            if (UniqueItem.UNIQUE_ITEM_MAP.containsKey(itemId)) {

                stack.shrink(1);
                sp.setItemInHand(payload.hand, stack);
                sp.getInventory().add(new ItemStack(Items.BOWL, 1));
                ServerAnimationManager.clear(sp);
                return;
            }

            // An empty hand returns without clearing the session.
            if (stack.isEmpty()) {
                return;
            }

            // The second hook and finishUsingItem run only when the first hook returns false, and
            // the second hook's result is ignored. The hand then takes the stack finishUsingItem
            // returns.
            if(!SpiceOfLifeValheim.enable(sp, stack)){
               SpiceofLifeOnion.enable(sp,stack);
               sp.setItemInHand(payload.hand, stack.finishUsingItem(sp.level(), sp));
           }
            // Cleared on the non-unique path, as the unique branch does before it returns.
            ServerAnimationManager.clear(sp);


        });

    }
}
