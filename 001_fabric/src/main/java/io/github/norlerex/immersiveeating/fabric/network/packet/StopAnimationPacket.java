/*
 * Defines the food:stop_animation payload, whose only content is a session UUID. The codec writes
 * and reads that one value, and the type getter returns the shared TYPE so the payload is routed
 * under that id.
 */
package io.github.norlerex.immersiveeating.fabric.network.packet;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record StopAnimationPacket(UUID sessionId) implements class_8710 {
    public static final class_9154<StopAnimationPacket> TYPE = new class_9154<>(class_2960.method_60655("food", "stop_animation"));
    public static final class_9139<class_2540, StopAnimationPacket> STREAM_CODEC = new class_9139<>() {
        @Override
        @NotNull
        public StopAnimationPacket decode(class_2540 buf) {
            // Reads the one UUID that encode writes.
            return new StopAnimationPacket(buf.method_10790());
        }

        @Override
        public void encode(class_2540 buf, StopAnimationPacket packet) {
            buf.method_10797(packet.sessionId());
        }
    };

    @Override
    @NotNull
    public class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
