// Builds the Fabric stand-in: the Mojang-named stand-in classes, and the Fabric ones written beside
// them, with Minecraft's classes and members renamed to the intermediary names that
// intermediary.tsv gives. The build runs it: Remap <output folder> <input folder>...
package standin.fabric;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public final class Remap extends Remapper {
    private final Map<String, String> classes = new HashMap<>();
    private final Map<String, String> members = new HashMap<>();
    private final Map<String, List<String>> parents = new HashMap<>();

    private Remap() throws IOException {
        try (BufferedReader table = new BufferedReader(new InputStreamReader(
                Remap.class.getResourceAsStream("intermediary.tsv"), StandardCharsets.UTF_8))) {
            String owner = null;
            for (String line = table.readLine(); line != null; line = table.readLine()) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] columns = line.strip().split("\t");
                // Indented rows rename members of the class row above, keyed owner.name or
                // owner.name plus descriptor.
                if (line.startsWith("\t")) {
                    members.put(owner + "." + columns[0], columns[1]);
                } else {
                    owner = columns[0].startsWith("com/") ? columns[0] : "net/minecraft/" + columns[0];
                    classes.put(owner, columns[1].contains("/") ? columns[1] : "net/minecraft/" + columns[1]);
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Remap remap = new Remap();
        Path output = Path.of(args[0]);
        Map<String, byte[]> classFiles = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            Path input = Path.of(args[i]);
            try (Stream<Path> files = Files.walk(input)) {
                for (Path file : files.filter(Files::isRegularFile).toList()) {
                    if (file.toString().endsWith(".class")) {
                        byte[] bytes = Files.readAllBytes(file);
                        ClassReader reader = new ClassReader(bytes);
                        List<String> supers = new ArrayList<>(List.of(reader.getInterfaces()));
                        if (reader.getSuperName() != null) {
                            supers.add(0, reader.getSuperName());
                        }
                        remap.parents.put(reader.getClassName(), supers);
                        classFiles.put(reader.getClassName(), bytes);
                    }
                }
            }
        }
        // Every input is read first so that find knows all parents before any class is rewritten.
        for (Map.Entry<String, byte[]> classFile : classFiles.entrySet()) {
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(classFile.getValue()).accept(new ClassRemapper(writer, remap), 0);
            Path target = output.resolve(remap.map(classFile.getKey()) + ".class");
            Files.createDirectories(target.getParent());
            Files.write(target, writer.toByteArray());
        }
    }

    @Override
    public String map(String internalName) {
        String mapped = classes.get(internalName);
        // An unlisted nested class takes its outer class's new name, so A$B becomes X$B when A
        // maps to X.
        int nested = internalName.lastIndexOf('$');
        if (mapped == null && nested > 0) {
            String outer = map(internalName.substring(0, nested));
            return outer.equals(internalName.substring(0, nested)) ? internalName : outer + internalName.substring(nested);
        }
        return mapped == null ? internalName : mapped;
    }

    @Override
    public String mapMethodName(String owner, String name, String descriptor) {
        return find(owner, name, descriptor);
    }

    @Override
    public String mapFieldName(String owner, String name, String descriptor) {
        return find(owner, name, null);
    }

    @Override
    public String mapRecordComponentName(String owner, String name, String descriptor) {
        return find(owner, name, null);
    }

    @Override
    public String mapInvokeDynamicMethodName(String name, String descriptor) {
        Type owner = Type.getReturnType(descriptor);
        return owner.getSort() == Type.OBJECT ? find(owner.getInternalName(), name, null) : name;
    }

    /**
     * Exact descriptor key, then bare name, then each recorded parent, superclass first; the first
     * renamed result wins, else the name stays.
     */
    private String find(String owner, String name, String descriptor) {
        String mapped = descriptor == null ? null : members.get(owner + "." + name + descriptor);
        if (mapped == null) {
            mapped = members.get(owner + "." + name);
        }
        if (mapped != null) {
            return mapped;
        }
        for (String parent : parents.getOrDefault(owner, List.of())) {
            String inherited = find(parent, name, descriptor);
            if (!inherited.equals(name)) {
                return inherited;
            }
        }
        return name;
    }
}
