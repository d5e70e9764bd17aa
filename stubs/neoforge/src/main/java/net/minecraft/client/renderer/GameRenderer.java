// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.client.event.ViewportEvent;

public class GameRenderer {
    private final Minecraft minecraft;
    public final ItemInHandRenderer itemInHandRenderer;
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.itemInHandRenderer = new ItemInHandRenderer(minecraft);
    }

    public Camera getMainCamera() {
        return mainCamera;
    }

    public void tick() {
        itemInHandRenderer.tick();
    }

    /**
     * One frame: the camera angles, which NeoForge lets mods change, then the first-person hands.
     */
    public void render(float partialTick) {
        if (minecraft.player == null) {
            return;
        }
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(
                mainCamera, partialTick, minecraft.player.getYRot(), minecraft.player.getXRot(), 0.0F));
        mainCamera.setRotation(angles.getYaw(), angles.getPitch(), angles.getRoll());
        itemInHandRenderer.renderHandsWithItems(partialTick, new PoseStack(), new MultiBufferSource() {
        }, minecraft.player, 0xF000F0);
    }
}
