/*
 * Answers two questions for the rest of the mod: whether an optional mod is present, asked of
 * FabricLoader by mod id on every call with no caching, and whether a player holds an enabled copy
 * of a given item. hasItem checks the player's own stacks first and falls back to Trinkets slots
 * only when Trinkets is loaded. hasEquippedExpAll is the same check fixed to the Exp. All item.
 * logLoadedIntegrations writes one info line for each detected integration it knows about.
 */
package com.syterel.expall.compat;

import com.syterel.expall.ExpAll;
import com.syterel.expall.compat.trinkets.TrinketsCompat;
import com.syterel.expall.item.ExpAllItems;
import com.syterel.expall.item.ToggleableItem;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;

public final class ModCompat {
	/**
	 * Passed unchanged to FabricLoader.isModLoaded, so each must equal the id the other mod
	 * declares or its check stays false.
	 */
	public static final String TRINKETS_MOD_ID = "trinkets";
	public static final String CAPTURE_XP_MOD_ID = "capture_xp";
	public static final String COBBREEDING_MOD_ID = "cobbreeding";
	public static final String MEGA_SHOWDOWN_MOD_ID = "mega_showdown";
	public static final String CATCH_RATE_DISPLAY_MOD_ID = "catchrate-display";
	public static final String RCT_API_MOD_ID = "rctapi";

	private ModCompat() {
	}

	public static boolean isTrinketsLoaded() {
		return FabricLoader.getInstance().isModLoaded(TRINKETS_MOD_ID);
	}

	public static boolean isCaptureXpLoaded() {
		return FabricLoader.getInstance().isModLoaded(CAPTURE_XP_MOD_ID);
	}

	public static boolean isCobbreedingLoaded() {
		return FabricLoader.getInstance().isModLoaded(COBBREEDING_MOD_ID);
	}

	public static boolean isMegaShowdownLoaded() {
		return FabricLoader.getInstance().isModLoaded(MEGA_SHOWDOWN_MOD_ID);
	}

	public static boolean isCatchRateDisplayLoaded() {
		return FabricLoader.getInstance().isModLoaded(CATCH_RATE_DISPLAY_MOD_ID);
	}

	public static boolean isRctApiLoaded() {
		return FabricLoader.getInstance().isModLoaded(RCT_API_MOD_ID);
	}

	public static boolean hasEquippedExpAll(class_1657 player) {
		return hasItem(player, ExpAllItems.EXP_ALL);
	}

	/**
	 * A null player gives false. An item that is not a ToggleableItem never counts, even when a
	 * matching stack is present.
	 */
	public static boolean hasItem(class_1657 player, class_1792 item) {
		if (player == null) {
			return false;
		}

		// Skips stacks flagged by method_7960 and stacks whose method_7909 is a different item
		// instance, so only exact item matches are considered.
		boolean hasInventoryItem = player.method_31548().field_7547.stream().anyMatch(stack -> {
			if (stack.method_7960() || stack.method_7909() != item) {
				return false;
			}

			return stack.method_7909() instanceof ToggleableItem toggleable && toggleable.isEnabled(stack);
		});
		if (hasInventoryItem) {
			return true;
		}

		// The isTrinketsLoaded test comes first and short-circuits, so TrinketsCompat and the
		// Trinkets API it refers to are only reached when that mod is present.
		return isTrinketsLoaded() && TrinketsCompat.hasEquipped(player, item);
	}

	public static void logLoadedIntegrations() {
		if (isTrinketsLoaded()) {
			ExpAll.LOGGER.info("Detected Trinkets. Exp. All can be equipped in its dedicated trinket slot.");
		}

		if (isCaptureXpLoaded()) {
			ExpAll.LOGGER.info("Detected Cobblemon Capture XP. Capture-based Exp. All behavior will be handled by that mod.");
		}

		if (isCobbreedingLoaded()) {
			ExpAll.LOGGER.info("Detected Cobbreeding. Oval Charm breeding support is enabled.");
		}

		if (isMegaShowdownLoaded()) {
			ExpAll.LOGGER.info("Detected Mega Showdown. Glimmering Charm tera shard support is enabled.");
		}

		if (isCatchRateDisplayLoaded()) {
			ExpAll.LOGGER.info("Detected Cobblemon Catch Rate Display. Catching Charm display support is enabled.");
		}
	}

}
