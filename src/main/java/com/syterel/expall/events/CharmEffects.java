/*
 * Rerolls a captured Pokémon's potential marks so that it keeps at most one, with each chance
 * group's odds scaled by a charm multiplier.
 */
package com.syterel.expall.events;

import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.Pair;

final class CharmEffects {
    private CharmEffects() {}

    /**
     * Groups marks by chance-group name, and each group keeps the chance of the first mark seen
     * under that name. Groups are tried from lowest chance upward, and each rolls against min(1,
     * chance * multiplier). Because findFirst stops the lazy stream, rolling ends at the first
     * group that passes. For chances 0.02 and 0.5 with multiplier 3, the 0.06 roll runs first. If
     * it fails, the second group's 1.5 is capped to 1.0 and always passes.
     */
    static void applyPotentialMark(Pokemon pokemon, double multiplier) {
        Map<String, MarkGroup> groups = new HashMap<>();
        for (Mark mark : pokemon.getPotentialMarks()) {
            Pair<String, Float> chanceGroup = mark.getChanceGroup();
            groups.computeIfAbsent(chanceGroup.getFirst(), ignored -> new MarkGroup(chanceGroup.getSecond()))
                    .marks.add(mark);
        }

        // The marks are cleared before rolling, so they stay empty when no group passes or none
        // existed.
        pokemon.setPotentialMarks(new HashSet<>());
        groups.values().stream()
                .sorted(Comparator.comparingDouble(group -> group.chance))
                .filter(group -> ThreadLocalRandom.current().nextDouble() < Math.min(1.0, group.chance * multiplier))
                .findFirst()
                .ifPresent(group -> pokemon.exchangeMark(group.marks.get(ThreadLocalRandom.current().nextInt(group.marks.size())), false));
    }

    private static final class MarkGroup {
        private final double chance;
        private final List<Mark> marks = new ArrayList<>();

        private MarkGroup(double chance) {
            this.chance = chance;
        }
    }
}
