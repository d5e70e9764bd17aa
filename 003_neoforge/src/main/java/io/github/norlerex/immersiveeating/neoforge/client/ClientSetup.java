/*
 * Wires up client-only behaviour during mod setup. It gives the Empty item a set of callbacks that
 * reach into the running client and AnimationUtils, plus play and stop sound callbacks from
 * ClientSoundHandler, and then calls RealCamera.disableRealCamera. Separately, it registers a
 * FoodDefinitionManager so that food definitions load through the client's resource reload cycle.
 */
package io.github.norlerex.immersiveeating.neoforge.client;

import io.github.norlerex.immersiveeating.neoforge.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.neoforge.common.content.item.Empty;
import io.github.norlerex.immersiveeating.neoforge.compat.RealCamera;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.lang.reflect.InvocationTargetException;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

/**
 * Subscribed on the mod event bus for the client dist only, so these handlers are not loaded on a
 * dedicated server.
 */
@EventBusSubscriber(modid = "food", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void setupClient(FMLClientSetupEvent event) {
        // Each lambda calls Minecraft.getInstance() when it runs, not once at setup, so it always
        // sees the player and animation state of that moment.
        Empty.setClientHooks(
                stack -> AnimationUtils.playCustomUseReequipAnimation(Minecraft.getInstance(), stack),
                () -> {
                    Minecraft mc = Minecraft.getInstance();
                    // The player is null while no world is loaded, so the empty stack is returned
                    // instead.
                    return mc.player == null ? ItemStack.EMPTY : mc.player.getMainHandItem();
                },
                () -> AnimationUtils.sessionStack = null,
                AnimationUtils::finishAnimationSession,
                () -> Minecraft.getInstance().player == null
                        ? Items.AIR
                        : Minecraft.getInstance().player.getMainHandItem().getItem(),
                () -> AnimationUtils.getAnimationSessionId(Minecraft.getInstance()),
                () -> {
                    // The id is refreshed before it is read, so the caller gets the updated value
                    // rather than a cached one.
                    AnimationUtils.refreshAnimationControllerId(Minecraft.getInstance());
                    return AnimationUtils.getAnimationControllerId(Minecraft.getInstance());
                }
        );
        Empty.setClientSoundHooks(ClientSoundHandler::playLocal, ClientSoundHandler::stopLocalSounds);
        // Reflection failures are wrapped and rethrown, so client setup fails loudly instead of
        // carrying on with the hook half applied.
        try {
            RealCamera.disableRealCamera();
        } catch (NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @SubscribeEvent
    public static void registerClientReloadListeners(RegisterClientReloadListenersEvent event) {
        // A reload listener runs on every client resource reload, including the first load.
        event.registerReloadListener(new FoodDefinitionManager());
    }
}
