// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

import java.util.*;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final KeyMapping keyUp = key("key.forward", 87);
    public final KeyMapping keyLeft = key("key.left", 65);
    public final KeyMapping keyDown = key("key.back", 83);
    public final KeyMapping keyRight = key("key.right", 68);
    public final KeyMapping keyJump = key("key.jump", 32);
    public final KeyMapping keySprint = key("key.sprint", 341);
    public final KeyMapping keyInventory = key("key.inventory", 69);
    public final KeyMapping keySwapOffhand = key("key.swapOffhand", 70);
    public final KeyMapping keyDrop = key("key.drop", 81);
    public final KeyMapping keyChat = key("key.chat", 84);
    public final KeyMapping keyPlayerList = key("key.playerlist", 258);
    public final KeyMapping keyCommand = key("key.command", 47);
    public final KeyMapping keyScreenshot = key("key.screenshot", 291);
    public final KeyMapping keyTogglePerspective = key("key.togglePerspective", 294);
    public final KeyMapping keyFullscreen = key("key.fullscreen", 300);
    public final KeyMapping keyAdvancements = key("key.advancements", 76);
    /**
     * keyUse and keyAttack are left out of keyMappings, so KeyboardHandler never presses them and
     * only direct setDown calls do; Minecraft lists them and presses them from mouse buttons.
     */
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public Options() {
        for (int slot = 0; slot < 9; slot++) {
            keyHotbarSlots[slot] = key("key.hotbar." + (slot + 1), 49 + slot);
        }
    }

    private KeyMapping key(String name, int keyCode) {
        KeyMapping mapping = new KeyMapping(name, keyCode, "key.categories.misc");
        keyMappings.add(mapping);
        return mapping;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
