/*
 * A client request to start the eat animation. The server checks the main hand, records the
 * session and triggers the eat controller of food:empty for the stack's GeckoLib id.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.neoforge.init.ModItems;
import io.github.norlerex.immersiveeating.neoforge.server.ServerAnimationManager;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animation.AnimationController;

public record AnimationPacket(UUID sessionId) implements CustomPacketPayload {
    public static final Type<AnimationPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("food", "animation")
    );

    /**
     * Only the session id crosses the wire, written and read as one UUID.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AnimationPacket> STREAM_CODEC = StreamCodec.of(
            (buffer, payload) -> buffer.writeUUID(payload.sessionId),
            buffer -> new AnimationPacket(buffer.readUUID())
    );

    @Override
    public Type<AnimationPacket> type() {
        return TYPE;
    }

    public static void handle(final AnimationPacket payload, final IPayloadContext context) {
        // Queued onto the main thread, so the hand and session changes happen in order with game
        // logic.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer sp && payload.sessionId() != null) {
                ItemStack stack = sp.getMainHandItem();
                // The stack must be a listed food and must not be food:empty itself.
                if (!stack.isEmpty() && !stack.is(ModItems.EMPTY.get()) && FoodDefinitionManager.init_ItemList.contains(stack.getItem())) {
                    // getOrAssignId gives the stack a GeckoLib id or reuses the one it has. That
                    // id keys the controller lookup, the session and the trigger.
                    long id = GeoItem.getOrAssignId(stack, sp.serverLevel());
                    sp.setItemInHand(InteractionHand.MAIN_HAND, stack);
                    AnimationController<GeoAnimatable> controller = ModItems.EMPTY.get().getAnimatableInstanceCache()
                            .getManagerForId(id)
                            .getAnimationControllers()
                            .get("eat");
                    // If a triggered animation is already playing on the eat controller, a repeat
                    // request does nothing, so it isn't restarted.
                    if (controller != null && controller.isPlayingTriggeredAnimation()) {
                        return;
                    }

                    // The animation is triggered only after ServerAnimationManager.begin accepts
                    // the session. A refusal triggers nothing.
                    if (!ServerAnimationManager.begin(sp, payload.sessionId(), InteractionHand.MAIN_HAND, stack, id)) {
                        return;
                    }
                    // Both the controller and the animation are named eat.
                    ModItems.EMPTY.get().triggerAnim(sp, id, "eat", "eat");
                }
            }
        });

    }
}
