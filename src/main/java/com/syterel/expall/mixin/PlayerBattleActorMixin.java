/*
 * Runs at the start of PlayerBattleActor.awardExperience, before the normal award, and hands the
 * same experience amount to ExpAllEvents for sharing. It only does so when a share is already
 * pending for the player's UUID. It never cancels the call, so the original award still happens.
 */
package com.syterel.expall.mixin;

import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.syterel.expall.events.ExpAllEvents;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerBattleActor.class)
public abstract class PlayerBattleActorMixin {
    @Inject(
            method = "awardExperience",
            at = @At("HEAD")
    )
    private void expall$shareAwardedBattleExp(BattlePokemon battlePokemon, int experience, CallbackInfo ci) {
        // Skips a null pokemon, an amount of zero or less, and a pokemon that faced no opponents.
        // In those cases no share is started.
        if (battlePokemon == null || experience <= 0 || battlePokemon.getFacedOpponents().isEmpty()) {
            return;
        }
        // The double cast lets the mixin class refer to itself as the actor it is merged into.
        PlayerBattleActor actor = (PlayerBattleActor) (Object) this;
        class_3222 player = actor.getEntity();
        // Exits when no player entity exists or nothing was queued for this player's UUID.
        if (player == null || !ExpAllEvents.hasPendingBattleExpShare(player.method_5667())) {
            return;
        }
        ExpAllEvents.sharePendingBattleExp(player, battlePokemon.getEffectedPokemon(), experience);
    }
}
