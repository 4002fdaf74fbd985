/*
 * Checks start-up and config loading: the registration and default file written when Game first
 * starts the mod, one log line per detected integration, clamping with write-back, and the
 * fallback to defaults for an unreadable file.
 */
package com.syterel.expall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syterel.expall.compat.ModCompat;
import com.syterel.expall.config.ExpAllConfig;
import com.syterel.expall.item.ExpAllItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * The same expall.json that Game's start-up and the other test classes write.
     */
    private final Path configFile = Game.CONFIG_DIR.resolve("expall.json");

    @BeforeEach
    void reset() {
        Game.reset();
    }

    @Test
    void startRegistersItemsAndWritesDefaultConfig() throws Exception {
        assertEquals(ExpAllItems.OVAL_CHARM, class_7923.field_41178.method_10223(class_2960.method_60655("expall", "oval_charm")));
        JsonObject written = JsonParser.parseString(Files.readString(configFile)).getAsJsonObject();
        assertEquals(0.5, written.get("expSharePercentage").getAsDouble());
        assertTrue(written.get("shareEvs").getAsBoolean());
    }

    @Test
    void logsOneLinePerLoadedIntegration() {
        Game.reset("trinkets", "mega_showdown", "rctapi");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Integration messages are captured from System.err, which is restored in the finally
        // block even if logging throws.
        System.setErr(new PrintStream(log, true));
        try {
            ModCompat.logLoadedIntegrations();
        } finally {
            System.setErr(err);
        }
        // Three mods are marked loaded but only two Detected lines are expected, one of them for
        // Mega Showdown.
        assertEquals(2, log.toString().lines().filter(line -> line.contains("Detected")).count(), log.toString());
        assertTrue(log.toString().contains("Detected Mega Showdown."));
    }

    @Test
    void outOfRangeValuesAreClampedAndWrittenBack() throws Exception {
        Files.writeString(configFile, "{\"expSharePercentage\": 5, \"shinyCharmMultiplier\": 0, \"sharePvpExp\": true}");
        ExpAllConfig.load();
        // The 5 is clamped to 1.0 and the valid true is kept; in the written file, the shiny
        // multiplier's 0 became 1.0 and the absent oval multiplier appears as 1.0.
        assertEquals(1.0, ExpAllConfig.INSTANCE.expSharePercentage);
        assertTrue(ExpAllConfig.INSTANCE.sharePvpExp);
        JsonObject written = JsonParser.parseString(Files.readString(configFile)).getAsJsonObject();
        assertEquals(1.0, written.get("shinyCharmMultiplier").getAsDouble());
        assertEquals(1.0, written.get("ovalCharmMultiplier").getAsDouble());
    }

    @Test
    void unreadableFileLeavesDefaults() throws Exception {
        Files.writeString(configFile, "[\"not a config\"]");
        ExpAllConfig.INSTANCE.expSharePercentage = 0.9;
        ExpAllConfig.load();
        // A JSON array yields the defaults, replacing the 0.9 set just before; the file is then
        // deleted so later loads do not meet it.
        assertEquals(0.5, ExpAllConfig.INSTANCE.expSharePercentage);
        Files.delete(configFile);
    }
}
