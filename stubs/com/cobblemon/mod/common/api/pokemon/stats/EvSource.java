// Stand-in for Cobblemon's EvSource.
package com.cobblemon.mod.common.api.pokemon.stats;

public interface EvSource {
    default boolean isBattle() {
        return false;
    }

    default boolean isSidemod() {
        return false;
    }
}
