// Stand-in for Fabric Loader 0.16: the part that loads the mods (fabric.mod.json, their mixins,
// the main and client entrypoints) on the stand-in host, and Fabric API's hooks into the game,
// which here listen to the host's events. Written in Mojang names; the build renames them.
package standin.fabric;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import com.google.gson.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import standin.neoforge.Host;

public final class Loader {
    private static final Map<String, ModContainer> MODS = new HashMap<>();

    public static Set<String> modIds() {
        return MODS.keySet();
    }

    public static Host start(Map<String, Item> otherModItems) throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        List<String> mixinConfigs = new ArrayList<>();
        for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                if (mod.has("mixins")) {
                    mod.getAsJsonArray("mixins").forEach(config -> mixinConfigs.add(config.getAsString()));
                }
            }
        }
        return Host.start(otherModItems, mixinConfigs, host -> {
            ModContainer fabricApi = host.addMod();
            listen(fabricApi);
            for (JsonObject mod : mods) {
                MODS.put(mod.get("id").getAsString(), host.addMod());
            }
            for (String entrypoint : entrypoints(mods, "main")) {
                ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
            }
            for (String entrypoint : entrypoints(mods, "client")) {
                ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
            }
        });
    }

    private static List<String> entrypoints(List<JsonObject> mods, String kind) {
        List<String> classes = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                // Fabric also accepts an entrypoint written as an object with an adapter and a
                // value, but here each entry must be a plain class-name string.
                entrypoints.getAsJsonArray(kind).forEach(entrypoint -> classes.add(entrypoint.getAsString()));
            }
        }
        return classes;
    }

    private static void listen(ModContainer fabricApi) {
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Pre.class, event -> ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(Minecraft.getInstance()));
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance()));
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, event -> ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(event.getServer()));
        NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, event -> ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(event.getServer()));
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedOutEvent.class, event -> ServerPlayConnectionEvents.DISCONNECT.invoker()
                .onPlayDisconnect(new ServerGamePacketListenerImpl((ServerPlayer) event.getEntity()), ((ServerPlayer) event.getEntity()).serverLevel().getServer()));
        // Fabric gives these connection events the connection's own listener and, for JOIN, a
        // packet sender; here each call gets a newly made listener and the sender is null.
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, event -> ClientPlayConnectionEvents.JOIN.invoker()
                .onPlayReady(new ClientPacketListener(), null, Minecraft.getInstance()));
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingOut.class, event -> ClientPlayConnectionEvents.DISCONNECT.invoker()
                .onPlayDisconnect(new ClientPacketListener(), Minecraft.getInstance()));
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickItem.class, event -> {
            // In Fabric a non-PASS result also becomes the result the game acts on; here it only
            // cancels the event, so the result and the returned stack go unused.
            if (UseItemCallback.EVENT.invoker().interact(event.getEntity(), event.getEntity().level(), event.getHand()).getResult() != InteractionResult.PASS) {
                event.setCanceled(true);
            }
        });
        // Fabric sorts these reload listeners by their declared dependencies; here they are added
        // in registration order.
        NeoForge.EVENT_BUS.addListener(AddReloadListenerEvent.class, event -> ResourceManagerHelper.get(PackType.SERVER_DATA).listeners.forEach(event::addListener));
        fabricApi.getEventBus().addListener(RegisterClientReloadListenersEvent.class, event ->
                ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).listeners.forEach(event::registerReloadListener));
    }

    /**
     * NeoForge reads every value type from the TOML file; this reads only booleans, from plain key
     * = value lines under [section] headers.
     */
    public static void registerConfig(String modId, ModConfig.Type type, ModConfigSpec spec, String fileName) {
        MODS.get(modId).registerConfig(type, spec);
        Path file = Path.of("config", fileName);
        if (!Files.exists(file)) {
            return;
        }
        try {
            String section = "";
            for (String line : Files.readAllLines(file)) {
                line = line.strip();
                if (line.startsWith("[")) {
                    section = line.substring(1, line.length() - 1).strip() + ".";
                } else if (line.contains("=") && !line.startsWith("#")) {
                    String[] keyValue = line.split("=", 2);
                    if (spec.getValues().get(section + keyValue[0].strip()) instanceof ModConfigSpec.BooleanValue value) {
                        value.set(Boolean.parseBoolean(keyValue[1].strip()));
                    }
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
