/*
 * Defines a network payload holding only a session UUID, registered under the id food:animation.
 * The same kind of session UUID also travels in the status, finish and stop payloads.
 */
package io.github.norlerex.immersiveeating.fabric.network.packet;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record AnimationPacket(UUID sessionId) implements class_8710 {
    public static final class_8710.class_9154<AnimationPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("food", "animation"));
    public static final class_9139<class_2540, AnimationPacket> STREAM_CODEC = new class_9139<>() {
        @Override
        @NotNull
        public AnimationPacket decode(class_2540 buf) {
            // Reads exactly what encode writes. Any added field must be written and read in the
            // same order on both sides, or every later field is misread.
            return new AnimationPacket(buf.method_10790());
        }

        @Override
        public void encode(class_2540 buf, AnimationPacket packet) {
            buf.method_10797(packet.sessionId());
        }
    };

    @Override
    @NotNull
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
