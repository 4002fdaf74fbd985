// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, game mode, UUID and action bar.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    private final UUID uuid = UUID.randomUUID();
    private final class_1661 inventory = new class_1661();
    private final boolean creative;
    /** The last message shown above the hotbar; chat is not stood in. */
    public class_2561 actionBarMessage;

    public class_1657(boolean creative) {
        this.creative = creative;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.field_7547.get(inventory.field_7545) : inventory.field_7544.get(0);
    }

    public boolean method_56992() {
        return creative;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBarMessage = message;
        }
    }

    public UUID method_5667() {
        return uuid;
    }
}
