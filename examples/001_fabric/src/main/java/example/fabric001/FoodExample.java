// Example for build 001_fabric: the host's part (the game with the outside cooking mod's sashimi)
// and a player driven by a script, on the Fabric stand-in. Run it with: bash examples/run.sh 001_fabric [script]
package example.fabric001;

import example.neoforge.PlayerScript;
import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;
import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import java.util.*;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.*;
import net.minecraft.world.item.TooltipFlag;

import standin.fabric.Loader;

public final class FoodExample {
    public static void main(String[] args) throws Exception {
        // Starts the Fabric host through Loader::start and adds extra lines that PlayerScript
        // prints after each state snapshot, in insertion order.
        PlayerScript.runExample("001_fabric", FoodExample.class, args, Loader::start, host -> {
            Map<String, Supplier<Object>> extras = new LinkedHashMap<>();
            // Stays empty while field_1724 is null; otherwise it fires the tooltip event for the
            // stack from method_6047 and collects whatever lines the registered listeners add.
            extras.put("tooltip", () -> {
                List<class_2561> lines = new ArrayList<>();
                if (host.minecraft.field_1724 != null) {
                    ItemTooltipCallback.EVENT.invoker().getTooltip(host.minecraft.field_1724.method_6047(), class_1792.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines);
                }
                return lines;
            });
            extras.put("session", () -> AnimationUtils.getAnimationSessionId(host.minecraft));
            extras.put("pending", AnimationUtils::isAnimationRequestPending);
            extras.put("locked", AnimationUtils::isInputLocked);
            // Lists which of the eat, switchin and switchout controllers Empty reports as playing
            // on that stack; the list is empty while field_1724 is null.
            extras.put("animations", () -> List.of("eat", "switchin", "switchout").stream()
                    .filter(controller -> host.minecraft.field_1724 != null && Empty.isClientAnimationPlaying(host.minecraft.field_1724.method_6047(), controller))
                    .toList());
            return extras;
        });
    }
}
