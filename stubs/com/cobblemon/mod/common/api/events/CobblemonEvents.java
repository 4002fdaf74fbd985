// Stand-in for Cobblemon's CobblemonEvents: the events the mod subscribes to.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.events.battles.BattleEvent;
import com.cobblemon.mod.common.api.events.drops.LootDroppedEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.events.pokemon.EvGainedEvent;
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedPreEvent;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.reactive.EventObservable;

public final class CobblemonEvents {
    public static final EventObservable<PokemonCatchRateEvent> POKEMON_CATCH_RATE = new EventObservable<>();
    public static final EventObservable<ExperienceGainedPreEvent> EXPERIENCE_GAINED_EVENT_PRE = new EventObservable<>();
    public static final EventObservable<ShinyChanceCalculationEvent> SHINY_CHANCE_CALCULATION = new EventObservable<>();
    public static final EventObservable<HatchEggEvent.Pre> HATCH_EGG_PRE = new EventObservable<>();
    public static final EventObservable<PokemonCapturedEvent> POKEMON_CAPTURED = new EventObservable<>();
    public static final EventObservable<LootDroppedEvent> LOOT_DROPPED = new EventObservable<>();
    /**
     * These four share one BattleEvent type here, while Cobblemon gives each battle observable its
     * own event class.
     */
    public static final EventObservable<BattleEvent> BATTLE_FAINTED = new EventObservable<>();
    public static final EventObservable<BattleEvent> BATTLE_STARTED_POST = new EventObservable<>();
    public static final EventObservable<BattleEvent> BATTLE_VICTORY = new EventObservable<>();
    public static final EventObservable<BattleEvent> BATTLE_FLED = new EventObservable<>();
    public static final EventObservable<EvGainedEvent.Pre> EV_GAINED_EVENT_PRE = new EventObservable<>();
}
