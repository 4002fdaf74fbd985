// Stand-in for Cobblemon's PlayerPartyStore: the player's party, whose Pokémon the player owns.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_3222;

public class PlayerPartyStore implements Iterable<Pokemon> {
    private final class_3222 player;
    private final List<Pokemon> pokemon = new ArrayList<>();

    public PlayerPartyStore(class_3222 player) {
        this.player = player;
    }

    /**
     * This stub's party has no six-slot limit, unlike Cobblemon's.
     */
    public void add(Pokemon member) {
        member.setOwnerPlayer(player);
        pokemon.add(member);
    }

    @Override
    public Iterator<Pokemon> iterator() {
        return pokemon.iterator();
    }
}
