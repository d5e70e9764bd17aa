/*
 * On client logout, resets the eat animation state in AnimationUtils and the captured camera bone
 * rotation, so nothing from the old world carries over.
 */
package io.github.norlerex.immersiveeating.fabric.client.events;

import io.github.norlerex.immersiveeating.fabric.client.animation.CameraRotationComposer;
import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class FirstPersonModEvents {
    public static void onClientLogout() {
        AnimationUtils.clearAnimationState();
        CameraRotationComposer.clearBlockbenchRotation();
    }
}
