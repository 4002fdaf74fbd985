/*
 * Test helpers: reset puts back the default config and the loaded-mod flags, player builds a
 * player holding items in the first inventory slots, and member adds a Fire-type Pokémon to that
 * player's party.
 */
package com.syterel.expall;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.syterel.expall.compat.ModCompat;
import com.syterel.expall.config.ExpAllConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launch;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/** The game as the tests play it: the mod started once through its fabric.mod.json, config in a temporary folder. */
final class Game {
    static final Path CONFIG_DIR;

    static {
        try {
            // The config folder is set before Launch.start so that the mod writes its default
            // expall.json there, which StartTest then reads.
            CONFIG_DIR = Files.createTempDirectory("expall-config");
            FabricLoader.getInstance().setConfigDir(CONFIG_DIR);
            Launch.start();
        } catch (Exception e) {
            // A failure here fails class initialisation, so any later use of Game throws
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Default config, and only the given other mods loaded. */
    static void reset(String... modIds) {
        ExpAllConfig.INSTANCE = new ExpAllConfig();
        for (String id : new String[] {ModCompat.TRINKETS_MOD_ID, ModCompat.CAPTURE_XP_MOD_ID, ModCompat.COBBREEDING_MOD_ID,
                ModCompat.MEGA_SHOWDOWN_MOD_ID, ModCompat.CATCH_RATE_DISPLAY_MOD_ID, ModCompat.RCT_API_MOD_ID}) {
            FabricLoader.getInstance().setModLoaded(id, false);
        }
        // All six compat ids are switched off first, so only the ids given end up loaded.
        for (String id : modIds) {
            FabricLoader.getInstance().setModLoaded(id, true);
        }
    }

    static class_3222 player(class_1792... items) {
        // Built with true; ItemsTest builds one with false for a player whose use should pass.
        class_3222 player = new class_3222(true);
        for (int slot = 0; slot < items.length; slot++) {
            player.method_31548().field_7547.set(slot, new class_1799(items[slot]));
        }
        return player;
    }

    static Pokemon member(class_3222 player) {
        // The Fire type is what the Glimmering Charm's shard drop in EffectsTest takes.
        Pokemon pokemon = new Pokemon(new ElementalType("Fire"));
        Cobblemon.INSTANCE.getStorage().getParty(player).add(pokemon);
        return pokemon;
    }
}
