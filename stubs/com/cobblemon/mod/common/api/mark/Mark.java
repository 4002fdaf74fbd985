// Stand-in for Cobblemon's Mark: its chance group (name, chance).
package com.cobblemon.mod.common.api.mark;

import kotlin.Pair;

public class Mark {
    private final Pair<String, Float> chanceGroup;

    public Mark(Pair<String, Float> chanceGroup) {
        this.chanceGroup = chanceGroup;
    }

    public Pair<String, Float> getChanceGroup() {
        return chanceGroup;
    }
}
