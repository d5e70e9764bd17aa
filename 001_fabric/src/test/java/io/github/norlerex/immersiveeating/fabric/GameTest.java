/*
 * Base for the fabric tests: it starts one shared host the first time, then gives every test a
 * freshly joined player at food level 10, with helpers that advance time only through host ticks.
 */
package io.github.norlerex.immersiveeating.fabric;

import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;

import java.nio.file.*;
import java.util.Map;

import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;

import standin.fabric.Loader;
import standin.neoforge.Host;

abstract class GameTest {
    static final String PLATE = "kaleidoscope_cookery:cold_style_sashimi";

    Host host;
    class_746 player;

    @BeforeEach
    void joinFreshPlayer() throws Exception {
        // The config file exists only around Loader.start, so start-up reads hideGUIWhenEating =
        // false, and PLATE is registered then as an extra plain item.
        if (Host.current() == null) {
            Path config = Path.of("config", "immersive_eating_client.toml");
            Files.createDirectories(config.getParent());
            Files.writeString(config, "[immersive_eating]\nhideGUIWhenEating = false\n");
            Loader.start(Map.of(PLATE, new class_1792(new class_1792.class_1793())));
            Files.delete(config);
        }
        host = Host.current();
        class_310 mc = host.minecraft;
        // A player left from the previous test gets 60 ticks for any session to end before it
        // disconnects.
        if (mc.field_1724 != null) {
            ticks(60);
            host.disconnect();
        }
        host.join();
        player = mc.field_1724;
        player.method_7344().method_7580(10);
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            host.tick();
        }
    }

    class_1799 hold(int slot, String itemId, int count) {
        player.method_31548().method_5447(slot, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(itemId)), count));
        player.method_31548().field_7545 = slot;
        // Twenty ticks let the new stack and selected slot settle before the caller acts.
        ticks(20);
        return player.method_6047();
    }

    void press(int key) {
        class_310 mc = host.minecraft;
        mc.keyboardHandler.method_1466(0L, key, 0, 1, 0);
        host.tick();
        mc.keyboardHandler.method_1466(0L, key, 0, 0, 0);
    }

    boolean eating() {
        return Empty.isClientAnimationPlaying(player.method_6047(), "eat");
    }
}
