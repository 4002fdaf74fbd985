/*
 * Tags EVs that shareEvs grants to teammates, reporting them as sidemod rather than battle so that
 * the EV_GAINED_EVENT_PRE handler does not share them again.
 */
package com.syterel.expall.events;

import com.cobblemon.mod.common.api.pokemon.stats.EvSource;
import com.cobblemon.mod.common.pokemon.Pokemon;

public final class ExpAllSharedEvSource implements EvSource {
    private final Pokemon pokemon;

    public ExpAllSharedEvSource(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    @Override
    public boolean isBattle() {
        return false;
    }

    public boolean isInteraction() {
        return false;
    }

    @Override
    public boolean isSidemod() {
        return true;
    }
}
