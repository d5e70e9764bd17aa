// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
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

    public void render(float partialTick) {
        if (minecraft.player == null) {
            return;
        }
        CameraType cameraType = minecraft.options.getCameraType();
        mainCamera.setup(minecraft.level, minecraft.player, !cameraType.isFirstPerson(), cameraType == CameraType.THIRD_PERSON_FRONT, partialTick);
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(
                mainCamera, partialTick, mainCamera.getYRot(), mainCamera.getXRot(), 0.0F));
        mainCamera.setRotation(angles.getYaw(), angles.getPitch(), angles.getRoll());
        // Draws hands with a new pose stack, an empty buffer source and full light, where
        // Minecraft uses the light at the camera.
        itemInHandRenderer.renderHandsWithItems(partialTick, new PoseStack(), new MultiBufferSource() {
        }, minecraft.player, 0xF000F0);
        minecraft.gui.render(new GuiGraphics(), runsNormally -> partialTick);
    }
}
