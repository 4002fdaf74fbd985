// Stand-in for Fabric Loader's FabricLoader: which mods are present, and the config folder.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> loadedMods = ConcurrentHashMap.newKeySet();
    private Path configDir = Path.of("config");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Only ids marked by setModLoaded count, not the mods actually present.
     */
    public boolean isModLoaded(String id) {
        return loadedMods.contains(id);
    }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stands in for a mod's jar being present or not. */
    public void setModLoaded(String id, boolean loaded) {
        if (loaded) {
            loadedMods.add(id);
        } else {
            loadedMods.remove(id);
        }
    }

    public void setConfigDir(Path configDir) {
        this.configDir = configDir;
    }
}
