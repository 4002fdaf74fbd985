/*
 * Drives the mod's client side. Each config test opens the screen from the Mod Menu factory,
 * clicks buttons found by label prefix, renders to a recording context, and checks both the drawn
 * texts and the saved config. The last test checks the catch-rate display helpers. The @BeforeEach
 * reset restores the default config and marks every compat mod unloaded, so each test loads only
 * the mods it needs.
 */
package com.syterel.expall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.syterel.expall.client.modmenu.ExpAllModMenuIntegration;
import com.syterel.expall.compat.catchrate.CatchRateDisplayCompat;
import com.syterel.expall.config.ExpAllConfig;
import com.syterel.expall.item.ExpAllItems;
import com.syterel.expall.item.ToggleableItem;

import dev.emi.trinkets.api.TrinketsApi;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3545;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    private final class_310 client = class_310.method_1551();
    /**
     * An empty anonymous subclass gives a plain parent screen; assertSame later requires both Done
     * and closing to return to this exact instance.
     */
    private final class_437 parent = new class_437(class_2561.method_43470("Mods")) {};

    @BeforeEach
    void reset() {
        Game.reset();
    }

    /** Renders the open screen, prints what it draws, and checks that the texts are among it. */
    private void assertShows(String... texts) {
        // A fresh context is made per call, so only this render's texts count; containsAll ignores
        // order and extra texts.
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0f);
        List<String> drawn = context.drawn.stream().map(class_332.DrawnText::text).toList();
        System.out.println(drawn);
        assertTrue(drawn.containsAll(List.of(texts)), drawn.toString());
    }

    private void press(String label, int times) {
        for (int press = 0; press < times; press++) {
            // The children are searched anew on each press and the first whose label starts with
            // the prefix is clicked, so "-" and "+" hit the first stepper on the current page; no
            // match throws and fails the test.
            client.field_1755.method_25396().stream().filter(button -> button.method_25369().getString().startsWith(label))
                    .findFirst().orElseThrow().method_25306();
        }
    }

    @Test
    void configScreenShowsStepsAndSavesThreePages() throws Exception {
        ExpAllConfig.INSTANCE.expCharmMultiplier = 2.0;
        client.method_1507(new ExpAllModMenuIntegration().getModConfigScreenFactory().create(parent));
        assertShows("Exp. All Settings", "Page 1 / 3", "Exp. shared: 50%", "Share EVs: On", "Share PvP Exp.: Off",
                "Share Battle Tower (RCT API) Exp.: Off", "Trinkets not installed: keep the items in your inventory", "Reset all", "Done");
        // Eleven presses down from the 50% default, then 25 up from 0%, are more than the range
        // needs, so the value must stop at 0% and at 100%.
        press("-", 11);
        press("Share EVs", 1);
        assertShows("Exp. shared: 0%", "Share EVs: Off");
        press("+", 25);
        assertShows("Exp. shared: 100%");

        press(">", 1);
        // The shown effect is base times multiplier: the Exp. Charm, set to 2.0 before opening,
        // reads 1.5 × 2.00 = 3.00x.
        assertShows("Page 2 / 3", "Catching Charm: 2.00x catch rate (multiplier 1.00x)",
                "Exp. Charm: 3.00x battle Exp. (multiplier 2.00x)", "Shiny Charm: 3.00x shiny odds (multiplier 1.00x)",
                "Mark Charm: 3.00x mark chance (multiplier 1.00x)");
        press(">", 1);
        // The first "+" on page 3 belongs to the Oval Charm, moving it from 1.00 to 1.10, shown as
        // 2 × 1.10 = 2.20x.
        press("+", 1);
        assertShows("Page 3 / 3", "Oval Charm: 2.20x breeding speed (multiplier 1.10x)",
                "Glimmering Charm: 10.0% Tera Shard chance (multiplier 1.00x)", "Glimmering Charm: 1.0% Stellar Shard chance (multiplier 1.00x)",
                "Glimmering Charm: 1 shard(s) a drop (multiplier 1x)");
        press(">", 1);
        assertShows("Page 1 / 3");
        press("<", 1);
        assertShows("Page 3 / 3");

        // Done returns to the parent and saves: the live config keeps the last presses, and
        // expall.json holds 1.1, compared with a tolerance since it was reached by a decimal step.
        press("Done", 1);
        assertSame(parent, client.field_1755);
        assertEquals(1.0, ExpAllConfig.INSTANCE.expSharePercentage);
        assertFalse(ExpAllConfig.INSTANCE.shareEvs);
        assertEquals(1.1, JsonParser.parseString(Files.readString(Game.CONFIG_DIR.resolve("expall.json")))
                .getAsJsonObject().get("ovalCharmMultiplier").getAsDouble(), 1e-9);
    }

    @Test
    void resetAllRestoresDefaultsAndTrinketsLineFollowsTheMod() {
        Game.reset("trinkets");
        ExpAllConfig.INSTANCE.expSharePercentage = 0.2;
        ExpAllConfig.INSTANCE.shareEvs = false;
        client.method_1507(new ExpAllModMenuIntegration().getModConfigScreenFactory().create(parent));
        assertShows("Exp. shared: 20%", "Share EVs: Off", "Trinkets found: the items can be worn in trinket slots");
        // Reset all restores the defaults at once; closing through method_25419 rather than Done
        // still returns to the parent and keeps 0.5.
        press("Reset all", 1);
        assertShows("Exp. shared: 50%", "Share EVs: On");
        client.field_1755.method_25419();
        assertSame(parent, client.field_1755);
        assertEquals(0.5, ExpAllConfig.INSTANCE.expSharePercentage);
    }

    @Test
    void catchingCharmMultipliesCatchRateDisplay() {
        class_1657 player = new class_1657(false);
        client.field_1724 = player;
        assertEquals(1.0f, CatchRateDisplayCompat.getCatchingCharmMultiplier());

        class_1799 charm = new class_1799(ExpAllItems.CATCHING_CHARM);
        TrinketsApi.getTrinketComponent(player).orElseThrow().getAllEquipped().add(new class_3545<>("chest/charm", charm));
        // The charm sits only in a trinket slot, and with neither Trinkets nor the catch-rate
        // display mod loaded it is not counted.
        assertFalse(CatchRateDisplayCompat.hasCatchingCharm());
        Game.reset("trinkets", "catchrate-display");
        assertEquals(2.0f, CatchRateDisplayCompat.getCatchingCharmMultiplier());
        assertEquals("Catching Charm 2.00x", CatchRateDisplayCompat.getCatchingCharmDisplayText());

        Game.reset("catchrate-display");
        // The same stack also goes into inventory slot 3 with only the catch-rate display mod
        // loaded, so disabling it next affects it in both places.
        player.method_31548().field_7547.set(3, charm);
        assertTrue(CatchRateDisplayCompat.hasCatchingCharm());
        ((ToggleableItem) ExpAllItems.CATCHING_CHARM).setEnabled(charm, false);
        assertFalse(CatchRateDisplayCompat.hasCatchingCharm());
    }
}
