/*
 * Defines the food:stop_sound payload, which names a session UUID and a sound identifier. The
 * codec writes the UUID first and the identifier second, and decode must read them back in that
 * order.
 */
package io.github.norlerex.immersiveeating.fabric.network.packet;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record StopSoundPacket(UUID sessionId, class_2960 soundId) implements class_8710 {
    public static final class_9154<StopSoundPacket> TYPE = new class_9154<>(class_2960.method_60655("food", "stop_sound"));
    public static final class_9139<class_2540, StopSoundPacket> STREAM_CODEC = new class_9139<>() {
        @Override
        @NotNull
        public StopSoundPacket decode(class_2540 buf) {
            return new StopSoundPacket(buf.method_10790(), buf.method_10810());
        }

        @Override
        public void encode(class_2540 buf, StopSoundPacket packet) {
            buf.method_10797(packet.sessionId());
            // The sound is sent as a raw identifier with no registry lookup, so any identifier can
            // travel in this payload.
            buf.method_10812(packet.soundId());
        }
    };

    @Override
    @NotNull
    public class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
