/*
 * Carries a session UUID and a sound id from server to client. The codec writes both fields and
 * reads them back in the same order. On arrival, handle defers ClientSoundHandler.stop through the
 * payload context.
 */
package io.github.norlerex.immersiveeating.neoforge.network.packet;

import io.github.norlerex.immersiveeating.neoforge.client.ClientSoundHandler;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 停止音效包 (Server -> Client)
 * 发送给客户端，请求停止某个音效。
 */
public record StopSoundPacket(UUID sessionId,ResourceLocation soundId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<StopSoundPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("food", "stop_sound"));
    /**
     * The reader must consume the UUID first and then the resource location, in the writer's
     * order, or the fields would decode from the wrong bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, StopSoundPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeUUID(msg.sessionId);
                buf.writeResourceLocation(msg.soundId);
            },
            buf -> new StopSoundPacket(buf.readUUID(), buf.readResourceLocation())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final StopSoundPacket msg, final IPayloadContext context) {
        // enqueueWork runs the stop on the client's main thread instead of the network thread that
        // delivers the payload.
        context.enqueueWork(() -> ClientSoundHandler.stop(msg));
    }
}
