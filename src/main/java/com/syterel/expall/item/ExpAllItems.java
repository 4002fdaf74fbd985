/*
 * Creates and registers the mod's seven single-stack toggleable items under the mod's namespace,
 * then adds them to one creative item group. Each static field is filled through settings() and
 * register() when the class is first initialised. The same id string goes to both the registry
 * and, for charms, the item's text keys. registerModItems only attaches the item-group listener,
 * and the listener adds the items in field order.
 */
package com.syterel.expall.item;

import com.syterel.expall.ExpAll;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ExpAllItems {
    /**
     * The static initialisers run in declaration order the first time the class is used. Calling
     * registerModItems therefore registers every item before the listener that refers to them is
     * attached.
     */
    public static final class_1792 EXP_ALL = register("exp_all", new ExpAllItem(settings()));
    public static final class_1792 CATCHING_CHARM = register("catching_charm", new CharmItem(settings(), "catching_charm"));
    public static final class_1792 EXP_CHARM = register("exp_charm", new CharmItem(settings(), "exp_charm"));
    public static final class_1792 GLIMMERING_CHARM = register("glimmering_charm", new CharmItem(settings(), "glimmering_charm"));
    public static final class_1792 OVAL_CHARM = register("oval_charm", new CharmItem(settings(), "oval_charm"));
    public static final class_1792 SHINY_CHARM = register("shiny_charm", new CharmItem(settings(), "shiny_charm"));
    public static final class_1792 MARK_CHARM = register("mark_charm", new CharmItem(settings(), "mark_charm"));

    public static void registerModItems() {
        ExpAll.LOGGER.info("Registering Mod Items for expall");
        // This listener runs each time the group's entries are built, not right away. It appends
        // the seven items in the same order as the fields above.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(EXP_ALL);
            entries.method_45421(CATCHING_CHARM);
            entries.method_45421(EXP_CHARM);
            entries.method_45421(GLIMMERING_CHARM);
            entries.method_45421(OVAL_CHARM);
            entries.method_45421(SHINY_CHARM);
            entries.method_45421(MARK_CHARM);
        });
    }

    /**
     * Registers the item under the mod id namespace with the given path, so "exp_all" and the mod
     * id form the full identifier. It returns the item the registry call gives back, and that
     * value is stored in the field.
     */
    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(ExpAll.MOD_ID, id), item);
    }

    /**
     * A new settings object is made for each item with a maximum stack size of 1. This keeps each
     * toggle flag on its own single stack.
     */
    private static class_1792.class_1793 settings() {
        return new class_1792.class_1793().method_7889(1);
    }
}
