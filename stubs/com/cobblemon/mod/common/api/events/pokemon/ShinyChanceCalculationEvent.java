// Stand-in for Cobblemon's ShinyChanceCalculationEvent: modification functions applied in turn to the shiny rate.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;
import net.minecraft.class_3222;

public class ShinyChanceCalculationEvent {
    private final float baseChance;
    private final Pokemon pokemon;
    private final List<Function3<Float, class_3222, Pokemon, Float>> modificationFunctions = new ArrayList<>();

    public ShinyChanceCalculationEvent(float baseChance, Pokemon pokemon) {
        this.baseChance = baseChance;
        this.pokemon = pokemon;
    }

    public void addModificationFunction(Function3<Float, class_3222, Pokemon, Float> function) {
        modificationFunctions.add(function);
    }

    public float calculate(class_3222 player) {
        float chance = baseChance;
        for (Function3<Float, class_3222, Pokemon, Float> function : modificationFunctions) {
            chance = function.invoke(chance, player, pokemon);
        }
        return chance;
    }
}
