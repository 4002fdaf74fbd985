// Stand-in for Cobblemon's HatchEggEvent.Pre: the egg's properties before it hatches.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;

import net.minecraft.class_3222;

public final class HatchEggEvent {
    public static class Pre {
        private final PokemonProperties egg;
        private final class_3222 player;

        public Pre(PokemonProperties egg, class_3222 player) {
            this.egg = egg;
            this.player = player;
        }

        public PokemonProperties getEgg() {
            return egg;
        }

        public class_3222 getPlayer() {
            return player;
        }
    }
}
