/*
 * Defines the food:finish_use payload, which carries a hand and a session UUID. These match the
 * hand and session parameters that ServerAnimationManager.matchesSession checks for a player.
 */
package io.github.norlerex.immersiveeating.fabric.network.packet;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record FinishUsePacket(class_1268 hand, UUID sessionId) implements class_8710 {
    public static final class_8710.class_9154<FinishUsePacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("food", "finish_use"));
    public static final class_9139<class_2540, FinishUsePacket> STREAM_CODEC = new class_9139<>() {
        @Override
        @NotNull
        public FinishUsePacket decode(class_2540 buf) {
            // The hand is read before the UUID, in the same order that encode writes them.
            return new FinishUsePacket(buf.method_10818(class_1268.class), buf.method_10790());
        }

        @Override
        public void encode(class_2540 buf, FinishUsePacket packet) {
            buf.method_10817(packet.hand());
            buf.method_10797(packet.sessionId());
        }
    };

    @Override
    public @NotNull class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
