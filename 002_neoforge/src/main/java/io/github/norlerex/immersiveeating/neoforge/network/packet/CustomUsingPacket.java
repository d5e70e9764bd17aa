/*
 * Applies the effects of a mapped custom food without taking anything from the inventory. The
 * handler acts only when ServerAnimationManager matches the session and hand. The claimed item
 * must also be the UNIQUE_ITEM_MAP entry for what is held, and this session must not have been
 * used already. Then finishUsingItem runs on a new stack of the claimed item and count.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.network.ServerAnimationManager;
import io.github.norlerex.immersiveeating.neoforge.unique.UniqueItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client report that a mapped custom item was eaten; the server applies its effects once a session
 * without taking anything from the inventory.
 */
public record CustomUsingPacket(UUID sessionId, InteractionHand hand, Item customItem, int count)
        implements CustomPacketPayload {
    public static final Type<CustomUsingPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("food", "custom_using"));
    /**
     * Maps each player UUID to the last session UUID whose custom effects were applied. The
     * previous value returned by put is how a repeat is detected, and the map is only touched
     * inside enqueueWork.
     */
    private static final Map<UUID, UUID> CUSTOM_USED = new HashMap<>();
    public static final StreamCodec<FriendlyByteBuf, CustomUsingPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, value) -> {
                        buf.writeUUID(value.sessionId);
                        // The item travels as its registry key and is looked up again in
                        // BuiltInRegistries.ITEM on read.
                        buf.writeEnum(value.hand);
                        buf.writeResourceLocation(BuiltInRegistries.ITEM.getKey(value.customItem));
                        buf.writeInt(value.count);
                    },
                    buf -> new CustomUsingPacket(
                            buf.readUUID(),
                            buf.readEnum(InteractionHand.class),
                            BuiltInRegistries.ITEM.get(buf.readResourceLocation()),
                            buf.readInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final CustomUsingPacket packet, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer sp = (ServerPlayer) ctx.player();
            // The count must lie in 1..64, and a decoded AIR item is refused as well as a null
            // one.
            if (sp == null || packet.hand == null || packet.customItem == null || packet.customItem == Items.AIR
                    || packet.count <= 0 || packet.count > 64) return;
            if (ServerAnimationManager.matches(sp, packet.sessionId, packet.hand)) {
                ItemStack heldStack = sp.getItemInHand(packet.hand);
                ResourceLocation heldId = BuiltInRegistries.ITEM.getKey(heldStack.getItem());
                // The custom item must be the one mapped to the held item
                ResourceLocation expectedItemId = heldId == null ? null : UniqueItem.UNIQUE_ITEM_MAP.get(heldId);
                // The claimed item must equal the mapping of what is actually held, so a client
                // cannot name an arbitrary food.
                // Once a session.
                if (expectedItemId == null || BuiltInRegistries.ITEM.get(expectedItemId) != packet.customItem
                        || packet.sessionId.equals(CUSTOM_USED.put(sp.getUUID(), packet.sessionId))) {
                    // Reached on a mapping mismatch or a repeat. For a session S, the first
                    // packet's put returns null or an older session and passes. A second packet
                    // with S gets S back and lands here. The put only runs once the item check has
                    // passed.
                    return;
                }
                ItemStack stack = new ItemStack(packet.customItem, packet.count);
                // The new stack is eaten only if it is a food with a positive use duration, and
                // its result is never written back to the player.
                if (stack.getFoodProperties(sp) == null || stack.getUseDuration(sp) <= 0) return;
                stack.finishUsingItem(sp.level(), sp);
            }
        });
    }
}
