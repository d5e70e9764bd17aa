// Stand-in for the mod loader's mixin bootstrap (what Fabric Loader / NeoForge start before the game):
// a Java agent that boots Mixin and passes every loaded class through Mixin's transformer.
package standin.mixin;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.*;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import org.objectweb.asm.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;

public final class MixinAgent {
    private static final String[] SKIPPED = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
        "com.llamalad7.mixinextras.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
        "org.apache.maven.", "standin.mixin.", "org.slf4j.", "org.apache.logging.", "org.joml.",
        "net.neoforged.bus.", "net.jodah."
    };

    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);

    private static final Map<String, Throwable> FAILURES = new ConcurrentHashMap<>();

    private static final List<Config> CONFIGS = new CopyOnWriteArrayList<>();

    private static volatile IMixinTransformer transformer;
    private static Instrumentation instrumentation;
    private static boolean started;

    /**
     * Mixin boots here from a Java agent before main, whereas a loader boots it from its own
     * launcher code, so nothing here runs without -javaagent.
     */
    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        transformer = StandInMixinService.transformer();
        instrumentation = inst;
        inst.addTransformer(new Transformer());
    }

    /**
     * All configs are registered in one call and Mixin is moved through INIT to DEFAULT at once,
     * whereas a loader collects configs from each mod's metadata as the game starts.
     */
    public static synchronized void start(Collection<String> configs) {
        if (started) {
            throw new IllegalStateException("MixinAgent.start was already called");
        }
        if (transformer == null) {
            throw new IllegalStateException("Mixin agent not installed: run the JVM with -javaagent:<path>/mixin-runtime.jar");
        }
        started = true;
        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        CONFIGS.addAll(Mixins.getConfigs());
        gotoPhase(MixinEnvironment.Phase.INIT);
        gotoPhase(MixinEnvironment.Phase.DEFAULT);
        MixinExtrasBootstrap.init();
    }

    private static void gotoPhase(MixinEnvironment.Phase phase) {
        try {
            Method method = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            method.setAccessible(true);
            method.invoke(null, phase);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not move Mixin to phase " + phase, e);
        }
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMixinTarget(String name) {
        for (Config config : CONFIGS) {
            if (config.getConfig().getTargets().contains(name)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] rejected(String name, Throwable failure) {
        Throwable cause = failure;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        String message = "mixin failed for " + name + ", stack trace on stderr. " + failure
            + (cause != failure ? " <- " + cause : "");
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, message.length() > 1000 ? message.substring(0, 1000) : message,
            null, "java/lang/Object", null);
        writer.visitEnd();
        return writer.toByteArray();
    }

    /**
     * A loader's class loader asks Mixin for these generated classes when they are first looked
     * up; here each name matching the pattern in the transformed bytes is generated and defined at
     * once, and is left undefined if no class of the same package and loader is loaded yet.
     */
    private static void defineSyntheticClasses(ClassLoader loader, String internalName, byte[] bytes) throws ReflectiveOperationException {
        Matcher matcher = Pattern.compile(Pattern.quote(internalName + "$Anonymous$") + "[0-9a-f]+").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        Set<String> names = new LinkedHashSet<>();
        while (matcher.find()) {
            names.add(matcher.group());
        }
        String packageName = internalName.substring(0, internalName.lastIndexOf('/') + 1).replace('/', '.');
        for (String name : names) {
            byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'));
            for (Class<?> neighbour : instrumentation.getAllLoadedClasses()) {
                if (generated != null && neighbour.getClassLoader() == loader && neighbour.getName().startsWith(packageName)
                    && neighbour.getName().lastIndexOf('.') == packageName.length() - 1) {
                    MethodHandles.privateLookupIn(neighbour, MethodHandles.lookup()).defineClass(generated);
                    break;
                }
            }
        }
    }

    private static final class Transformer implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            if (loader == null || loader == ClassLoader.getPlatformClassLoader() || internalName == null
                || redefined != null) {
                return null;
            }
            String name = internalName.replace('/', '.');
            if (skipped(name)) {
                return null;
            }
            if (TRANSFORMING.get()) {
                StandInMixinService.classLoaded(name);
                return null;
            }
            Throwable failed = FAILURES.get(name);
            if (failed != null) {
                return rejected(name, failed);
            }
            TRANSFORMING.set(true);
            try {
                byte[] result = transformer.transformClassBytes(name, name, bytes);
                if (result == bytes && isMixinTarget(name)) {
                    throw new IllegalStateException("Mixin applied nothing to mixin target " + name
                        + " (after a failed mixin Mixin may stop applying mixins; see the earlier failure)");
                }
                if (result != bytes) {
                    defineSyntheticClasses(loader, internalName, result);
                }
                return result == bytes ? null : result;
            } catch (Throwable t) {
                System.err.println("[mixin-runtime] Mixin failed to transform " + name + ":");
                t.printStackTrace();
                FAILURES.put(name, t);
                return rejected(name, t);
            } finally {
                TRANSFORMING.set(false);
                StandInMixinService.classLoaded(name);
            }
        }
    }
}
