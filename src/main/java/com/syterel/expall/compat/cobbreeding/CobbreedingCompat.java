/*
 * Shortens Cobbreeding pasture breeding timers for owners holding an enabled Oval Charm, checking
 * once every 20 server ticks. Cobbreeding's PastureBreedingData is reached through reflection,
 * looked up once and cached in static fields. For each registry entry keyed by a block position,
 * the first world holding a pasture there handles the entry. When the online owner holds the
 * charm, the entry's required ticks are scaled by the configured breeding time multiplier.
 * adjustedTimers stores each written value so the next pass does not scale the same timer again.
 * Any linkage or reflection failure turns the integration off for the rest of the run.
 */
package com.syterel.expall.compat.cobbreeding;

import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.syterel.expall.ExpAll;
import com.syterel.expall.compat.ModCompat;
import com.syterel.expall.config.ExpAllConfig;
import com.syterel.expall.item.ExpAllItems;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class CobbreedingCompat {
	// Remembers the timer value last written per breeding entry so it is not shortened again
	private static final Map<Object, Integer> adjustedTimers = Collections.synchronizedMap(new WeakHashMap<>());
	/**
	 * Handles cached by initializeReflection; usable only once reflectionReady is true.
	 */
	private static Field registryField;
	private static Method getRequiredTicks;
	private static Method setRequiredTicks;
	private static boolean reflectionReady;
	/**
	 * Set on the first failure and never cleared, so later ticks return at once.
	 */
	private static boolean disabled;
	private static int tickCounter;

	private CobbreedingCompat() {
	}

	public static void tick(MinecraftServer server) {
		// Runs once every 20 server ticks
		if (!ModCompat.isCobbreedingLoaded() || disabled || ++tickCounter % 20 != 0) {
			return;
		}

		try {
			initializeReflection();
			// registry is a static field, so it is read with a null target.
			Map<?, ?> registry = (Map<?, ?>) registryField.get(null);
			for (Map.Entry<?, ?> entry : registry.entrySet()) {
				Object key = entry.getKey();
				if (!(key instanceof class_2338 pos)) {
					continue;
				}

				// Every branch below ends in break, so each entry is handled by at most one world:
				// the first one whose block at pos is a pasture.
				for (class_3218 world : server.method_3738()) {
					class_2586 blockEntity = world.method_8321(pos);
					if (!(blockEntity instanceof PokemonPastureBlockEntity pasture)) {
						continue;
					}

					// A null owner, for example one not found in the player list, is treated like
					// an owner without the charm.
					class_3222 owner = server.method_3760().method_14602(pasture.getOwnerId());
					Object data = entry.getValue();
					int currentTimer = (int) getRequiredTicks.invoke(data);
					if (owner != null && ModCompat.hasItem(owner, ExpAllItems.OVAL_CHARM)) {
						Integer lastAdjusted = adjustedTimers.get(data);
						// An equal stored value means this exact timer was already shortened here;
						// scaling it again would compound the reduction.
						if (lastAdjusted != null && lastAdjusted == currentTimer) {
							break;
						}

						// With the default multiplier of 1/(2*1) = 0.5, a timer of 6000 becomes
						// 3000 and a timer of 3 becomes ceil(1.5) = 2; Math.max keeps the result
						// at least 1.
						int adjustedTimer = Math.max(1, (int) Math.ceil(currentTimer * ExpAllConfig.INSTANCE.getOvalCharmBreedingTimeMultiplier()));
						setRequiredTicks.invoke(data, adjustedTimer);
						adjustedTimers.put(data, adjustedTimer);
						break;
					}

					// Without the charm, the record is dropped only once the timer has moved away
					// from the stored value. An unchanged timer keeps its record, so picking the
					// charm up again does not shorten it a second time.
					if (!Integer.valueOf(currentTimer).equals(adjustedTimers.get(data))) {
						adjustedTimers.remove(data);
					}
					break;
				}
			}
		} catch (LinkageError | ReflectiveOperationException exception) {
			disabled = true;
			ExpAll.LOGGER.error("Disabling Cobbreeding integration because its API could not be accessed.", exception);
		}
	}

	/**
	 * reflectionReady is set only after all three lookups succeed. A failed lookup throws into
	 * tick, which disables the integration.
	 */
	private static void initializeReflection() throws ReflectiveOperationException {
		if (reflectionReady) {
			return;
		}

		Class<?> dataClass = Class.forName("ludichat.cobbreeding.PastureBreedingData");
		registryField = dataClass.getField("registry");
		getRequiredTicks = dataClass.getMethod("getRequiredTicks");
		setRequiredTicks = dataClass.getMethod("setRequiredTicks", int.class);
		reflectionReady = true;
	}
}
