/*
 * Uses reflection to register a condition with the optional camera mod's disable helper, so that
 * feature is off while the main hand holds a listed food. Nothing is registered when the helper
 * class or a one-argument registerOr method isn't found.
 */
package io.github.norlerex.immersiveeating.neoforge.compat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public class RealCamera {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void disableRealCamera() throws NoSuchFieldException, InvocationTargetException, IllegalAccessException {
        Class realCamera = Helper.findApi("com.xtracr.realcamera.compat.DisableHelper");

        if (realCamera != null) {
            // If MAIN_FEATURE is missing, NoSuchFieldException reaches the caller, because this
            // code doesn't catch it.
            Field mainFeatureField = realCamera.getField("MAIN_FEATURE");
            Object mainFeature = mainFeatureField.get(null);
            Method registerMethod = null;

            for (Method method : mainFeature.getClass().getMethods()) {
                if (method.getName().equals("registerOr") && method.getParameterCount() == 1) {
                    registerMethod = method;
                    break;
                }
            }

            if (registerMethod == null) {
                return;
            }

            // The predicate casts its argument to Player and is true for a non-empty listed food
            // in the main hand.
            Predicate<Object> condition = player -> Helper.isCustomItem(((Player) player).getMainHandItem());

            registerMethod.invoke(mainFeature, condition);
        }
    }
}
