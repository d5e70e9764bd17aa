// Stand-in for NeoForge 21.1 / FML.
package net.neoforged.neoforge.common;

import java.util.*;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Map.copyOf(values);
    }

    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> sections = new ArrayList<>();

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        /**
         * Comment lines are dropped here, while NeoForge writes them into the config file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            List<String> fullPath = new ArrayList<>(sections);
            fullPath.add(path);
            BooleanValue value = new BooleanValue(String.join(".", fullPath), defaultValue);
            values.put(value.getPath(), value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private T value;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.value = defaultValue;
        }

        public String getPath() {
            return path;
        }

        /**
         * This returns the held value even before any config has loaded, where NeoForge throws.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }
}
