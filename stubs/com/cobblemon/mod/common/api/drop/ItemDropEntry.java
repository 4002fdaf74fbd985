// Stand-in for Cobblemon's ItemDropEntry: an item id and a quantity.
package com.cobblemon.mod.common.api.drop;

import net.minecraft.class_2960;

public class ItemDropEntry implements DropEntry {
    private class_2960 item;
    private int quantity = 1;

    public class_2960 getItem() {
        return item;
    }

    public void setItem(class_2960 item) {
        this.item = item;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
