/*
 * Defines the food:custom_using payload, which carries a hand, an item and a count. The codec does
 * not serialize the item itself: it sends the item's registry identifier and looks the item up
 * again in the same registry on decode.
 */
package io.github.norlerex.immersiveeating.fabric.network.packet;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record CustomUsingPacket(class_1268 hand, class_1792 customItem, int count) implements class_8710 {
    public static final class_8710.class_9154<CustomUsingPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("food", "custom_using"));
    public static final class_9139<class_2540, CustomUsingPacket> STREAM_CODEC = new class_9139<>() {
        @Override
        @NotNull
        public CustomUsingPacket decode(class_2540 buf) {
            // The read order of hand, item id and count must match encode. The item comes from a
            // registry lookup of the id that was read, so both ends need it registered under that
            // id.
            return new CustomUsingPacket(buf.method_10818(class_1268.class), class_7923.field_41178.method_10223(buf.method_10810()), buf.method_10816());
        }

        @Override
        public void encode(class_2540 buf, CustomUsingPacket packet) {
            buf.method_10817(packet.hand());
            buf.method_10812(class_7923.field_41178.method_10221(packet.customItem()));
            buf.method_10804(packet.count());
        }
    };

    @Override
    @NotNull
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
