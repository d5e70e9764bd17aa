// Stand-in for Minecraft 1.21.1 (Mojang names; the build renames them to intermediary).
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
