/*
 * A ToggleableItem that keeps its on/off flag under CharmEnabled and uses its own id in its text
 * keys.
 */
package com.syterel.expall.item;

import net.minecraft.class_1792;

public final class CharmItem extends ToggleableItem {
    public CharmItem(class_1792.class_1793 settings, String itemId) {
        super(settings, itemId, "CharmEnabled");
    }
}
