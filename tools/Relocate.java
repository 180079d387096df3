import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Renames served library classes inside a class folder, so that a thin class of the old name (in stubs/java) can
 * hand on to the served one: usage `Relocate DIR old/Name=new/Name ...`. Inner classes (old/Name$X) follow their
 * outer class; every reference in DIR is rewritten. A pair ending in '/' (old/pkg/=new/pkg/) renames a whole package.
 */
public class Relocate {
    public static void main(String[] args) throws IOException {
        Path dir = Path.of(args[0]);
        Map<String, String> names = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=");
            names.put(pair[0], pair[1]);
        }
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                int cut = name.indexOf('$');
                String outer = cut < 0 ? name : name.substring(0, cut);
                String to = names.get(outer);
                for (Map.Entry<String, String> e : names.entrySet()) {
                    if (to == null && e.getKey().endsWith("/") && outer.startsWith(e.getKey())) {
                        to = e.getValue() + outer.substring(e.getKey().length());
                    }
                }
                return to == null ? name : to + name.substring(outer.length());
            }
        };
        List<Path> classes;
        try (Stream<Path> files = Files.walk(dir)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            String name = dir.relativize(file).toString().replace('\\', '/');
            name = name.substring(0, name.length() - ".class".length());
            String mapped = remapper.map(name);
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            byte[] out = writer.toByteArray();
            if (!mapped.equals(name)) {
                Files.delete(file);
                file = dir.resolve(mapped + ".class");
                Files.createDirectories(file.getParent());
            }
            Files.write(file, out);
        }
    }
}
