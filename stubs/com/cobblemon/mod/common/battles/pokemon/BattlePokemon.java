// Stand-in for Cobblemon's BattlePokemon: the Pokémon in battle and the opponents it faced.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashSet;
import java.util.Set;

public class BattlePokemon {
    private final Pokemon effectedPokemon;
    private final Set<BattlePokemon> facedOpponents = new HashSet<>();

    public BattlePokemon(Pokemon effectedPokemon) {
        this.effectedPokemon = effectedPokemon;
    }

    public Pokemon getEffectedPokemon() {
        return effectedPokemon;
    }

    public Set<BattlePokemon> getFacedOpponents() {
        return facedOpponents;
    }
}
