/*
 * Test-side compat hook: MAIN_FEATURE keeps the last predicate passed to registerOr so that tests
 * can evaluate it against a player.
 */
package com.xtracr.realcamera.compat;

import java.util.function.Predicate;

public class DisableHelper {
    public static final Feature MAIN_FEATURE = new Feature();

    public static class Feature {
        public Predicate<Object> condition;

        public void registerOr(Predicate<Object> condition) {
            this.condition = condition;
        }
    }
}
