// Stand-in for Cobblemon's LootDroppedEvent: the drops an entity is about to drop for a player.
package com.cobblemon.mod.common.api.events.drops;

import com.cobblemon.mod.common.api.drop.DropEntry;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

public class LootDroppedEvent {
    private final class_3222 player;
    private final class_1297 entity;
    private final List<DropEntry> drops;

    public LootDroppedEvent(class_3222 player, class_1297 entity, List<DropEntry> drops) {
        this.player = player;
        this.entity = entity;
        this.drops = drops;
    }

    public class_3222 getPlayer() {
        return player;
    }

    public class_1297 getEntity() {
        return entity;
    }

    public List<DropEntry> getDrops() {
        return drops;
    }
}
