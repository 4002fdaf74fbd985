/*
 * A ToggleableItem with the fixed id exp_all that keeps its on/off flag under ExpAllEnabled.
 */
package com.syterel.expall.item;

import net.minecraft.class_1792;

public final class ExpAllItem extends ToggleableItem {
    public ExpAllItem(class_1792.class_1793 settings) {
        super(settings, "exp_all", "ExpAllEnabled");
    }
}
