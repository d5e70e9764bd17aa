// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.ClientPackSource;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft extends BlockableEventLoop {
    private static Minecraft instance;

    public final Options options = new Options();
    public final GameRenderer gameRenderer;
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final Gui gui = new Gui();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final ClientPackSource clientPackSource = new ClientPackSource();
    private final SoundManager soundManager = new SoundManager();
    private final ResourceManager resourceManager;
    private final MinecraftServer singleplayerServer;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    public HitResult hitResult;
    private int rightClickDelay;

    public Minecraft(ResourceManager resourceManager, MinecraftServer singleplayerServer) {
        instance = this;
        this.resourceManager = resourceManager;
        this.singleplayerServer = singleplayerServer;
        this.gameRenderer = new GameRenderer(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public void tick() {
        if (rightClickDelay > 0) {
            rightClickDelay--;
        }
        runAllTasks();
        soundManager.tick(false);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (player != null) {
            gameRenderer.tick();
            if (screen == null) {
                handleKeybinds();
            } else {
                while (options.keyUse.consumeClick() || options.keyAttack.consumeClick()) {
                }
            }
            // The player is ticked directly here; Minecraft ticks it along with the level's
            // entities.
            player.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private void handleKeybinds() {
        for (int slot = 0; slot < 9; slot++) {
            while (options.keyHotbarSlots[slot].consumeClick()) {
                player.getInventory().selected = slot;
            }
        }
        // Attacks run here even while an item is in use; Minecraft discards attack clicks while an
        // item is being used.
        while (options.keyAttack.consumeClick()) {
            startAttack();
        }
        if (gameMode.isUsingItem(player)) {
            if (!options.keyUse.isDown()) {
                gameMode.releaseUsingItem(player);
            }
            while (options.keyUse.consumeClick()) {
            }
            return;
        }
        while (options.keyUse.consumeClick()) {
            startUseItem();
        }
        if (options.keyUse.isDown() && rightClickDelay == 0 && !gameMode.isUsingItem(player)) {
            startUseItem();
        }
    }

    /**
     * Only the event and the swing happen here; no entity is hit and no block breaking starts,
     * unlike Minecraft, which acts on hitResult.
     */
    private void startAttack() {
        InputEvent.InteractionKeyMappingTriggered event = NeoForge.EVENT_BUS.post(
                new InputEvent.InteractionKeyMappingTriggered(0, options.keyAttack, InteractionHand.MAIN_HAND));
        if (!event.isCanceled() || event.shouldSwingHand()) {
            player.swing(InteractionHand.MAIN_HAND);
        }
    }

    /**
     * Only item use is tried: blocks and entities under hitResult get no interaction, and a use
     * that consumes the action does not swing the hand; Minecraft does both.
     */
    private void startUseItem() {
        rightClickDelay = 4;
        for (InteractionHand hand : InteractionHand.values()) {
            InputEvent.InteractionKeyMappingTriggered event = NeoForge.EVENT_BUS.post(
                    new InputEvent.InteractionKeyMappingTriggered(1, options.keyUse, hand));
            if (event.isCanceled()) {
                if (event.shouldSwingHand()) {
                    player.swing(hand);
                }
                return;
            }
            ItemStack stack = player.getItemInHand(hand);
            if (!stack.isEmpty() && gameMode.useItem(player, hand).consumesAction()) {
                return;
            }
        }
    }
}
