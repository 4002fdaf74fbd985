/*
 * Adds a catching-charm text row to the catch-rate HUD panel. Within one renderUnifiedHud call,
 * four hooks share one PanelState kept in a ThreadLocal. At the head the state is cleared. At the
 * getPosition call, the panel size is grown when the charm is present, and the new size is stored.
 * At the drawStyledPanel call, the drawing context and position are recorded and the stored size
 * is applied. At the tail the row is drawn and the state is removed. No state means the panel is
 * left as it was.
 */
package com.syterel.expall.mixin.client;

import com.syterel.expall.compat.catchrate.CatchRateDisplayCompat;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(targets = "com/catchrate/client/CatchRateHudRenderer", remap = false)
public abstract class CatchRateHudRendererMixin {
    @Unique
    private static final ThreadLocal<PanelState> EXPALL$PANEL_STATE = new ThreadLocal<>();

    @Inject(method = "renderUnifiedHud", at = @At("HEAD"), remap = false)
    private void expall$resetPanelState(CallbackInfo ci) {
        // Clears any state left from an earlier call that did not reach the tail, so an old size
        // or context is never reused.
        EXPALL$PANEL_STATE.remove();
    }

    @ModifyArgs(
            method = "renderUnifiedHud",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/catchrate/config/CatchRateConfig;getPosition(IIII)Lkotlin/Pair;",
                    remap = false
            ),
            remap = false
    )
    private void expall$includeCatchingCharmInPanelSize(Args args) {
        // Without the charm, no state is stored, so the later hooks do nothing.
        if (!CatchRateDisplayCompat.hasCatchingCharm()) {
            return;
        }

        class_310 client = class_310.method_1551();
        // The width becomes the larger of the current width and the text width plus 16. For
        // example, a width of 100 with text 110 wide gives 126.
        int width = Math.max(
                (Integer) args.get(2),
                client.field_1772.method_1727(CatchRateDisplayCompat.getCatchingCharmDisplayText()) + 16
        );
        // Adds 10 pixels of height for the extra row, so 40 becomes 50.
        int height = (Integer) args.get(3) + 10;
        args.set(2, width);
        args.set(3, height);
        // Stores the enlarged size, because drawStyledPanel receives its own width and height
        // arguments that must match.
        EXPALL$PANEL_STATE.set(new PanelState(width, height));
    }

    @ModifyArgs(
            method = "renderUnifiedHud",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/catchrate/client/HudDrawing;drawStyledPanel(Lnet/minecraft/class_332;IIIIDZ)V",
                    remap = false
            ),
            remap = false
    )
    private void expall$resizeAndCapturePanel(Args args) {
        // If the charm hook did not run, the panel draw is left unchanged.
        PanelState state = EXPALL$PANEL_STATE.get();
        if (state == null) {
            return;
        }

        // The context and top-left corner are saved for the tail hook, which has no access to
        // these arguments.
        state.context = (class_332) args.get(0);
        state.x = (Integer) args.get(1);
        state.y = (Integer) args.get(2);
        args.set(3, state.width);
        args.set(4, state.height);
    }

    @Inject(method = "renderUnifiedHud", at = @At("TAIL"), remap = false)
    private void expall$renderCatchingCharmRow(CallbackInfo ci) {
        PanelState state = EXPALL$PANEL_STATE.get();
        EXPALL$PANEL_STATE.remove();
        // A null context means drawStyledPanel was never reached, so there is no position to draw
        // at.
        if (state == null || state.context == null) {
            return;
        }

        class_310 client = class_310.method_1551();
        // Draws 6 pixels in from the left and 14 above the bottom edge, in the extra 10 pixels
        // added earlier, with colour 0x55FFAA and no shadow. For example, y=20 with height 50
        // gives y=56.
        state.context.method_51433(
                client.field_1772,
                CatchRateDisplayCompat.getCatchingCharmDisplayText(),
                state.x + 6,
                state.y + state.height - 14,
                0x55FFAA,
                false
        );
    }

    @Unique
    private static final class PanelState {
        private final int width;
        private final int height;
        private class_332 context;
        private int x;
        private int y;

        private PanelState(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
