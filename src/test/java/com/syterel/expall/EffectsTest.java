/*
 * Checks each gameplay handler of the mod by posting Cobblemon events or calling game methods
 * directly and reading the results. It covers Exp. All sharing of experience and EVs, pending
 * battle shares set by faints and cleared by battle-end events, and the effect of each charm.
 * Game.player puts the given items in inventory slots from 0, and Game.member adds a Fire-type
 * Pokémon to that player's party. @BeforeEach restores the default config and unloads every compat
 * mod.
 */
package com.syterel.expall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.drop.DropEntry;
import com.cobblemon.mod.common.api.drop.ItemDropEntry;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleEvent;
import com.cobblemon.mod.common.api.events.drops.LootDroppedEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource;
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource;
import com.cobblemon.mod.common.api.pokemon.stats.EvSource;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.reactive.EventObservable;
import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.syterel.expall.config.ExpAllConfig;
import com.syterel.expall.events.ExpAllEvents;
import com.syterel.expall.item.ExpAllItems;
import com.syterel.expall.item.ToggleableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import ludichat.cobbreeding.PastureBreedingData;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EffectsTest {
    /**
     * A plain experience source that is neither battle nor sidemod; the Exp. Charm does not
     * multiply it, as the 352 total below shows.
     */
    private static final ExperienceSource CANDY = new ExperienceSource() {};
    /**
     * A battle source that reports itself as sidemod; its 100 also passes through the Exp. Charm
     * unchanged.
     */
    private static final ExperienceSource SIDEMOD = new BattleExperienceSource() {
        @Override
        public boolean isSidemod() {
            return true;
        }
    };
    /**
     * EVs from this source count as battle EVs, the only kind that is shared; the empty EvSource
     * used below is not.
     */
    private static final EvSource BATTLE_EVS = new EvSource() {
        @Override
        public boolean isBattle() {
            return true;
        }
    };

    @BeforeEach
    void reset() {
        Game.reset();
    }

    @Test
    void expAllSharesOutsideBattleWithHealthyTeammatesOnly() {
        class_3222 player = Game.player(ExpAllItems.EXP_ALL);
        Pokemon gainer = Game.member(player);
        Pokemon mate = Game.member(player);
        Pokemon fainted = Game.member(player);
        Pokemon maxLevel = Game.member(player);
        fainted.setCurrentHealth(0);
        maxLevel.setLevel(Pokemon.MAX_LEVEL);

        gainer.addExperience(CANDY, 100);
        // The default share is 50%, so the mate gets 50 of the 100, while the fainted member and
        // the one at MAX_LEVEL get nothing.
        assertEquals(List.of(100, 50, 0, 0), List.of(gainer.getExperience(), mate.getExperience(), fainted.getExperience(), maxLevel.getExperience()));

        ((ToggleableItem) ExpAllItems.EXP_ALL).setEnabled(player.method_31548().field_7547.get(0), false);
        // With the Exp. All in slot 0 disabled, a new gain shares nothing and the mate stays at
        // 50.
        gainer.addExperience(CANDY, 100);
        assertEquals(50, mate.getExperience());
    }

    @Test
    void battleExpIsSharedOnceAfterAFaint() {
        class_3222 player = Game.player(ExpAllItems.EXP_ALL);
        Pokemon gainer = Game.member(player);
        Pokemon mate = Game.member(player);
        PokemonBattle battle = new PokemonBattle(new BattleFormat("cobblemon"), false, List.of(player));
        // Posting a faint for a non-PvP battle outside the rctapi format leaves a pending share
        // for the player.
        assertTrue(tracks(battle));

        // PlayerBattleActorMixin calls this at the head of awardExperience
        ExpAllEvents.sharePendingBattleExp(player, gainer, 100);
        new PlayerBattleActor(player).awardExperience(new BattlePokemon(gainer), 100);
        // The mate ends at 50, not 100, so the pending share and the award together share the 100
        // only once.
        assertEquals(100, gainer.getExperience());
        assertEquals(50, mate.getExperience());

        // Victory, fled and started-post each clear the pending share; tracks re-arms it with a
        // faint before each one, so every event starts from the armed state.
        for (EventObservable<BattleEvent> clearing : List.of(CobblemonEvents.BATTLE_VICTORY, CobblemonEvents.BATTLE_FLED, CobblemonEvents.BATTLE_STARTED_POST)) {
            assertTrue(tracks(battle));
            clearing.post(new BattleEvent(battle));
            assertFalse(ExpAllEvents.hasPendingBattleExpShare(player.method_5667()));
        }
    }

    @Test
    void pvpAndRctApiBattlesAreTrackedOnlyWhenConfigured() {
        Game.reset("rctapi");
        PokemonBattle pvp = new PokemonBattle(new BattleFormat("cobblemon"), true, List.of(Game.player()));
        PokemonBattle tower = new PokemonBattle(new BattleFormat("rctapi"), false, List.of(Game.player()));
        // With defaults, neither a PvP battle nor one in the rctapi format is tracked; each flag
        // turns on only its own kind.
        assertFalse(tracks(pvp) || tracks(tower));
        ExpAllConfig.INSTANCE.sharePvpExp = true;
        assertTrue(tracks(pvp) && !tracks(tower));
        ExpAllConfig.INSTANCE.shareRctApiExp = true;
        assertTrue(tracks(tower));
    }

    /**
     * Posts a faint for the battle and reports whether its first player now has a pending share;
     * that share stays pending afterwards.
     */
    private static boolean tracks(PokemonBattle battle) {
        CobblemonEvents.BATTLE_FAINTED.post(new BattleEvent(battle));
        return ExpAllEvents.hasPendingBattleExpShare(battle.getPlayers().get(0).method_5667());
    }

    @Test
    void battleEvsAreSharedWhenOn() {
        class_3222 player = Game.player(ExpAllItems.EXP_ALL);
        Pokemon gainer = Game.member(player);
        Pokemon mate = Game.member(player);
        gainer.getEvs().add(Stats.SPEED, 2, BATTLE_EVS);
        gainer.getEvs().add(Stats.SPEED, 2, new EvSource() {});
        // The mate gets the whole 2 battle EVs, not half, and nothing from the non-battle source.
        assertEquals(2, mate.getEvs().get(Stats.SPEED));
        ExpAllConfig.INSTANCE.shareEvs = false;
        gainer.getEvs().add(Stats.SPEED, 2, BATTLE_EVS);
        assertEquals(2, mate.getEvs().get(Stats.SPEED));
        // With shareEvs off the mate stays at 2, while the gainer keeps all three gains, totalling
        // 6.
        assertEquals(6, gainer.getEvs().get(Stats.SPEED));
    }

    @Test
    void catchingCharmRaisesCatchRate() {
        PokemonCatchRateEvent withCharm = new PokemonCatchRateEvent(Game.player(ExpAllItems.CATCHING_CHARM), 10f);
        PokemonCatchRateEvent without = new PokemonCatchRateEvent(Game.player(), 10f);
        ExpAllConfig.INSTANCE.catchingCharmMultiplier = 1.5;
        CobblemonEvents.POKEMON_CATCH_RATE.post(withCharm);
        CobblemonEvents.POKEMON_CATCH_RATE.post(without);
        // The charm's base of 2 times the multiplier of 1.5 triples the rate, so 10 becomes 30;
        // the player without the charm keeps 10.
        assertEquals(30f, withCharm.getCatchRate());
        assertEquals(10f, without.getCatchRate());
    }

    @Test
    void expCharmRaisesBattleExpBeforeExpAllShares() {
        class_3222 player = Game.player(ExpAllItems.EXP_CHARM, ExpAllItems.EXP_ALL);
        Pokemon gainer = Game.member(player);
        Pokemon mate = Game.member(player);
        new PlayerBattleActor(player).awardExperience(new BattlePokemon(gainer), 101);
        // 101 times the Exp. Charm's 1.5 is 151.5, rounded to 152, and the mate's 76 is half of
        // that, so the charm applies before Exp. All shares.
        assertEquals(152, gainer.getExperience());
        assertEquals(76, mate.getExperience());
        gainer.addExperience(CANDY, 100);
        gainer.addExperience(SIDEMOD, 100);
        // 152 + 100 + 100: candy and sidemod gains are not multiplied.
        assertEquals(352, gainer.getExperience());
    }

    @Test
    void shinyCharmDividesShinyRateAndRerollsEggs() {
        class_3222 player = Game.player(ExpAllItems.SHINY_CHARM);
        ShinyChanceCalculationEvent chance = new ShinyChanceCalculationEvent(8192f, null);
        CobblemonEvents.SHINY_CHANCE_CALCULATION.post(chance);
        // The holder's odds denominator is divided by the charm's 3.
        assertEquals(8192f / 3, chance.calculate(player));
        assertEquals(8192f, chance.calculate(Game.player()));

        // A shiny rate of 1 makes any reroll succeed; it is set back to 8192 before asserting
        // because the Cobblemon config is a shared static that later tests read.
        Cobblemon.INSTANCE.getConfig().setShinyRate(1f);
        PokemonProperties egg = new PokemonProperties();
        PokemonProperties unsetEgg = new PokemonProperties();
        PokemonProperties otherEgg = new PokemonProperties();
        egg.setShiny(false);
        otherEgg.setShiny(false);
        CobblemonEvents.HATCH_EGG_PRE.post(new HatchEggEvent.Pre(egg, player));
        CobblemonEvents.HATCH_EGG_PRE.post(new HatchEggEvent.Pre(unsetEgg, player));
        CobblemonEvents.HATCH_EGG_PRE.post(new HatchEggEvent.Pre(otherEgg, Game.player()));
        Cobblemon.INSTANCE.getConfig().setShinyRate(8192f);
        assertTrue(egg.getShiny());
        // Only an egg explicitly set non-shiny and hatched by a holder is rerolled; an unset egg
        // stays null and another player's egg stays false.
        assertNull(unsetEgg.getShiny());
        assertFalse(otherEgg.getShiny());
    }

    @Test
    void markCharmGivesOneMarkFromAPassingGroup() {
        Mark never = new Mark(new Pair<>("rare", 0f));
        // 0.34 times the charm's 3 is 1.02, so this mark always passes, while the mark with chance
        // 0 never does.
        Mark certain = new Mark(new Pair<>("common", 0.34f));
        Pokemon caught = new Pokemon(null);
        caught.setPotentialMarks(Set.of(never, certain));
        CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(caught, Game.player(ExpAllItems.MARK_CHARM)));
        assertEquals(Set.of(certain), caught.getMarks());
        // The passing mark is given and the remaining potential marks are cleared.
        assertTrue(caught.getPotentialMarks().isEmpty());

        Pokemon other = new Pokemon(null);
        other.setPotentialMarks(Set.of(certain));
        CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(other, Game.player()));
        // Without the charm, the potential marks are left as they were.
        assertEquals(Set.of(certain), other.getPotentialMarks());
    }

    @Test
    void glimmeringCharmAddsTeraShardsWithMegaShowdown() {
        class_3222 player = Game.player(ExpAllItems.GLIMMERING_CHARM);
        PokemonEntity entity = new PokemonEntity(Game.member(player));
        // Without Mega Showdown loaded the charm adds nothing, and with it loaded a player lacking
        // the charm gets nothing either.
        assertEquals(List.of(), drops(player, entity));
        Game.reset("mega_showdown");
        assertEquals(List.of(), drops(Game.player(), entity));

        ExpAllConfig.INSTANCE.glimmeringCharmStellarChanceMultiplier = 100;
        ExpAllConfig.INSTANCE.glimmeringCharmShardQuantityMultiplier = 3;
        // A stellar chance of 1% times 100 is certain, and the quantity multiplier of 3 gives
        // three shards per drop.
        assertEquals(List.of("mega_showdown:stellar_tera_shard x3"), drops(player, entity));
        ExpAllConfig.INSTANCE.glimmeringCharmStellarChanceMultiplier = 1;
        ExpAllConfig.INSTANCE.glimmeringCharmShardChanceMultiplier = 10;
        String drop = drops(player, entity).get(0);
        // A tera chance of 10% times 10 is also certain; the shard takes the member's Fire type,
        // or is stellar when the 1% stellar roll still wins, and only the first drop is checked.
        assertTrue(drop.equals("mega_showdown:fire_tera_shard x3") || drop.equals("mega_showdown:stellar_tera_shard x3"), drop);
    }

    private static List<String> drops(class_3222 player, PokemonEntity entity) {
        List<DropEntry> drops = new ArrayList<>();
        CobblemonEvents.LOOT_DROPPED.post(new LootDroppedEvent(player, entity, drops));
        // The handler appends to this list; every entry is assumed to be an ItemDropEntry.
        return drops.stream().map(drop -> ((ItemDropEntry) drop).getItem() + " x" + ((ItemDropEntry) drop).getQuantity()).toList();
    }

    @Test
    void ovalCharmShortensBreedingOncePerTimer() {
        Game.reset("cobbreeding");
        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.method_3738().iterator().next();
        class_3222 owner = Game.player(ExpAllItems.OVAL_CHARM);
        server.method_3760().method_14571().addAll(List.of(owner, Game.player()));
        // The registry is static, so it is cleared before these two pastures are added.
        PastureBreedingData.registry.clear();
        PastureBreedingData charmed = pasture(world, new class_2338(0, 64, 0), owner);
        PastureBreedingData plain = pasture(world, new class_2338(5, 64, 0), server.method_3760().method_14571().get(1));
        for (int tick = 0; tick < 40; tick++) {
            server.tick();
        }
        // After 40 ticks the charmed owner's timer has been halved once, from 1000 to 500 by the
        // Oval Charm's base of 2, not again on each tick; the other timer stays at 1000.
        assertEquals(500, charmed.getRequiredTicks());
        assertEquals(1000, plain.getRequiredTicks());
    }

    private static PastureBreedingData pasture(class_3218 world, class_2338 pos, class_3222 owner) {
        // Places a pasture block entity owned by the player's UUID and registers 1000-tick
        // breeding data under the same position.
        world.method_8438(new PokemonPastureBlockEntity(pos, owner.method_5667()));
        PastureBreedingData data = new PastureBreedingData(1000);
        PastureBreedingData.registry.put(pos, data);
        return data;
    }
}
