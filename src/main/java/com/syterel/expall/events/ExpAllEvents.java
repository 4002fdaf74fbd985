/*
 * Subscribes handlers that apply player-held charms to catch rate, battle exp, shiny odds, egg
 * hatching, capture marks and tera shard loot, and that share exp and EVs with the rest of the
 * party. Battle exp sharing is switched through battleExpPlayers. A faint adds the battle's
 * players to the set, and battle start, victory or flight removes them. While a player is in the
 * set, the general sharing handler skips battle exp and sharePendingBattleExp does the sharing
 * instead. Shared exp is tagged with ExpAllExperienceSource and shared EVs with
 * ExpAllSharedEvSource, so neither is shared a second time.
 */
package com.syterel.expall.events;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.drop.ItemDropEntry;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.syterel.expall.compat.ModCompat;
import com.syterel.expall.config.ExpAllConfig;
import com.syterel.expall.experience.ExpAllExperienceSource;
import com.syterel.expall.item.ExpAllItems;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public class ExpAllEvents {
    // Players whose current battle had a faint, so battle exp is shared through sharePendingBattleExp.
    private static final Set<UUID> battleExpPlayers = ConcurrentHashMap.newKeySet();

    /**
     * Uses the equipped check, while the general exp handler only asks ModCompat.hasItem for
     * EXP_ALL.
     */
    public static boolean hasExpAll(net.minecraft.class_3222 player) {
        return ModCompat.hasEquippedExpAll(player);
    }

    public static boolean hasPendingBattleExpShare(UUID playerUuid) {
        return battleExpPlayers.contains(playerUuid);
    }

    /**
     * Shares nothing unless the player is in battleExpPlayers and has Exp All equipped, and it
     * ignores null arguments and exp of zero or less.
     */
    public static void sharePendingBattleExp(net.minecraft.class_3222 player, Pokemon sourcePokemon, int exp) {
        if (player == null || sourcePokemon == null || exp <= 0 || !battleExpPlayers.contains(player.method_5667()) || !hasExpAll(player)) {
            return;
        }

        shareExp(player, sourcePokemon, exp);
    }

    public static void register() {
        CobblemonEvents.POKEMON_CATCH_RATE.subscribe(Priority.NORMAL, event -> {
            // Only a thrower that is a class_3222 is checked. With a multiplier of 2, a catch rate
            // of 0.3 becomes 0.6.
            if (event.getThrower() instanceof net.minecraft.class_3222 player && ModCompat.hasItem(player, ExpAllItems.CATCHING_CHARM)) {
                event.setCatchRate((float) (event.getCatchRate() * ExpAllConfig.INSTANCE.getCatchingCharmMultiplier()));
            }
        });

        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.subscribe(Priority.NORMAL, event -> {
            net.minecraft.class_3222 player = event.getPokemon().getOwnerPlayer();
            if (player == null || event.getExperience() <= 0 || !event.getSource().isBattle() || event.getSource().isSidemod() || !ModCompat.hasItem(player, ExpAllItems.EXP_CHARM)) {
                return;
            }

            // Applies only to battle exp from sources that are not sidemods. The result is
            // rounded, so 45 exp with a 1.5 multiplier gives 67.5, which becomes 68.
            event.setExperience((int) Math.round(event.getExperience() * ExpAllConfig.INSTANCE.getExpCharmMultiplier()));
        });

        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.subscribe(Priority.LOW, event -> {
            // Exp that was itself shared is ignored, so granting it to teammates cannot start
            // another round of sharing.
            if (event.getSource() instanceof ExpAllExperienceSource) {
                return;
            }

            net.minecraft.class_3222 player = event.getPokemon().getOwnerPlayer();
            if (player == null || event.getExperience() <= 0) {
                return;
            }

            // During a tracked battle, battle exp is left to sharePendingBattleExp so that
            // teammates are not paid twice.
            if (event.getSource().isBattle() && hasPendingBattleExpShare(player.method_5667())) {
                return;
            }

            if (!ModCompat.hasItem(player, ExpAllItems.EXP_ALL)) {
                return;
            }

            for (Pokemon teammate : Cobblemon.INSTANCE.getStorage().getParty(player)) {
                if (teammate == null || teammate == event.getPokemon() || teammate.isFainted() || !teammate.canLevelUpFurther()) {
                    continue;
                }

                // The cast truncates, so 67 exp with a 0.5 multiplier gives 33.
                teammate.addExperience(ExpAllExperienceSource.INSTANCE, (int) (event.getExperience() * ExpAllConfig.INSTANCE.getExpShareMultiplier()));
            }
        });

        CobblemonEvents.SHINY_CHANCE_CALCULATION.subscribe(Priority.NORMAL, event ->
                event.addModificationFunction((chance, player, pokemon) ->
                        player != null && ModCompat.hasItem(player, ExpAllItems.SHINY_CHARM)
                                ? (float) (chance / ExpAllConfig.INSTANCE.getShinyCharmMultiplier())
                                : chance));

        CobblemonEvents.HATCH_EGG_PRE.subscribe(Priority.NORMAL, event -> {
            // Only an egg whose shiny flag is explicitly FALSE is rolled. A null flag fails
            // Boolean.FALSE.equals and is left unchanged.
            if (Boolean.FALSE.equals(event.getEgg().getShiny())
                    && ModCompat.hasItem(event.getPlayer(), ExpAllItems.SHINY_CHARM)
                    && passesShinyCharmEggRoll()) {
                event.getEgg().setShiny(true);
            }
        });

        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.HIGHEST, event -> {
            if (!event.getPokemon().getPotentialMarks().isEmpty() && ModCompat.hasItem(event.getPlayer(), ExpAllItems.MARK_CHARM)) {
                CharmEffects.applyPotentialMark(event.getPokemon(), ExpAllConfig.INSTANCE.getMarkCharmMultiplier());
            }
        });

        CobblemonEvents.LOOT_DROPPED.subscribe(Priority.NORMAL, event -> {
            // Shards are only added when Mega Showdown is loaded and the drop came from a
            // PokemonEntity.
            if (!ModCompat.isMegaShowdownLoaded() || !(event.getEntity() instanceof PokemonEntity pokemonEntity)) {
                return;
            }

            if (!ModCompat.hasItem(event.getPlayer(), ExpAllItems.GLIMMERING_CHARM)) {
                return;
            }

            // One roll is split into bands. With a stellar chance of 0.05 and an extra chance of
            // 0.2, a roll of 0.03 gives stellar, 0.15 gives the primary-type shard and 0.5 gives
            // nothing.
            double roll = ThreadLocalRandom.current().nextDouble();
            String shardType;
            if (roll < ExpAllConfig.INSTANCE.getGlimmeringCharmStellarShardChance()) {
                shardType = "stellar";
            } else if (roll < ExpAllConfig.INSTANCE.getGlimmeringCharmStellarShardChance() + ExpAllConfig.INSTANCE.getGlimmeringCharmExtraShardChance()) {
                // Locale.ROOT keeps the lowercasing the same in every locale, so a type named fire
                // always gives fire_tera_shard.
                shardType = pokemonEntity.getPokemon().getPrimaryType().getName().toLowerCase(java.util.Locale.ROOT);
            } else {
                return;
            }
            ItemDropEntry drop = new ItemDropEntry();
            drop.setItem(net.minecraft.class_2960.method_60655(ModCompat.MEGA_SHOWDOWN_MOD_ID, shardType + "_tera_shard"));
            drop.setQuantity(ExpAllConfig.INSTANCE.getGlimmeringCharmExtraShardQuantity());
            event.getDrops().add(drop);
        });

        CobblemonEvents.BATTLE_FAINTED.subscribe(event -> {
            // Clearing before re-adding means that each faint re-checks shouldTrackBattle for the
            // whole battle.
            clearBattleExpTracking(event.getBattle());
            if (shouldTrackBattle(event.getBattle())) {
                event.getBattle().getPlayers().forEach(player -> battleExpPlayers.add(player.method_5667()));
            }
        });
        // Clearing at start, victory and flight keeps a flag from one battle from carrying into
        // the next.
        CobblemonEvents.BATTLE_STARTED_POST.subscribe(event -> clearBattleExpTracking(event.getBattle()));
        CobblemonEvents.BATTLE_VICTORY.subscribe(event -> clearBattleExpTracking(event.getBattle()));
        CobblemonEvents.BATTLE_FLED.subscribe(event -> clearBattleExpTracking(event.getBattle()));

        CobblemonEvents.EV_GAINED_EVENT_PRE.subscribe(event -> {
            // Only positive battle EVs from sources that are not sidemods are shared.
            // ExpAllSharedEvSource reports sidemod and not battle, so the EVs it grants are never
            // shared again.
            if (!ExpAllConfig.INSTANCE.shareEvs || event.getAmount() <= 0 || event.getSource().isSidemod() || !event.getSource().isBattle()) {
                return;
            }

            Pokemon pokemon = event.getPokemon();
            net.minecraft.class_3222 player = pokemon.getOwnerPlayer();
            if (player == null) {
                return;
            }

            shareEvs(player, pokemon, event.getStat(), event.getAmount());
        });
    }

    /**
     * A rate of 1 or less always passes. Otherwise the multiplier minus one counts as extra
     * 1-in-rate rolls. At a rate of 8192 and a multiplier of 3, the chance is 1 - (8191/8192)^2,
     * about 0.000244. A multiplier of 1 gives a chance of 0, and a multiplier below 1 gives a
     * negative chance, so the roll never passes.
     */
    private static boolean passesShinyCharmEggRoll() {
        double shinyRate = Cobblemon.INSTANCE.getConfig().getShinyRate();
        if (shinyRate <= 1.0D) {
            return true;
        }
        // Chance that at least one of the extra rolls granted by the charm hits.
        double additionalRolls = ExpAllConfig.INSTANCE.getShinyCharmMultiplier() - 1.0D;
        double additionalChance = 1.0D - Math.pow(1.0D - (1.0D / shinyRate), additionalRolls);
        return ThreadLocalRandom.current().nextDouble() < additionalChance;
    }

    /**
     * PvP battles need sharePvpExp. When the RCT API is loaded, battles whose format mod is
     * RCT_API_MOD_ID also need shareRctApiExp.
     */
    private static boolean shouldTrackBattle(PokemonBattle battle) {
        if (battle.isPvP() && !ExpAllConfig.INSTANCE.sharePvpExp) {
            return false;
        }
        return !ModCompat.isRctApiLoaded() || !ModCompat.RCT_API_MOD_ID.equals(battle.getFormat().getMod()) || ExpAllConfig.INSTANCE.shareRctApiExp;
    }

    private static void clearBattleExpTracking(PokemonBattle battle) {
        battle.getPlayers().forEach(player -> battleExpPlayers.remove(player.method_5667()));
    }

    /**
     * Uses the same teammate filter and truncating multiplier as the general sharing handler.
     */
    private static void shareExp(net.minecraft.class_3222 player, Pokemon sourcePokemon, int exp) {
        for (Pokemon teammate : Cobblemon.INSTANCE.getStorage().getParty(player)) {
            if (teammate == null || teammate == sourcePokemon || teammate.isFainted() || !teammate.canLevelUpFurther()) {
                continue;
            }
            teammate.addExperience(ExpAllExperienceSource.INSTANCE, (int) (exp * ExpAllConfig.INSTANCE.getExpShareMultiplier()));
        }
    }

    /**
     * Unlike exp, EVs also reach teammates that cannot level further, and each teammate gets its
     * own source object that names it.
     */
    private static void shareEvs(net.minecraft.class_3222 player, Pokemon sourcePokemon, Stat stat, int amount) {
        if (amount <= 0 || !hasExpAll(player)) {
            return;
        }
        for (Pokemon teammate : Cobblemon.INSTANCE.getStorage().getParty(player)) {
            if (teammate == null || teammate == sourcePokemon || teammate.isFainted()) {
                continue;
            }
            teammate.getEvs().add(stat, amount, new ExpAllSharedEvSource(teammate));
        }
    }
}
