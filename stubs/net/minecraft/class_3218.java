// Stand-in for Minecraft's ServerWorld (class_3218): block entities by position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3218 extends class_1937 {
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_3218() {
        super(false);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }
}
