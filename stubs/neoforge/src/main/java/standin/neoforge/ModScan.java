// Stand-in host (the loader's part): what FML reads of a mod before loading it, from its
// META-INF/neoforge.mods.toml and, without loading them, its classes' annotations.
package standin.neoforge;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.regex.*;
import java.util.stream.Stream;

import org.objectweb.asm.*;

record ModScan(String modId, List<String> mixinConfigs, List<String> modClasses, List<Subscriber> subscribers) {
    static final String METADATA = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    /**
     * The metadata is read by regular expression rather than a TOML parser, so only the first
     * modId line counts, and a mixin entry is found only when config is the first key after its
     * [[mixins]] header.
     */
    private static final Pattern MIXIN = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");

    record Subscriber(String className, List<String> dists, boolean modBus) {
    }

    static List<ModScan> scanClassPath() throws IOException {
        List<ModScan> mods = new ArrayList<>();
        for (URL metadata : Collections.list(ModScan.class.getClassLoader().getResources(METADATA))) {
            String toml;
            try (InputStream in = metadata.openStream()) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher modId = MOD_ID.matcher(toml);
            if (!modId.find()) {
                throw new IllegalStateException("No modId in " + metadata);
            }
            List<String> mixins = new ArrayList<>();
            Matcher mixin = MIXIN.matcher(toml);
            while (mixin.find()) {
                mixins.add(mixin.group(1));
            }
            ModScan mod = new ModScan(modId.group(1), mixins, new ArrayList<>(), new ArrayList<>());
            for (byte[] classBytes : classFiles(metadata)) {
                mod.read(classBytes);
            }
            mods.add(mod);
        }
        return mods;
    }

    private static List<byte[]> classFiles(URL metadata) throws IOException {
        List<byte[]> classes = new ArrayList<>();
        if ("jar".equals(metadata.getProtocol())) {
            JarFile jar = ((JarURLConnection) metadata.openConnection()).getJarFile();
            for (var entry : Collections.list(jar.entries())) {
                if (entry.getName().endsWith(".class")) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        classes.add(in.readAllBytes());
                    }
                }
            }
            return classes;
        }
        Path root;
        try {
            root = Paths.get(metadata.toURI()).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                classes.add(Files.readAllBytes(file));
            }
        }
        return classes;
    }

    private void read(byte[] classBytes) {
        new ClassReader(classBytes).accept(new ClassVisitor(Opcodes.ASM9) {
            private String className;

            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                className = name.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if ("Lnet/neoforged/fml/common/Mod;".equals(descriptor)) {
                    modClasses.add(className);
                }
                if (!"Lnet/neoforged/fml/common/EventBusSubscriber;".equals(descriptor)) {
                    return null;
                }
                List<String> dists = new ArrayList<>();
                boolean[] modBus = {false};
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visitEnum(String name, String enumDescriptor, String value) {
                        if ("bus".equals(name)) {
                            modBus[0] = "MOD".equals(value);
                        }
                    }

                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String elementName, String enumDescriptor, String value) {
                                dists.add(value);
                            }
                        };
                    }

                    @Override
                    public void visitEnd() {
                        // The modid element is not read, so each subscriber joins the mod whose
                        // file holds it, while FML skips a subscriber whose modid names another
                        // mod.
                        subscribers.add(new Subscriber(className, dists, modBus[0]));
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
    }
}
