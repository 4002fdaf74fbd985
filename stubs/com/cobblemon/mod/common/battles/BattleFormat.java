// Stand-in for Cobblemon's BattleFormat: the mod that defines it.
package com.cobblemon.mod.common.battles;

public class BattleFormat {
    private final String mod;

    public BattleFormat(String mod) {
        this.mod = mod;
    }

    public String getMod() {
        return mod;
    }
}
