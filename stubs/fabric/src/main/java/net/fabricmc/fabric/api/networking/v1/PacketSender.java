// Stand-in for Fabric API (Minecraft 1.21.1).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
