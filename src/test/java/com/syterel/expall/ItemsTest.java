/*
 * Checks the seven items: their registry ids and their order in the creative tab listing, toggling
 * by use in creative mode with the changed name and action bar message, and their tooltips. It
 * also checks the ModCompat lookups, which count only enabled stacks, in the inventory or, with
 * Trinkets loaded, in trinket slots.
 */
package com.syterel.expall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syterel.expall.compat.ModCompat;
import com.syterel.expall.item.ExpAllItems;
import com.syterel.expall.item.ToggleableItem;

import dev.emi.trinkets.api.TrinketsApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_5250;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemsTest {
    @BeforeEach
    void reset() {
        Game.reset();
    }

    @Test
    void sevenItemsAreRegisteredAndListedInIngredients() {
        List<class_1792> expected = List.of(ExpAllItems.EXP_ALL, ExpAllItems.CATCHING_CHARM, ExpAllItems.EXP_CHARM,
                ExpAllItems.GLIMMERING_CHARM, ExpAllItems.OVAL_CHARM, ExpAllItems.SHINY_CHARM, ExpAllItems.MARK_CHARM);
        List<String> ids = List.of("exp_all", "catching_charm", "exp_charm", "glimmering_charm", "oval_charm", "shiny_charm", "mark_charm");
        for (int index = 0; index < ids.size(); index++) {
            // Each id under the expall namespace must resolve to the item at the same index.
            assertEquals(expected.get(index), class_7923.field_41178.method_10223(class_2960.method_60655("expall", ids.get(index))));
        }
        List<class_1792> entries = new ArrayList<>();
        // Invokes the tab's modify-entries event with a collector; the items must come in exactly
        // the expected order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).invoker().modifyEntries(entries::add);
        assertEquals(expected, entries);
    }

    @Test
    void creativeUseTogglesNameAndSendsMessage() {
        class_3222 player = Game.player(ExpAllItems.EXP_ALL);
        class_1799 stack = player.method_5998(class_1268.field_5808);
        class_3218 world = new class_3218();

        assertName("Exp. All (Enabled)", Set.of(class_124.field_1060, class_124.field_1067), stack);
        // A creative-mode use must not pass; it flips the stack to disabled, changes the
        // formatting of the state part and sends the action bar message.
        assertNotEquals(class_1269.field_5811, ExpAllItems.EXP_ALL.method_7836(world, player, class_1268.field_5808).method_5467());
        assertName("Exp. All (Disabled)", Set.of(class_124.field_1061, class_124.field_1067), stack);
        assertEquals("Exp. All disabled", player.actionBarMessage.getString());
        // A second use flips it back.
        ExpAllItems.EXP_ALL.method_7836(world, player, class_1268.field_5808);
        assertName("Exp. All (Enabled)", Set.of(class_124.field_1060, class_124.field_1067), stack);
        assertEquals("Exp. All enabled", player.actionBarMessage.getString());

        List<class_2561> tooltip = new ArrayList<>();
        // The Mark Charm tooltip is built with the Exp. All stack and null arguments, and gives
        // its description line and the creative-use hint.
        ExpAllItems.MARK_CHARM.method_7851(stack, null, tooltip, null);
        assertEquals(List.of("Raises the chance that caught Pokémon carry a mark", "Use in Creative mode to turn it on or off"),
                tooltip.stream().map(class_2561::getString).toList());
    }

    @Test
    void nonCreativeUsePassesAndChangesNothing() {
        // This player is built with false, unlike Game.player, so the use passes and leaves the
        // stack enabled.
        class_3222 player = new class_3222(false);
        class_1799 stack = new class_1799(ExpAllItems.SHINY_CHARM);
        player.method_31548().field_7547.set(0, stack);
        assertEquals(class_1269.field_5811, ExpAllItems.SHINY_CHARM.method_7836(new class_3218(), player, class_1268.field_5808).method_5467());
        assertTrue(((ToggleableItem) ExpAllItems.SHINY_CHARM).isEnabled(stack));
    }

    private static void assertName(String expected, Set<class_124> stateFormatting, class_1799 stack) {
        class_2561 name = stack.method_7909().method_7864(stack);
        System.out.println(name.getString());
        assertEquals(expected, name.getString());
        // Reads the name through the stack's item and checks the formatting of its third sibling,
        // assuming the name is a class_5250 with at least three siblings.
        assertEquals(stateFormatting, ((class_5250) ((class_5250) name).method_10855().get(2)).formatting);
    }

    @Test
    void hasItemCountsEnabledItemsInInventoryAndTrinketSlots() {
        class_3222 player = Game.player(ExpAllItems.EXP_CHARM);
        assertTrue(ModCompat.hasItem(player, ExpAllItems.EXP_CHARM));
        assertFalse(ModCompat.hasItem(player, ExpAllItems.EXP_ALL));
        ((ToggleableItem) ExpAllItems.EXP_CHARM).setEnabled(player.method_31548().field_7547.get(0), false);
        // A disabled stack no longer counts.
        assertFalse(ModCompat.hasItem(player, ExpAllItems.EXP_CHARM));

        class_1799 equipped = new class_1799(ExpAllItems.EXP_ALL);
        TrinketsApi.getTrinketComponent(player).orElseThrow().getAllEquipped().add(new class_3545<>("chest/exp_all", equipped));
        // An enabled Exp. All in a trinket slot is ignored until Trinkets is marked loaded, and
        // ignored again once it is disabled.
        assertFalse(ModCompat.hasEquippedExpAll(player));
        Game.reset("trinkets");
        assertTrue(ModCompat.hasEquippedExpAll(player));
        ((ToggleableItem) ExpAllItems.EXP_ALL).setEnabled(equipped, false);
        assertFalse(ModCompat.hasEquippedExpAll(player));
    }
}
