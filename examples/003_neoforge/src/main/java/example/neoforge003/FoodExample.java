// Example for build 003_neoforge: the host's part (the game with the outside cooking mod's sashimi)
// and a player driven by a script. Run it with: bash examples/run.sh 003_neoforge [script]
package example.neoforge003;

import example.neoforge.PlayerScript;
import io.github.norlerex.immersiveeating.neoforge.common.content.item.Empty;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.util.*;
import java.util.function.Supplier;

import standin.neoforge.Host;

public final class FoodExample {
    public static void main(String[] args) throws Exception {
        PlayerScript.runExample("003_neoforge", FoodExample.class, args, Host::start, host -> {
            Map<String, Supplier<Object>> extras = new LinkedHashMap<>();
            extras.put("session", () -> AnimationUtils.getAnimationSessionId(host.minecraft));
            extras.put("locked", AnimationUtils::isAnimationLocked);
            extras.put("pending", AnimationUtils::isAnimationRequestPending);
            extras.put("animations", () -> List.of("eat", "switchin", "switchout").stream()
                    .filter(controller -> host.minecraft.player != null && Empty.isClientAnimationPlaying(host.minecraft.player.getMainHandItem(), controller))
                    .toList());
            return extras;
        });
    }
}
