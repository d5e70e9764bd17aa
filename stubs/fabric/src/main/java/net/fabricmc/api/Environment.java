// Stand-in for Fabric Loader 0.16.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
