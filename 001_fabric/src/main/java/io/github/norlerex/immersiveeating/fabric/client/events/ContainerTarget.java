/*
 * Classifies a targeted block or entity as one the player may interact with normally.
 */
package io.github.norlerex.immersiveeating.fabric.client.events;

import io.github.norlerex.immersiveeating.fabric.init.ModTags;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3908;

final class ContainerTarget {
    private ContainerTarget() {
    }

    /**
     * True if the state is one specific block, has either of two block tags, gives a non-null
     * result from method_26196, or has a class_3908 block entity at pos; the first match ends the
     * check.
     */
    static boolean allowsInteraction(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        return state.method_27852(class_2246.field_10183)
                || state.method_26164(class_3481.field_16443)
                || state.method_26164(class_3481.field_15495)
                || state.method_26196(level, pos) != null
                || level.method_8321(pos) instanceof class_3908;
    }

    /**
     * Entities qualify only through the ALLOW_INTERACTIONS entity-type tag.
     */
    static boolean allowsInteraction(class_1297 entity) {
        return entity.method_5864().method_20210(ModTags.ALLOW_INTERACTIONS);
    }
}
