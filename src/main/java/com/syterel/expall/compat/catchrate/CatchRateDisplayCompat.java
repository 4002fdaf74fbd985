/*
 * Supplies the Catching Charm multiplier and its label to the catch rate display integration on
 * the client. hasCatchingCharm looks at the client's local player and counts an enabled charm
 * either in the player's stacks or, with Trinkets loaded, in a trinket slot.
 * getCatchingCharmMultiplier gives the configured value when the charm is held and 1.0 otherwise.
 */
package com.syterel.expall.compat.catchrate;

import com.syterel.expall.compat.ModCompat;
import com.syterel.expall.compat.trinkets.TrinketsCompat;
import com.syterel.expall.config.ExpAllConfig;
import com.syterel.expall.item.ExpAllItems;
import com.syterel.expall.item.ToggleableItem;

import java.util.Locale;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class CatchRateDisplayCompat {
	private CatchRateDisplayCompat() {
	}

	public static float getCatchingCharmMultiplier() {
		return hasCatchingCharm() ? (float) ExpAllConfig.INSTANCE.getCatchingCharmMultiplier() : 1.0f;
	}

	public static boolean hasCatchingCharm() {
		class_310 client = class_310.method_1551();
		class_1657 player = client.field_1724;
		// Returns false while there is no local player or before the config has been loaded.
		if (player == null || ExpAllConfig.INSTANCE == null) {
			return false;
		}

		boolean hasInventoryCharm = player.method_31548().field_7547.stream().anyMatch(stack -> {
			if (stack.method_7960() || stack.method_7909() != ExpAllItems.CATCHING_CHARM) {
				return false;
			}

			return stack.method_7909() instanceof ToggleableItem toggleable && toggleable.isEnabled(stack);
		});
		// Unlike ModCompat.hasItem, this is evaluated even when the inventory already holds the
		// charm.
		boolean hasEquippedCharm = ModCompat.isTrinketsLoaded() && TrinketsCompat.hasEquipped(player, ExpAllItems.CATCHING_CHARM);
		return hasInventoryCharm || hasEquippedCharm;
	}

	public static String getCatchingCharmDisplayText() {
		// Locale.ROOT fixes the decimal point: with the default user multiplier the value is 2.0 *
		// 1.0, giving the translated name followed by "2.00x".
		return String.format(Locale.ROOT, "%s %.2fx", class_2561.method_43471("item.expall.catching_charm").getString(), ExpAllConfig.INSTANCE.getCatchingCharmMultiplier());
	}
}
