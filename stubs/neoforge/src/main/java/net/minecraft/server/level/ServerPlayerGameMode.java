// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    public InteractionResult useItem(ServerPlayer player, ServerLevel level, ItemStack stack, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        // Skips Minecraft's cooldown and spectator checks before using the item.
        if (event.isCanceled() || stack.isEmpty()) {
            return InteractionResult.PASS;
        }
        return stack.getItem().use(level, player, hand);
    }
}
