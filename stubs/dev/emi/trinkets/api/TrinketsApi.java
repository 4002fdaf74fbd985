// Stand-in for Trinkets' TrinketsApi: one component per living entity.
package dev.emi.trinkets.api;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

public final class TrinketsApi {
    private static final Map<class_1309, TrinketComponent> COMPONENTS = Collections.synchronizedMap(new WeakHashMap<>());

    public static Optional<TrinketComponent> getTrinketComponent(class_1309 entity) {
        return Optional.of(COMPONENTS.computeIfAbsent(entity, ignored -> new TrinketComponent()));
    }
}
