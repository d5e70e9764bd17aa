// Stand-in host: the part of FML that loads the mod (metadata, mixins, @Mod construction,
// @EventBusSubscriber registration, lifecycle and reload events) and one process that plays the
// client and its integrated server, with one local player and its server player.
package standin.neoforge;

import java.lang.reflect.Constructor;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import standin.mixin.MixinAgent;

public final class Host {
    private static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("Player".getBytes());
    private static Host current;

    public final Minecraft minecraft;
    public final MinecraftServer server;
    private final List<ModContainer> mods = new ArrayList<>();
    private ServerPlayer serverPlayer;

    private Host(Minecraft minecraft, MinecraftServer server) {
        this.minecraft = minecraft;
        this.server = server;
    }

    public static Host current() {
        return current;
    }

    public static Host start(Map<String, Item> otherModItems) throws Exception {
        List<ModScan> scans = ModScan.scanClassPath();
        return start(otherModItems, scans.stream().flatMap(scan -> scan.mixinConfigs().stream()).toList(), host -> {
            for (ModScan scan : scans) {
                ModContainer container = host.addMod();
                for (String modClass : scan.modClasses()) {
                    construct(Class.forName(modClass), container);
                }
                for (ModScan.Subscriber subscriber : scan.subscribers()) {
                    if (subscriber.dists().isEmpty() || subscriber.dists().contains("CLIENT")) {
                        (subscriber.modBus() ? container.getEventBus() : NeoForge.EVENT_BUS).register(Class.forName(subscriber.className()));
                    }
                }
            }
        });
    }

    public static Host start(Map<String, Item> otherModItems, List<String> mixinConfigs, ModLoading loading) throws Exception {
        if (current != null) {
            throw new IllegalStateException("The game is already running");
        }
        MixinAgent.start(mixinConfigs);

        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        Host host = new Host(new Minecraft(new ClasspathResources("assets"), server), server);
        current = host;
        Class.forName(Items.class.getName());
        otherModItems.forEach((id, item) -> Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), item));
        loading.load(host);
        // A single RegisterEvent is posted for all registries here, while FML posts one per
        // registry.
        host.postModBus(new RegisterEvent());
        BuiltInRegistries.ITEM.freeze();
        host.postModBus(new FMLCommonSetupEvent());
        host.postModBus(new RegisterPayloadHandlersEvent());
        host.postModBus(new FMLClientSetupEvent());
        RegisterClientReloadListenersEvent clientReload = host.postModBus(new RegisterClientReloadListenersEvent());
        // Each listener reloads at once, one after another, on this thread, without the game's
        // prepare-and-apply stages across executors.
        clientReload.getListeners().forEach(listener -> listener.reload(host.minecraft.getResourceManager()));

        ClasspathResources data = new ClasspathResources("data");
        // This is posted only once here, while the game posts it again on every data pack reload.
        for (PreparableReloadListener listener : NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners()) {
            listener.reload(data);
        }
        host.join();
        return host;
    }

    public interface ModLoading {
        void load(Host host) throws Exception;
    }

    public ModContainer addMod() {
        ModContainer container = new ModContainer(BusBuilder.builder().markerType(IModBusEvent.class).build());
        mods.add(container);
        return container;
    }

    private static void construct(Class<?> modClass, ModContainer container) throws ReflectiveOperationException {
        // The first public constructor is used, and any parameter type other than IEventBus or
        // ModContainer gets null, while FML accepts only a fixed set of types, Dist among them,
        // and fails on any other.
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            arguments[i] = type == IEventBus.class ? container.getEventBus() : type == ModContainer.class ? container : null;
        }
        constructor.newInstance(arguments);
    }

    private <T extends Event & IModBusEvent> T postModBus(T event) {
        mods.forEach(mod -> mod.getEventBus().post(event));
        return event;
    }

    public void join() {
        Inventory inventory = new Inventory();
        FoodData foodData = new FoodData();
        serverPlayer = new ServerPlayer(server.overworld(), PLAYER_ID, inventory, foodData);
        server.getPlayerList().getPlayers().add(serverPlayer);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level, PLAYER_ID, inventory, foodData);
        minecraft.gameMode = new MultiPlayerGameMode(minecraft);
        minecraft.hitResult = new BlockHitResult(true);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    public void disconnect() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        minecraft.player = null;
        minecraft.level = null;
        minecraft.getSoundManager().stop(null, null);
        server.getPlayerList().getPlayers().remove(serverPlayer);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
        serverPlayer = null;
    }

    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    public void tick() {
        minecraft.tick();
        minecraft.gameRenderer.render(1.0F);
        server.tickServer();
    }

    public void setConfig(String path, String value) {
        for (ModContainer mod : mods) {
            for (ModConfig config : mod.getConfigs()) {
                ModConfigSpec.ConfigValue<?> configValue = ((ModConfigSpec) config.spec()).getValues().get(path);
                if (configValue instanceof ModConfigSpec.BooleanValue booleanValue) {
                    booleanValue.set(Boolean.parseBoolean(value));
                    return;
                }
            }
        }
        throw new IllegalArgumentException("No config value " + path);
    }
}
