// Stand-in for Minecraft's Text (class_2561): a translatable text, shown through the translations
// that the host loaded from the mods' en_us.json.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public record class_2561(String key, Object... args) {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static class_2561 method_43471(String key) { return new class_2561(key); } // translatable
    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); } // translatable
    public class_2561 method_27692(class_124 formatting) { return this; } // formatted: no colours here

    public String getString() {
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        return String.format(TRANSLATIONS.getOrDefault(key, key), shown);
    }
}
