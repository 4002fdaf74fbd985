// Stand-in for Cobblemon's PokemonEntity.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;

public class PokemonEntity extends class_1309 {
    private final Pokemon pokemon;

    public PokemonEntity(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }
}
