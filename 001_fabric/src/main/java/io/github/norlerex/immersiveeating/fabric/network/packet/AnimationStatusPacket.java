/*
 * Defines the food:animation_status payload, which pairs a session UUID with an accepted flag.
 * ServerAnimationEvents sends it with false when a tracked animation is dropped because the held
 * stack no longer matches.
 */
package io.github.norlerex.immersiveeating.fabric.network.packet;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record AnimationStatusPacket(UUID sessionId, boolean accepted) implements class_8710 {
    public static final class_8710.class_9154<AnimationStatusPacket> TYPE =
            new class_8710.class_9154<AnimationStatusPacket>(class_2960.method_60655("food", "animation_status"));
    public static final class_9139<class_2540, AnimationStatusPacket> STREAM_CODEC =
            new class_9139<class_2540, AnimationStatusPacket>() {
                @Override
                @NotNull
                public AnimationStatusPacket decode(class_2540 buf) {
                    // The UUID is read before the boolean because encode writes them in that
                    // order. Swapping either side would misread every packet.
                    return new AnimationStatusPacket(buf.method_10790(), buf.readBoolean());
                }

                @Override
                public void encode(class_2540 buf, AnimationStatusPacket packet) {
                    buf.method_10797(packet.sessionId());
                    buf.method_52964(packet.accepted());
                }
            };

    @Override
    @NotNull
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
