// Stand-in for NeoForge 21.1 / FML.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class NetworkRegistry {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new HashMap<>();

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                         IPayloadHandler<T> handler, boolean toServer) {
        if (PAYLOADS.putIfAbsent(type.id(), new Registration<>(codec, handler, toServer)) != null) {
            throw new IllegalStateException("Payload registered twice: " + type.id());
        }
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        send(payload, true, server, () -> server.getPlayerList().getPlayer(minecraft.player.getUUID()));
    }

    /**
     * The player argument is ignored here, so every client-bound payload goes to the one local
     * client and its player.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        send(payload, false, minecraft, () -> minecraft.player);
    }

    private static void send(CustomPacketPayload payload, boolean toServer, Executor receiver, Supplier<Player> player) {
        Registration<?> registration = PAYLOADS.get(payload.type().id());
        if (registration == null || registration.toServer() != toServer) {
            throw new IllegalStateException("No " + (toServer ? "server" : "client") + "-bound payload registered as " + payload.type().id());
        }
        registration.deliver(payload, receiver, player);
    }

    private record Registration<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toServer) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, Executor receiver, Supplier<Player> player) {
            // The payload is encoded and decoded through an in-memory buffer, and the handler then
            // runs on the receiver's executor rather than being sent over a connection.
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            receiver.execute(() -> handler.handle(codec.decode(buffer), new IPayloadContext() {
                @Override
                public CompletableFuture<Void> enqueueWork(Runnable task) {
                    return CompletableFuture.runAsync(task, receiver);
                }

                @Override
                public Player player() {
                    return player.get();
                }
            }));
        }
    }
}
