// Stand-in for Cobblemon's EvGainedEvent.Pre: the EVs a Pokémon is about to gain.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.EvSource;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.pokemon.Pokemon;

public final class EvGainedEvent {
    public static class Pre {
        private final Pokemon pokemon;
        private final Stat stat;
        private final EvSource source;
        private int amount;

        public Pre(Pokemon pokemon, Stat stat, int amount, EvSource source) {
            this.pokemon = pokemon;
            this.stat = stat;
            this.amount = amount;
            this.source = source;
        }

        public Pokemon getPokemon() {
            return pokemon;
        }

        public Stat getStat() {
            return stat;
        }

        public EvSource getSource() {
            return source;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
