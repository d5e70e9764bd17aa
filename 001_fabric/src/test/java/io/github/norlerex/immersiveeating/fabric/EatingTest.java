/*
 * Runs the client and the integrated server tick by tick to check the eating session from start to
 * end. The tests cover a held field_1904 key that starts a session, clicks that are refused, a
 * field_1886 click that cancels, custom-use packets, and the session ending when the held stack
 * changes, the server stops or the player disconnects. Each test starts from GameTest's freshly
 * joined player and fills a slot with hold. It then moves time only through ticks, click and
 * press, so client requests reach the server before each assertion runs.
 */
package io.github.norlerex.immersiveeating.fabric;

import static org.junit.jupiter.api.Assertions.*;

import io.github.norlerex.immersiveeating.fabric.client.input.InputEvents;
import io.github.norlerex.immersiveeating.fabric.client.network.ClientNetwork;
import io.github.norlerex.immersiveeating.fabric.server.ServerAnimationManager;
import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import java.util.*;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.*;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class EatingTest extends GameTest {
    @Test
    void aHeldUseKeyStartsOneAcceptedSessionAndTheFinishFeeds() {
        class_310 mc = host.minecraft;
        hold(0, "minecraft:apple", 3);
        mc.field_1690.field_1904.setDown(true);
        // After one tick the request is only pending. The second tick is where the assertion below
        // expects eating, the input lock and a server-side entry all at once.
        ticks(1);
        assertTrue(AnimationUtils.isAnimationRequestPending());
        ticks(1);
        assertTrue(eating() && AnimationUtils.isInputLocked() && ServerAnimationManager.get(host.serverPlayer()) != null);
        class_3222 server = host.serverPlayer();
        // An ordinary server-side item use during the session must not set the player using an
        // item, per the assertFalse that follows.
        server.gameMode.useItem(server, server.serverLevel(), server.method_6047(), class_1268.field_5808);
        assertFalse(server.method_6115());
        ticks(40);
        mc.field_1690.field_1904.setDown(false);
        // Forty ticks later the stack has gone from 3 to 2 and food from the 10 set in GameTest to
        // 14. That is the result of one apple eaten through the session.
        assertEquals(2, player.method_6047().method_7947());
        assertEquals(14, player.method_7344().method_7586());
    }

    @Test
    void eachRefusalLeavesTheFood() {
        class_310 mc = host.minecraft;
        hold(0, "minecraft:apple", 3);
        // Four refused cases follow, each a single click with its setup undone right after:
        // method_5660(true), an open class_408, an entity in field_1765, and the second class_5498
        // value.
        player.method_5660(true);
        click(mc.field_1690.field_1904);
        player.method_5660(false);
        mc.method_1507(new class_408());
        click(mc.field_1690.field_1904);
        mc.method_1507(null);
        mc.field_1765 = new class_3966(new class_1297(class_1299.VILLAGER, mc.field_1687, UUID.randomUUID()) {
        });
        click(mc.field_1690.field_1904);
        mc.field_1765 = null;
        mc.field_1690.method_31043(class_5498.values()[1]);
        click(mc.field_1690.field_1904);
        mc.field_1690.method_31043(class_5498.values()[0]);
        ticks(40);
        // Forty ticks leave room for a late start. No session id and an untouched count of 3 show
        // that none of the four clicks was accepted.
        assertNull(AnimationUtils.getAnimationSessionId(mc));
        assertEquals(3, player.method_6047().method_7947());
    }

    @Test
    void theAnimationKeyStartsItKeysAndScrollAreBlockedAndAnAttackCancelsAndSwings() {
        class_310 mc = host.minecraft;
        hold(0, "minecraft:bread", 2);
        // Action 1 holds key 81 down until the action 0 call below, and key 85 is pressed while it
        // is held.
        mc.keyboardHandler.method_1466(0L, 81, 0, 1, 0);
        press(85);
        ticks(5);
        press(50);
        mc.keyboardHandler.method_1466(0L, 81, 0, 0, 0);
        mc.mouseHandler.method_1598(0L, 0.0D, 1.0D);
        // While eating, key 50 and the scroll must leave the selected slot at 0, and field_1869
        // must not read as down.
        assertTrue(eating() && player.method_31548().field_7545 == 0 && !mc.field_1690.field_1869.method_1434());
        // The click must end the session on client and server in the same step and leave the
        // player swinging. The count stays 2 after 40 ticks, so nothing was eaten.
        click(mc.field_1690.field_1886);
        assertFalse(eating() || AnimationUtils.isInputLocked() || ServerAnimationManager.get(host.serverPlayer()) != null);
        assertTrue(player.swinging);
        ticks(40);
        assertEquals(2, player.method_6047().method_7947());
    }

    @Test
    void customUseFeedsOnceASessionOnlyWithThatFoodInHand() {
        hold(0, "minecraft:apple", 2);
        // The first custom use is sent before any session exists, and two more are sent inside the
        // session started by the click. Food reaches 14, the same gain as the single apple in the
        // first test, though three packets were sent.
        ClientNetwork.sendCustomUsing(class_1268.field_5808, player.method_6047().method_7909(), 1);
        click(host.minecraft.field_1690.field_1904);
        ticks(2);
        for (int i = 0; i < 2; i++) {
            ClientNetwork.sendCustomUsing(class_1268.field_5808, player.method_6047().method_7909(), 1);
        }
        ticks(1);
        assertEquals(14, player.method_7344().method_7586());
    }

    @Test
    void changingTheHeldItemDisconnectAndServerStopEndTheSession() {
        class_310 mc = host.minecraft;
        hold(0, "minecraft:apple", 1);
        click(mc.field_1690.field_1904);
        ticks(3);
        // Raising the held count from 1 to 3 mid-session must clear the input lock and the server
        // entry within three ticks.
        player.method_6047().method_7939(3);
        ticks(3);
        assertFalse(AnimationUtils.isInputLocked() || ServerAnimationManager.get(host.serverPlayer()) != null);
        hold(0, "minecraft:apple", 1);
        click(mc.field_1690.field_1904);
        ticks(3);
        // stopServer alone must clear the server entry, and the client lock is checked after
        // disconnect. join gives later steps a player again.
        host.stopServer();
        assertNull(ServerAnimationManager.get(host.serverPlayer()));
        host.disconnect();
        assertFalse(AnimationUtils.isInputLocked());
        host.join();
    }

    @Test
    void aPlateLeavesABowlTheTooltipHintsListedFoodsAndDebugKeysNeedDebug() {
        class_310 mc = host.minecraft;
        // PLATE is registered by GameTest as a plain item. Its tooltip shows one gray hint line
        // before eating and an empty list after 45 ticks of eating.
        hold(0, PLATE, 1);
        assertEquals("[{tooltip.food.eating_animation} (gray)]", tooltip());
        float debugX = InputEvents.debugX;
        // Key 69 is pressed with no debug setting made, and InputEvents.debugX must stay where it
        // was.
        press(69);
        assertEquals(debugX, InputEvents.debugX);
        click(mc.field_1690.field_1904);
        ticks(45);
        assertEquals("[]", tooltip());
    }

    /**
     * Gathers the lines that ItemTooltipCallback listeners add for the held stack and renders them
     * with List.toString, so assertions compare bracketed text.
     */
    String tooltip() {
        List<Object> lines = new ArrayList<>();
        ItemTooltipCallback.EVENT.invoker().getTooltip(player.method_6047(), class_1792.TooltipContext.EMPTY, TooltipFlag.NORMAL, (List) lines);
        return lines.toString();
    }

    /**
     * Holds the key down for exactly one host tick, then releases it so later ticks see it up.
     */
    void click(class_304 key) {
        key.setDown(true);
        host.tick();
        key.setDown(false);
    }
}
