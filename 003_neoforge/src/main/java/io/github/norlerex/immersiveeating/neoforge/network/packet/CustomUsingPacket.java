/*
 * A client report that a food's custom item was used up during a session. From a new stack, the
 * server applies that item's eating to the player, at most once per session.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.server.ServerAnimationManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CustomUsingPacket(InteractionHand hand, Item customItem, int count) implements CustomPacketPayload {
    public static final Type<CustomUsingPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("food", "custom_using")
    );
    /**
     * Maps a player UUID to the last session id accepted here. The put below returns the old
     * value, which is how a repeat is found.
     */
    private static final Map<UUID, UUID> CUSTOM_USED = new HashMap<>();

    /**
     * Items travel as registry ids, and an unknown id reads back as the registry default, air,
     * which handle rejects.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CustomUsingPacket> STREAM_CODEC = StreamCodec.of(
            (buffer, payload) -> {
                buffer.writeEnum(payload.hand);
                buffer.writeResourceLocation(BuiltInRegistries.ITEM.getKey(payload.customItem));
                buffer.writeVarInt(payload.count);
            },
            buffer -> new CustomUsingPacket(
                    buffer.readEnum(InteractionHand.class),
                    BuiltInRegistries.ITEM.get(buffer.readResourceLocation()),
                    buffer.readVarInt()
            )
    );

    @Override
    public Type<CustomUsingPacket> type() {
        return TYPE;
    }

    public static void handle(final CustomUsingPacket payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer sp) {
                if (payload.customItem == null || payload.customItem == Items.AIR) {
                    return;
                }

                ItemStack held = sp.getItemInHand(payload.hand);
                // Short-circuiting means the put runs only after every earlier test passes. For
                // session S, the first packet gets back null or an older id and goes on, while a
                // second gets S and stops.
                ServerAnimationManager.AnimationState state = ServerAnimationManager.get(sp);
                // Once a session, for its own held food.
                if (held.isEmpty() || !held.is(payload.customItem) || !ServerAnimationManager.matchesHeldStack(sp)
                        || state.hand() != payload.hand || state.sessionId().equals(CUSTOM_USED.put(sp.getUUID(), state.sessionId()))) {
                    return;
                }

                // Count is capped at what is held, so 5 requested with 3 held gives 3. The held
                // stack isn't shrunk here.
                ItemStack stack = new ItemStack(payload.customItem, Math.min(payload.count, held.getCount()));

                // Only a stack with a food component and a positive use time is finished, which
                // makes the player eat it.
                if (stack.has(DataComponents.FOOD) && stack.getUseDuration(sp) > 0) {
                    stack.finishUsingItem(sp.level(), sp);
                }
            }
        });

    }
}
