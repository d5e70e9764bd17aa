// Drives the stand-in host's player from a line script. The NeoForge builds' examples share it, so
// it knows no class of the mod.
package example.neoforge;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;

import standin.neoforge.Host;

/**
 * Runs a text script against the host one command per line, acting on the client, the server
 * player or the game options, and printing each command and any state snapshot to the given
 * stream.
 */
public final class PlayerScript {
    public static void runExample(String build, Class<?> example, String[] args, Starter starter,
                                  Function<Host, Map<String, Supplier<Object>>> extras) throws Exception {
        System.out.println("food (" + build + ") example: " + (args.length > 0 ? args[0] : "default.script"));
        // Five foods under the outside mod's ids, such as kaleidoscope_cookery:cold_style_sashimi,
        // each stacking to 1 and sharing the same FoodProperties; they are handed to the starter
        // so the host can register them.
        Map<String, Item> sashimi = new LinkedHashMap<>();
        for (String style : List.of("cold", "desert", "nether", "tundra", "end")) {
            sashimi.put("kaleidoscope_cookery:" + style + "_style_sashimi",
                    new Item(new Item.Properties().stacksTo(1).food(new FoodProperties(6, 7.2F, false, 1.6F))));
        }
        Host host = starter.start(sashimi);
        // The script comes from the file named by the first argument, or else from the
        // default.script resource next to the example class, and try-with-resources closes it.
        try (BufferedReader script = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]))
                : new BufferedReader(new InputStreamReader(example.getResourceAsStream("default.script"), StandardCharsets.UTF_8))) {
            // The extras are built only after the host has started, because their suppliers read
            // the host.
            run(host, script, System.out, extras.apply(host));
        }
    }

    /**
     * Lets each build pass its own start method, such as Host::start or Loader::start.
     */
    public interface Starter {
        Host start(Map<String, Item> otherModItems) throws Exception;
    }

    public static void run(Host host, BufferedReader script, PrintStream out, Map<String, Supplier<Object>> extras) throws IOException {
        int number = 0;
        for (String line = script.readLine(); line != null; line = script.readLine()) {
            number++;
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            try {
                // Splitting on runs of whitespace after strip leaves no empty first word.
                execute(host, line.split("\\s+"), out, extras);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("Line " + number + " (" + line + "): " + e.getMessage(), e);
            }
        }
    }

    private static void execute(Host host, String[] words, PrintStream out, Map<String, Supplier<Object>> extras) {
        Minecraft mc = host.minecraft;
        switch (words[0]) {
            case "give" -> player(mc).getInventory().add(stack(words));
            // Index 40 of the player inventory is the off-hand slot.
            case "offhand" -> player(mc).getInventory().setItem(40, stack(words));
            // The slot number is not range-checked.
            case "select" -> player(mc).getInventory().selected = number(words, 1, null);
            case "use" -> {
                // Press taps the key for one host tick, while hold and release only set the key
                // and leave it that way.
                switch (choice(words, "press", "hold", "release")) {
                    case 0 -> press(host, mc.options.keyUse);
                    case 1 -> mc.options.keyUse.setDown(true);
                    default -> mc.options.keyUse.setDown(false);
                }
            }
            case "attack" -> press(host, mc.options.keyAttack);
            // Sets the client and the server player together, so both sides see the same sneak
            // state.
            case "sneak" -> {
                boolean on = choice(words, "on", "off") == 0;
                player(mc).setShiftKeyDown(on);
                host.serverPlayer().setShiftKeyDown(on);
            }
            // A name other than none, chat or container opens a plain Screen built from that name.
            case "screen" -> {
                String name = arg(words, 1, null);
                mc.setScreen(switch (name) {
                    case "none" -> null;
                    case "chat" -> new ChatScreen();
                    case "container" -> new AbstractContainerScreen<>("container");
                    default -> new Screen(name);
                });
            }
            case "aim" -> {
                // Block and chest (indexes 0 and 3) place a block at the origin first, entity aims
                // at the server player, and villager aims at a fresh entity.
                int target = choice(words, "block", "entity", "none", "chest", "villager");
                if (target == 0 || target == 3) {
                    mc.level.setBlock(BlockPos.ZERO, (target == 0 ? Blocks.STONE : Blocks.CHEST).defaultBlockState());
                }
                mc.hitResult = switch (target) {
                    case 1 -> new EntityHitResult(host.serverPlayer());
                    case 4 -> new EntityHitResult(new Entity(EntityType.VILLAGER, mc.level, UUID.randomUUID()) {
                    });
                    case 2 -> new BlockHitResult(true);
                    default -> new BlockHitResult(false);
                };
            }
            case "key" -> {
                int key = number(words, 1, null);
                // Sends action 1 and then 0, GLFW's press and release, with one host tick between
                // them.
                mc.keyboardHandler.keyPress(0L, key, 0, 1, 0);
                host.tick();
                mc.keyboardHandler.keyPress(0L, key, 0, 0, 0);
            }
            // The vertical scroll amount is parsed as an int, so only whole steps can be given.
            case "scroll" -> mc.mouseHandler.onScroll(0L, 0.0D, number(words, 1, null));
            case "camera" -> mc.options.setCameraType(choice(words, "first", "third") == 0 ? CameraType.FIRST_PERSON : CameraType.THIRD_PERSON_BACK);
            // For each client pack, prints every resource in every namespace it has; the opened
            // pack is closed again before the next one.
            case "packs" -> mc.clientPackSource.listPacks().forEach((id, pack) -> {
                List<String> resources = new ArrayList<>();
                try (PackResources opened = pack.open()) {
                    for (String namespace : opened.getNamespaces(PackType.CLIENT_RESOURCES)) {
                        opened.listResources(PackType.CLIENT_RESOURCES, namespace, "", (location, resource) -> resources.add(location.toString()));
                    }
                }
                out.println("  pack " + id + " (" + pack.location().title() + "): " + resources);
            });
            case "skin" -> player(mc).setSkin(new PlayerSkin(choice(words, "slim", "wide") == 0 ? PlayerSkin.Model.SLIM : PlayerSkin.Model.WIDE));
            // Both the key and the value are required.
            case "config" -> host.setConfig(arg(words, 1, null), arg(words, 2, null));
            case "tick" -> {
                // With no count it runs one tick; zero or a negative count runs none.
                for (int i = number(words, 1, "1"); i > 0; i--) {
                    host.tick();
                }
            }
            case "food" -> player(mc).getFoodData().setFoodLevel(number(words, 1, null));
            case "disconnect" -> host.disconnect();
            case "join" -> host.join();
            case "stop-server" -> host.stopServer();
            case "state" -> printState(mc, out, extras);
            // Like every other bad argument, this becomes a line-numbered error in run.
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    /**
     * Keeps the key down for exactly one host tick, so the game sees a single press.
     */
    private static void press(Host host, KeyMapping key) {
        key.setDown(true);
        host.tick();
        key.setDown(false);
    }

    /**
     * Player lines are printed only when there is a player, but the camera, sounds, hands, HUD and
     * extras are printed in every case. Each extra's supplier is evaluated at print time, in
     * insertion order.
     */
    private static void printState(Minecraft mc, PrintStream out, Map<String, Supplier<Object>> extras) {
        LocalPlayer player = mc.player;
        if (player == null) {
            out.println("  no player");
        } else {
            Inventory inventory = player.getInventory();
            Map<Integer, ItemStack> slots = new LinkedHashMap<>();
            // Only non-empty slots of the items list are shown, keyed by their index.
            for (int slot = 0; slot < inventory.items.size(); slot++) {
                if (!inventory.items.get(slot).isEmpty()) {
                    slots.put(slot, inventory.items.get(slot));
                }
            }
            out.println("  main hand: " + player.getMainHandItem() + " (slot " + inventory.selected + "), off hand: " + player.getOffhandItem());
            out.println("  food: " + player.getFoodData().getFoodLevel() + ", saturation " + player.getFoodData().getSaturationLevel());
            out.println("  inventory: " + slots);
        }
        Camera camera = mc.gameRenderer.getMainCamera();
        out.println("  sounds: " + mc.getSoundManager().getPlayingSounds());
        out.println("  camera: yaw " + camera.getYRot() + ", pitch " + camera.getXRot() + ", roll " + camera.getRoll());
        out.println("  drawn hands: " + mc.gameRenderer.itemInHandRenderer.drawnHands);
        out.println("  hud: " + (mc.gui.hotbarDrawn ? "shown" : "hidden") + ", screen: " + mc.screen);
        extras.forEach((name, value) -> out.println("  " + name + ": " + value.get()));
    }

    /**
     * Throws IllegalArgumentException rather than returning null, so a command given before join
     * fails with its line number.
     */
    private static LocalPlayer player(Minecraft mc) {
        if (mc.player == null) {
            throw new IllegalArgumentException("no player (join first)");
        }
        return mc.player;
    }

    /**
     * ResourceLocation.parse fills in the minecraft namespace when none is given, so give apple
     * yields one minecraft:apple and give minecraft:apple 3 yields three.
     */
    private static ItemStack stack(String[] words) {
        ResourceLocation id = ResourceLocation.parse(arg(words, 1, null));
        if (!BuiltInRegistries.ITEM.containsKey(id)) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return new ItemStack(BuiltInRegistries.ITEM.get(id), number(words, 2, "1"));
    }

    /**
     * A null fallback marks the argument as required, and the index counts the command word as 0,
     * so missing argument 2 names the word after the first argument.
     */
    private static String arg(String[] words, int index, String fallback) {
        if (index < words.length) {
            return words[index];
        }
        if (fallback == null) {
            throw new IllegalArgumentException("missing argument " + index);
        }
        return fallback;
    }

    private static int number(String[] words, int index, String fallback) {
        return Integer.parseInt(arg(words, index, fallback));
    }

    /**
     * Always matches word 1 against the choices and returns its index, so camera third gives 1.
     */
    private static int choice(String[] words, String... choices) {
        String word = arg(words, 1, null);
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].equals(word)) {
                return i;
            }
        }
        throw new IllegalArgumentException("expected one of " + String.join("|", choices));
    }
}
