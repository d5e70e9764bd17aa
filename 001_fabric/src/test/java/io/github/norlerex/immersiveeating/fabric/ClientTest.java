/*
 * Client tests that drive a game through the GameTest host and player and check rendering,
 * animation, sound, camera and resource-pack results. The assertions read text recorded by the
 * hand renderer in drawnHands, controller state through Empty, the sound manager's playing sounds,
 * the camera pitch and the gui's hotbarDrawn flag.
 */
package io.github.norlerex.immersiveeating.fabric;

import static org.junit.jupiter.api.Assertions.*;

import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;
import io.github.norlerex.immersiveeating.fabric.network.Network;

import java.util.*;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {
    /**
     * Turns the recorded hand draws into one string for contains and endsWith checks.
     */
    String drawn() {
        class_310 mc = host.minecraft;
        return mc.field_1773.field_4012.drawnHands.toString();
    }

    @Test
    void onlyAListedMainHandFoodUsesTheCustomRendererAndHidesTheOffHand() {
        class_1799 stick = hold(1, "minecraft:stick", 1);
        // Slot 40 gets the stick, which the first assertion expects not to be drawn as OFF_HAND
        // while the apple is held.
        player.method_31548().method_5447(40, stick);
        hold(0, "minecraft:apple", 1);
        assertTrue(drawn().contains("CustomRenderer drew") && !drawn().contains("OFF_HAND"), drawn());
        // Moving the apple to slot 40 and selecting slot 1 puts the stick in the main hand, so
        // after 20 ticks OFF_HAND is drawn and the custom renderer is not.
        player.method_31548().method_5447(40, player.method_6047());
        player.method_31548().field_7545 = 1;
        ticks(20);
        assertTrue(drawn().contains("OFF_HAND") && !drawn().contains("CustomRenderer"), drawn());
    }

    @Test
    void aSlimArmShiftsOnlyThePlates() {
        player.setSkin(new class_8685(class_8685.class_7920.SLIM));
        hold(0, PLATE, 1);
        // With a slim skin, a PLATE is shifted by -1.5625, while the apple's draw must end with a
        // shift of -1.5.
        assertTrue(drawn().contains("shifted -1.5625"), drawn());
        hold(1, "minecraft:apple", 1);
        assertTrue(drawn().endsWith("shifted -1.5]"), drawn());
    }

    @Test
    void switchingBetweenListedFoodsPlaysSwitchOutThenSwitchIn() {
        hold(1, "minecraft:bread", 1);
        class_1799 apple = hold(0, "minecraft:apple", 1);
        player.method_31548().field_7545 = 1;
        // Two ticks after the selection leaves the apple, switchout plays on it; seven ticks
        // later, switchin plays on the bread now held.
        ticks(2);
        assertTrue(Empty.isClientAnimationPlaying(apple, "switchout"));
        ticks(7);
        assertTrue(Empty.isClientAnimationPlaying(player.method_6047(), "switchin"));
    }

    @Test
    void whileEatingTheCameraTurnsTheSoundPlaysAndTheHudFollowsTheOption() {
        class_310 mc = host.minecraft;
        hold(0, "minecraft:apple", 2);
        press(85);
        ticks(15);
        // After press(85) and 15 ticks, the pitch must differ from 0 and entity.generic.eat must
        // be playing.
        assertNotEquals(0.0F, mc.field_1773.method_19418().method_19329());
        assertTrue(mc.method_1483().getPlayingSounds().toString().contains("entity.generic.eat"));
        assertTrue(mc.gui.hotbarDrawn);
        // A stop with a random session id is stale, so the sound must keep playing.
        Network.sendStopSound(host.serverPlayer(), UUID.randomUUID(), class_2960.method_60654("entity.generic.eat"));
        host.setConfig("immersive_eating.hideGUIWhenEating", "true");
        ticks(1);
        assertFalse(mc.method_1483().getPlayingSounds().isEmpty());
        assertFalse(mc.gui.hotbarDrawn);
        // Holding field_1886 for two ticks must end the session, leaving no sounds, a pitch of 0
        // and the hotbar drawn again.
        mc.field_1690.field_1886.setDown(true);
        ticks(2);
        mc.field_1690.field_1886.setDown(false);
        assertEquals(List.of(), mc.method_1483().getPlayingSounds());
        assertEquals(0.0F, mc.field_1773.method_19418().method_19329());
        assertTrue(mc.gui.hotbarDrawn);
        // Restores the option so later tests start with it off.
        host.setConfig("immersive_eating.hideGUIWhenEating", "false");
    }

    @Test
    void theDynamicPackListsASoundsFileForEachNamespaceOfTheFoods() {
        class_310 mc = host.minecraft;
        List<String> resources = new ArrayList<>();
        // Opens the pack listed as food_dynamic and lists each namespace with an empty prefix.
        try (class_3262 pack = mc.clientPackSource.listPacks().get("food_dynamic").open()) {
            pack.method_14406(class_3264.field_14188).forEach(namespace ->
                    pack.method_14408(class_3264.field_14188, namespace, "", (id, resource) -> resources.add(id.toString())));
        }
        // The expected order follows the sorted TreeSet from method_14406.
        assertEquals(List.of("kaleidoscope_cookery:sounds.json", "minecraft:sounds.json"), resources);
    }
}
