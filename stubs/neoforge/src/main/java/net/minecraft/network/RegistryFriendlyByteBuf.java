// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
