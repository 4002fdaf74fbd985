// Stand-in for Fabric Loader's launch: reads fabric.mod.json, calls its entrypoints, then ticks the server.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public final class Launch {
    /** Arguments: ids of the other mods to count as loaded. */
    public static void main(String[] args) throws Exception {
        start(args);
        MinecraftServer server = new MinecraftServer();
        // A real server ticks until it is stopped; this stub runs a fixed 40 ticks and returns.
        for (int tick = 0; tick < 40; tick++) {
            server.tick();
        }
    }

    public static void start(String... modIds) throws IOException, ReflectiveOperationException {
        for (String id : modIds) {
            FabricLoader.getInstance().setModLoaded(id, true);
        }
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Launch.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (Object entrypoint : create(entrypoints, "main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        // Fabric Loader runs client entrypoints only in a client environment; this stub always
        // runs them after the main ones.
        for (Object entrypoint : create(entrypoints, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        for (Object entrypoint : create(entrypoints, "modmenu")) {
            ((ModMenuApi) entrypoint).getModConfigScreenFactory();
        }
    }

    private static List<Object> create(JsonObject entrypoints, String name) throws ReflectiveOperationException {
        List<Object> instances = new ArrayList<>();
        if (entrypoints.has(name)) {
            for (JsonElement className : entrypoints.getAsJsonArray(name)) {
                instances.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return instances;
    }
}
