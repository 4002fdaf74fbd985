// Stand-in for Cobblemon's BattleExperienceSource.
package com.cobblemon.mod.common.api.pokemon.experience;

public class BattleExperienceSource implements ExperienceSource {
}
