// Stand-in for Cobblemon's PokemonPastureBlockEntity: a pasture with its owner.
package com.cobblemon.mod.common.block.entity;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2586;

public class PokemonPastureBlockEntity extends class_2586 {
    private final UUID ownerId;

    public PokemonPastureBlockEntity(class_2338 pos, UUID ownerId) {
        super(pos);
        this.ownerId = ownerId;
    }

    public UUID getOwnerId() {
        return ownerId;
    }
}
