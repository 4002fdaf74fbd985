// Stand-in for Cobblemon's PokemonBattle: its players, whether it is PvP, and its format.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.battles.BattleFormat;

import java.util.List;

import net.minecraft.class_3222;

public class PokemonBattle {
    private final BattleFormat format;
    private final boolean pvp;
    private final List<class_3222> players;

    public PokemonBattle(BattleFormat format, boolean pvp, List<class_3222> players) {
        this.format = format;
        this.pvp = pvp;
        this.players = players;
    }

    public BattleFormat getFormat() {
        return format;
    }

    public boolean isPvP() {
        return pvp;
    }

    /**
     * Returns the given list; Cobblemon derives players from battle actors.
     */
    public List<class_3222> getPlayers() {
        return players;
    }
}
