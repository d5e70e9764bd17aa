// Example for build 003_neoforge: the host's part (the game with the outside cooking mod's sashimi)
// and a player driven by a script. Run it with: bash examples/run.sh 003_neoforge [script]
package example.neoforge003;

import example.neoforge.PlayerScript;
import io.github.norlerex.immersiveeating.neoforge.common.content.item.Empty;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

import standin.neoforge.Host;

public final class FoodExample {
    private FoodExample() {
    }

    /**
     * Runs the script named by the first argument, else the default one shipped beside this class.
     */
    public static void main(String[] args) throws Exception {
        System.out.println("food (003_neoforge) example: " + (args.length > 0 ? args[0] : "default.script"));
        Map<String, Item> sashimi = new LinkedHashMap<>();
        for (String style : List.of("cold", "desert", "nether", "tundra", "end")) {
            sashimi.put("kaleidoscope_cookery:" + style + "_style_sashimi", new Item(new Item.Properties().food(new FoodProperties(6, 7.2F, false, 1.6F))));
        }
        Host host = Host.start(sashimi);

        Map<String, Supplier<Object>> extras = new LinkedHashMap<>();
        extras.put("session", () -> AnimationUtils.getAnimationSessionId(host.minecraft));
        extras.put("locked", AnimationUtils::isAnimationLocked);
        extras.put("pending", AnimationUtils::isAnimationRequestPending);
        extras.put("animations", () -> List.of("eat", "switchin", "switchout").stream()
                .filter(controller -> host.minecraft.player != null && Empty.isClientAnimationPlaying(host.minecraft.player.getMainHandItem(), controller))
                .toList());
        try (BufferedReader script = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]))
                : new BufferedReader(new InputStreamReader(FoodExample.class.getResourceAsStream("default.script"), StandardCharsets.UTF_8))) {
            PlayerScript.run(host, script, System.out, extras);
        }
    }
}
