// Stand-in for Cobblemon's battle events (fainted, started, victory, fled): the battle they happen in.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

public class BattleEvent {
    private final PokemonBattle battle;

    public BattleEvent(PokemonBattle battle) {
        this.battle = battle;
    }

    public PokemonBattle getBattle() {
        return battle;
    }
}
