// Stand-in for Minecraft's MinecraftServer: one world, the player manager, and a tick that ends with Fabric API's END_SERVER_TICK.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final List<class_3218> worlds = List.of(new class_3218());
    private final class_3324 playerManager = new class_3324();

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
