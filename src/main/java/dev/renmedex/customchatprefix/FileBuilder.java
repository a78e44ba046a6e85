/*
 * Keeps one YAML file's top-level keys in an in-memory map. The constructor loads the file if it
 * exists, and setValue, getString and contains act only on that map. save writes the whole map
 * back, so edits are lost unless it is called. I/O errors come out as RuntimeException.
 */
package dev.renmedex.customchatprefix;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileBuilder {

    private final Path file;
    private Map<String, Object> values = new LinkedHashMap<>();

    public FileBuilder(String path, String name) {
        file = Path.of(path, name);
        if(exist()) {
            try {
                values = new Yaml().load(Files.readString(file));
            } catch(IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public boolean exist() {
        return Files.exists(file);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        // Throws ClassCastException when the stored value is not a String, for example a YAML
        // number.
        return (String) values.get(key);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void save() {
        try {
            // Files.writeString cannot create missing folders, so they are made first.
            Files.createDirectories(file.getParent());
            Files.writeString(file, new Yaml().dumpAsMap(values));
        } catch(IOException e) {
            throw new RuntimeException(e);
        }
    }
}
