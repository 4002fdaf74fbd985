// Stand-in for Minecraft's NbtCompound (class_2487): the boolean entries the mod stores.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> entries = new HashMap<>();

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(entries.get(key));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, value);
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.entries.putAll(entries);
        return copy;
    }
}
