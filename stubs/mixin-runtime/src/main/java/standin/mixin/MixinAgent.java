// Stand-in for the mod loader's mixin bootstrap (what Fabric Loader / NeoForge start before the game):
// a Java agent that boots Mixin and passes every loaded class through Mixin's transformer.
package standin.mixin;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {

    /** Classes of these packages never go through Mixin: the JDK, Mixin itself, its libraries and test tooling. */
    private static final String[] SKIPPED = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
        "com.llamalad7.mixinextras.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
        "org.apache.maven.", "standin.mixin.", "org.slf4j.", "org.apache.logging.", "org.joml.",
        "net.neoforged.bus.", "net.jodah."
    };

    /** Set while this thread runs Mixin, so classes loaded meanwhile pass through untouched. */
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);

    /** Classes whose transformation failed, with the failure; such a class never loads. */
    private static final Map<String, Throwable> FAILURES = new ConcurrentHashMap<>();

    /** The mod's mixin configs (Mixins.getConfigs() forgets them once they are selected). */
    private static final List<Config> CONFIGS = new CopyOnWriteArrayList<>();

    private static volatile IMixinTransformer transformer;
    private static boolean started;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        transformer = StandInMixinService.transformer();
        inst.addTransformer(new Transformer());
    }

    /** Adds the mod's mixin configs and moves Mixin to the phase where they apply; call once, before any target loads. */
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

    /*
     * Whatever a ClassFileTransformer throws, the JVM swallows and defines the original bytes, so a mixin that
     * does not apply would be silently skipped. Instead the failure is printed to stderr and the class is
     * answered with a class file whose own name is illegal and carries the failure: the JVM's format check
     * rejects it and the load of the class throws ClassFormatError ("Illegal class name "mixin failed ..."").
     * The class stays failed: every later attempt to load it gets the same answer.
     */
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
                // Loaded while Mixin works on another class: left as is, but Mixin may ask whether it is loaded.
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
                    // Mixin hands back the very same array when it applied nothing, as it does for every class
                    // while a failed mixin has left it in its error state: don't let a mixin target load bare.
                    throw new IllegalStateException("Mixin applied nothing to mixin target " + name
                        + " (after a failed mixin Mixin may stop applying mixins; see the earlier failure)");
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
