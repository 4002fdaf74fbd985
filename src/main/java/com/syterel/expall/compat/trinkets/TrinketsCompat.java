package com.syterel.expall.compat.trinkets;

import com.syterel.expall.item.ToggleableItem;

import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class TrinketsCompat {
	private TrinketsCompat() {
	}

	/**
	 * False when the player has no trinket component. Otherwise uses the same matching rules as
	 * the inventory check in ModCompat.hasItem.
	 */
	public static boolean hasEquipped(class_1657 player, class_1792 item) {
		return TrinketsApi.getTrinketComponent(player)
				.map(TrinketComponent::getAllEquipped)
				.map(equippedList -> equippedList.stream().anyMatch(pair -> {
					class_1799 stack = pair.method_15441();
					if (stack.method_7960() || stack.method_7909() != item) {
						return false;
					}

					return stack.method_7909() instanceof ToggleableItem toggleable && toggleable.isEnabled(stack);
				}))
				.orElse(false);
	}
}
