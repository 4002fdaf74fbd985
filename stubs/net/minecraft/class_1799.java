// Stand-in for Minecraft's ItemStack (class_1799): an item with data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Only a null item counts as empty here; Minecraft also treats air or a count below one as
     * empty.
     */
    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    public <T> void method_57379(class_9331<? super T> type, T value) {
        components.put(type, value);
    }
}
