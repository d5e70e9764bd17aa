package io.github.norlerex.immersiveeating.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import io.github.norlerex.immersiveeating.neoforge.network.packet.StopAnimationPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.StopSoundPacket;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class SoundTest extends GameTest {
    private static final ResourceLocation EAT_SOUND = ResourceLocation.withDefaultNamespace("entity.generic.eat");

    @Test
    void stoppingTheSessionStopsItsSoundButAStaleStopDoesNot() {
        hold(0, "minecraft:apple", 2);
        rightClick();
        ticks(14);
        assertEquals(1, mc.getSoundManager().getPlayingSounds().size());
        PacketDistributor.sendToPlayer(serverPlayer, new StopSoundPacket(UUID.randomUUID(), EAT_SOUND));
        ticks(1);
        assertEquals(1, mc.getSoundManager().getPlayingSounds().size());
        PacketDistributor.sendToServer(new StopAnimationPacket(AnimationUtils.getAnimationSessionId(mc)));
        ticks(1);
        // The client takes the server's stop before the stopped eat is drawn again.
        mc.tick();
        assertTrue(mc.getSoundManager().getPlayingSounds().isEmpty());
    }
}
