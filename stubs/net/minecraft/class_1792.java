// Stand-in for Minecraft's Item (class_1792), with its Settings and TooltipContext.
package net.minecraft;

import java.util.List;

public class class_1792 {
    /**
     * The settings are ignored in this stub, unlike Minecraft, where the item takes its stack
     * limit from them.
     */
    public class_1792(class_1793 settings) {
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    public interface class_9635 {
    }
}
