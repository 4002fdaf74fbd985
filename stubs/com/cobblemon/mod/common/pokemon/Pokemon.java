// Stand-in for Cobblemon's Pokemon: owner, level, experience, health, EVs, type and marks.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedPreEvent;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource;
import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_3222;

public class Pokemon {
    public static final int MAX_LEVEL = 100;

    private final ElementalType primaryType;
    private final EVs evs = new EVs(this);
    private final Set<Mark> marks = new HashSet<>();
    private Set<Mark> potentialMarks = new HashSet<>();
    private class_3222 ownerPlayer;
    private int level = 1;
    private int experience;
    private int currentHealth = 20;

    public Pokemon(ElementalType primaryType) {
        this.primaryType = primaryType;
    }

    public void addExperience(ExperienceSource source, int xp) {
        ExperienceGainedPreEvent event = new ExperienceGainedPreEvent(this, source, xp);
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.post(event);
        // Experience only accumulates in this stub and level never rises with it, unlike
        // Cobblemon, which levels the Pokémon up.
        experience += event.getExperience();
    }

    public boolean canLevelUpFurther() {
        return level < MAX_LEVEL;
    }

    public boolean isFainted() {
        return currentHealth <= 0;
    }

    public void exchangeMark(Mark mark, boolean announce) {
        marks.add(mark);
    }

    public ElementalType getPrimaryType() {
        return primaryType;
    }

    public EVs getEvs() {
        return evs;
    }

    public Set<Mark> getMarks() {
        return marks;
    }

    public Set<Mark> getPotentialMarks() {
        return potentialMarks;
    }

    public void setPotentialMarks(Set<Mark> potentialMarks) {
        this.potentialMarks = potentialMarks;
    }

    public class_3222 getOwnerPlayer() {
        return ownerPlayer;
    }

    public void setOwnerPlayer(class_3222 ownerPlayer) {
        this.ownerPlayer = ownerPlayer;
    }

    public int getExperience() {
        return experience;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCurrentHealth(int currentHealth) {
        this.currentHealth = currentHealth;
    }
}
