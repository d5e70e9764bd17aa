/*
 * Base class for these client-server tests. Before each test it starts the shared Host if none is
 * running, with the plate item registered as a food. It then rejoins a fresh player with the eat
 * request cleared, the right-button option on and the food level at 10. Helpers advance ticks, put
 * a stack in a hotbar slot and wait 20 ticks, press use for exactly one tick, and report whether
 * the eat animation or a server session is active.
 */
package io.github.norlerex.immersiveeating.neoforge;

import io.github.norlerex.immersiveeating.neoforge.common.content.item.Empty;
import io.github.norlerex.immersiveeating.neoforge.server.ServerAnimationManager;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.BeforeEach;

import standin.neoforge.Host;

abstract class GameTest {
    /**
     * Used both as an item id in tests and as the registry key of the food item added when the
     * host starts.
     */
    static final String PLATE = "kaleidoscope_cookery:cold_style_sashimi";

    Host host;
    Minecraft mc;
    LocalPlayer player;
    ServerPlayer serverPlayer;

    @BeforeEach
    void joinFreshPlayer() throws Exception {
        if (Host.current() == null) {
            // The host is started only when none is running and is then kept across tests; the map
            // registers the plate id as an item with food properties.
            Host.start(Map.of(PLATE, new Item(new Item.Properties().food(new FoodProperties(6, 7.2F, false, 1.6F)))));
        }
        host = Host.current();
        mc = host.minecraft;
        // Use is released and any screen is closed before the old player is dropped, so no held
        // key carries into the next test.
        mc.options.keyUse.setDown(false);
        mc.setScreen(null);
        if (mc.player != null) {
            // These 60 ticks let animations left over from the previous test run on before the
            // disconnect.
            ticks(60);
            host.disconnect();
        }
        ticks(1);
        host.join();
        // sessionStack is static and outlives the player, so it is reset here; otherwise
        // isAnimationRequestPending could still see the last test's request.
        AnimationUtils.sessionStack = null;
        host.setConfig("enableRightButton", "true");
        player = mc.player;
        serverPlayer = host.serverPlayer();
        // A food level of 10 leaves room to be fed, which gives the 14 asserted after one apple.
        player.getFoodData().setFoodLevel(10);
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            host.tick();
        }
    }

    ItemStack hold(int slot, String itemId, int count) {
        player.getInventory().setItem(slot, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(itemId)), count));
        player.getInventory().selected = slot;
        // The 20 ticks let the hand finish switching before the test acts.
        ticks(20);
        return player.getMainHandItem();
    }

    void rightClick() {
        mc.options.keyUse.setDown(true);
        host.tick();
        mc.options.keyUse.setDown(false);
    }

    boolean eating() {
        return Empty.isClientAnimationPlaying(player.getMainHandItem(), "eat");
    }

    boolean serverSession() {
        return ServerAnimationManager.get(serverPlayer) != null;
    }
}
