// Stand-in for Cobblemon's ExperienceSource.
package com.cobblemon.mod.common.api.pokemon.experience;

public interface ExperienceSource {
    default boolean isBattle() {
        return this instanceof BattleExperienceSource;
    }

    default boolean isSidemod() {
        return false;
    }
}
