// Stand-in for NeoForge 21.1 / FML.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.*;

public abstract class InputEvent extends Event {
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        private final int button;

        public InteractionKeyMappingTriggered(int button, KeyMapping keyMapping, InteractionHand hand) {
            this.button = button;
        }

        public boolean isUseItem() {
            return button == 1;
        }

        /**
         * This is fixed at true here, while in NeoForge setSwingHand(false) can turn it off.
         */
        public boolean shouldSwingHand() {
            return true;
        }
    }
}
