/*
 * Makes both catch-rate formula methods in the catch-rate mod use the catching charm multiplier.
 */
package com.syterel.expall.mixin.client;

import com.syterel.expall.compat.catchrate.CatchRateDisplayCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "com/catchrate/CatchRateFormula", remap = false)
public abstract class CatchRateFormulaMixin {
    /**
     * At the head of each method, the float argument at index 9 is multiplied by
     * CatchRateDisplayCompat's current multiplier. For example, 1.0 with a multiplier of 1.5
     * becomes 1.5. Every result from either method therefore includes the charm.
     */
    @ModifyVariable(
            method = {"calculateCatchPercentage(FFFFFFZFF)F", "calculateModifiedCatchRate(FFFFFFZFF)F"},
            at = @At("HEAD"),
            argsOnly = true,
            index = 9,
            remap = false
    )
    private float expall$applyCatchingCharmMultiplier(float externalMultiplier) {
        return externalMultiplier * CatchRateDisplayCompat.getCatchingCharmMultiplier();
    }
}
