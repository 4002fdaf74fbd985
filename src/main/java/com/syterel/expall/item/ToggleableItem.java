/*
 * An item that switches an on/off flag stored in its stack's custom NBT data when it is used, and
 * shows that state in its name. isEnabled and setEnabled read and write the flag, and both are
 * public so other code can check a stack. use flips the flag and tells the server player. getName
 * adds a coloured state word, and the tooltip adds two translated lines. The flag key and item id
 * come from the subclass, so each item type keeps its own flag and texts.
 */
package com.syterel.expall.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class ToggleableItem extends class_1792 {
    /**
     * Used only to build the tooltip and message translation keys.
     */
    private final String itemId;
    /**
     * The NBT key that holds the boolean flag in the stack's custom data.
     */
    private final String enabledKey;

    public ToggleableItem(class_1792.class_1793 settings, String itemId, String enabledKey) {
        super(settings);
        this.itemId = itemId;
        this.enabledKey = enabledKey;
    }

    /**
     * Flips the flag on the held stack when method_56992 on the user returns true. Otherwise the
     * stack passes through and nothing changes.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!user.method_56992()) {
            return class_1271.method_22430(stack);
        }

        // The flag is read before it is written. For example, a stack with no stored flag counts
        // as enabled, so it becomes disabled on the first toggle.
        boolean enabled = !this.isEnabled(stack);
        this.setEnabled(stack, enabled);

        // Only the server-side player gets the message, shown as an overlay, so the client-side
        // call of use sends nothing.
        if (user instanceof class_3222 serverPlayer) {
            serverPlayer.method_7353(class_2561.method_43471(enabled ? this.messageKey("enabled") : this.messageKey("disabled")), true);
        }

        // Returns success on both sides, and world.method_8608() decides the second argument of
        // the result.
        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Builds the name as the normal name, a space, then "enabled" in bold green or "disabled" in
     * bold red, from the current flag.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        boolean enabled = this.isEnabled(stack);
        class_5250 state = class_2561.method_43471(enabled ? "text.expall.item_state.enabled" : "text.expall.item_state.disabled")
                .method_27695(enabled ? class_124.field_1060 : class_124.field_1061, class_124.field_1067);

        return class_2561.method_43473()
                .method_10852(super.method_7864(stack))
                .method_27693(" ")
                .method_10852(state);
    }

    /**
     * The item-specific description line comes before the shared toggle hint, and both come before
     * any lines the parent adds.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.expall." + this.itemId + ".tooltip"));
        tooltip.add(class_2561.method_43471("tooltip.expall.toggle"));
        super.method_7851(stack, context, tooltip, type);
    }

    /**
     * If the stack has no custom data, an empty default is used, so a fresh stack reads as
     * enabled.
     */
    public boolean isEnabled(class_1799 stack) {
        class_9279 component = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = component.method_57461();

        // Items without a stored flag count as enabled
        return !nbt.method_10545(this.enabledKey) || nbt.method_10577(this.enabledKey);
    }

    /**
     * Puts the boolean into the NBT read from the component, then sets a new component built from
     * that NBT back on the stack, so the change is kept on the stack.
     */
    public void setEnabled(class_1799 stack, boolean enabled) {
        class_9279 component = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = component.method_57461();

        nbt.method_10556(this.enabledKey, enabled);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * For example, itemId "exp_all" and state "enabled" give "message.expall.exp_all.enabled".
     */
    private String messageKey(String state) {
        return "message.expall." + this.itemId + "." + state;
    }
}
