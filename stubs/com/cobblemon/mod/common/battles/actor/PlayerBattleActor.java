// Stand-in for Cobblemon's PlayerBattleActor: awards battle experience to the player's Pokémon.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import net.minecraft.class_3222;

public class PlayerBattleActor {
    private final class_3222 entity;

    public PlayerBattleActor(class_3222 entity) {
        this.entity = entity;
    }

    public class_3222 getEntity() {
        return entity;
    }

    public void awardExperience(BattlePokemon battlePokemon, int experience) {
        battlePokemon.getEffectedPokemon().addExperience(new BattleExperienceSource(), experience);
    }
}
