/*
 * Edits the mod's config through a three-page screen of buttons. The constructor copies each value
 * from ExpAllConfig.INSTANCE into private working fields. The plus, minus and toggle buttons
 * change only those fields, and method_25394 redraws the labels from them on every call. Nothing
 * reaches the shared config until saveAndClose writes all twelve fields back, calls
 * ExpAllConfig.save() and passes parent on; both the done button and method_25419 lead there.
 * Changing page or resetting reruns method_25426 through rebuildPage, and the working values carry
 * over.
 */
package com.syterel.expall.client.screen;

import com.syterel.expall.compat.ModCompat;
import com.syterel.expall.config.ExpAllConfig;

import java.util.Locale;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ExpAllConfigScreen extends class_437 {
    /**
     * Number of pages; changePage wraps page modulo this, and the header shows page + 1 out of it.
     */
    private static final int PAGE_COUNT = 3;

    private final class_437 parent;
    /**
     * Zero-based page index, kept in 0..PAGE_COUNT-1 by changePage; method_25426 and method_25394
     * both branch on it and treat any value other than 0 or 1 as the last page.
     */
    private int page;

    /**
     * Working copies of the config, invisible to the rest of the mod until saveAndClose copies
     * them out. This one holds a fraction in 0.0..1.0 that the label shows as a whole percent.
     */
    private double expSharePercentage;
    private boolean shareEvs;
    private boolean sharePvpExp;
    private boolean shareRctApiExp;

    private double catchingCharmConfigMultiplier;
    private double expCharmConfigMultiplier;
    private double shinyCharmConfigMultiplier;
    private double markCharmConfigMultiplier;
    private double ovalCharmConfigMultiplier;
    private double glimmeringCharmShardChanceMultiplier;
    private double glimmeringCharmStellarChanceMultiplier;
    /**
     * Whole number kept in 1..64 by addIntegerRow.
     */
    private int glimmeringCharmShardQuantityMultiplier;

    private class_4185 shareEvsButton;
    private class_4185 sharePvpExpButton;
    private class_4185 shareRctApiExpButton;

    public ExpAllConfigScreen(class_437 parent) {
        super(class_2561.method_43471("text.expall.config.title"));
        this.parent = parent;
        // Values are loaded once here rather than in method_25426, so rebuilding for navigation
        // keeps unsaved edits.
        loadValues();
    }

    @Override
    protected void method_25426() {
        int centerX = field_22789 / 2;

        // Every page uses rows at y 62, 90, 118 and 146, the same y values method_25394 uses for
        // the matching labels, so the two must change together.
        if (page == 0) {
            addDoubleRow(62, 0.05D, 0.0D, 1.0D, () -> expSharePercentage, value -> expSharePercentage = value);
            shareEvsButton = method_37063(class_4185.method_46430(getEvShareButtonText(), button -> {
                // The working flag flips first, then the label rebuilt from it goes to
                // method_25355 on the clicked button, so the text shows the new state without a
                // page rebuild.
                shareEvs = !shareEvs;
                button.method_25355(getEvShareButtonText());
            }).method_46434(centerX - 100, 90, 200, 20).method_46431());
            sharePvpExpButton = method_37063(class_4185.method_46430(getSharePvpExpButtonText(), button -> {
                sharePvpExp = !sharePvpExp;
                button.method_25355(getSharePvpExpButtonText());
            }).method_46434(centerX - 100, 118, 200, 20).method_46431());
            shareRctApiExpButton = method_37063(class_4185.method_46430(getShareRctApiExpButtonText(), button -> {
                shareRctApiExp = !shareRctApiExp;
                button.method_25355(getShareRctApiExpButtonText());
            }).method_46434(centerX - 100, 146, 200, 20).method_46431());
        } else if (page == 1) {
            // Catching and experience step by 0.10 up to 100; shiny and mark step by 0.50 up to
            // 1000; all have a floor of 1.0.
            addDoubleRow(62, 0.10D, 1.0D, 100.0D, () -> catchingCharmConfigMultiplier, value -> catchingCharmConfigMultiplier = value);
            addDoubleRow(90, 0.10D, 1.0D, 100.0D, () -> expCharmConfigMultiplier, value -> expCharmConfigMultiplier = value);
            addDoubleRow(118, 0.50D, 1.0D, 1000.0D, () -> shinyCharmConfigMultiplier, value -> shinyCharmConfigMultiplier = value);
            addDoubleRow(146, 0.50D, 1.0D, 1000.0D, () -> markCharmConfigMultiplier, value -> markCharmConfigMultiplier = value);
        } else {
            // Last page: oval and shard chance step 0.10 up to 10, stellar chance steps 0.50 up to
            // 100, and shard quantity uses the integer row.
            addDoubleRow(62, 0.10D, 1.0D, 10.0D, () -> ovalCharmConfigMultiplier, value -> ovalCharmConfigMultiplier = value);
            addDoubleRow(90, 0.10D, 1.0D, 10.0D, () -> glimmeringCharmShardChanceMultiplier, value -> glimmeringCharmShardChanceMultiplier = value);
            addDoubleRow(118, 0.50D, 1.0D, 100.0D, () -> glimmeringCharmStellarChanceMultiplier, value -> glimmeringCharmStellarChanceMultiplier = value);
            addIntegerRow(146);
        }

        // Navigation sits 52 above field_22790 and runs previous, reset, done, next from left to
        // right; the arrows line up with the minus and plus columns of the rows.
        int navigationY = field_22790 - 52;
        method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> changePage(-1))
                .method_46434(centerX - 155, navigationY, 40, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("text.expall.config.reset_all"), button -> {
            // Reset changes only the working fields; rebuildPage then refreshes the toggle labels,
            // and the defaults are stored only through saveAndClose.
            resetDefaults();
            rebuildPage();
        }).method_46434(centerX - 105, navigationY, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("text.expall.config.done"), button -> saveAndClose())
                .method_46434(centerX + 5, navigationY, 100, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> changePage(1))
                .method_46434(centerX + 115, navigationY, 40, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        // Routes method_25419 through saveAndClose, so it writes the working values and passes
        // parent on just as the done button does.
        saveAndClose();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = field_22789 / 2;
        context.method_27534(field_22793, field_22785, centerX, 16, 0xFFFFFF);
        // The page indicator is one-based, so index 2 reads as 3 of 3.
        context.method_27534(field_22793, class_2561.method_43469("text.expall.config.page", page + 1, PAGE_COUNT), centerX, 32, 0xA0A0A0);

        if (page == 0) {
            // Rounding value*100 hides drift from repeated 0.05 steps: three steps from 0 give
            // 0.15000000000000002, shown as 15.
            drawSetting(context, 62, class_2561.method_43469("text.expall.config.share_percentage", Math.round(expSharePercentage * 100.0D)));
            // Reports whether ModCompat detected Trinkets, drawn at y 172, below the last toggle.
            class_2561 trinketsStatus = class_2561.method_43471(ModCompat.isTrinketsLoaded()
                    ? "text.expall.config.compat.trinkets"
                    : "text.expall.config.compat.trinkets_missing");
            context.method_27534(field_22793, trinketsStatus, centerX, 172, 0xCFCFCF);
        } else if (page == 1) {
            // Each label shows the effective value (base constant times configured multiplier)
            // next to the multiplier itself.
            drawMultiplier(context, 62, "catching", ExpAllConfig.CATCHING_CHARM_BASE_MULTIPLIER, catchingCharmConfigMultiplier);
            drawMultiplier(context, 90, "experience", ExpAllConfig.EXP_CHARM_BASE_MULTIPLIER, expCharmConfigMultiplier);
            drawMultiplier(context, 118, "shiny", ExpAllConfig.SHINY_CHARM_BASE_MULTIPLIER, shinyCharmConfigMultiplier);
            drawMultiplier(context, 146, "mark", ExpAllConfig.MARK_CHARM_BASE_MULTIPLIER, markCharmConfigMultiplier);
        } else {
            drawSetting(context, 62, class_2561.method_43469("text.expall.config.charm.oval",
                    formatDecimal(ExpAllConfig.OVAL_CHARM_BASE_FREQUENCY_MULTIPLIER * ovalCharmConfigMultiplier), formatDecimal(ovalCharmConfigMultiplier)));
            drawSetting(context, 90, class_2561.method_43469("text.expall.config.charm.glimmering_chance",
                    formatPercent(ExpAllConfig.GLIMMERING_CHARM_BASE_SHARD_CHANCE * glimmeringCharmShardChanceMultiplier), formatDecimal(glimmeringCharmShardChanceMultiplier)));
            drawSetting(context, 118, class_2561.method_43469("text.expall.config.charm.stellar_chance",
                    formatPercent(ExpAllConfig.GLIMMERING_CHARM_BASE_STELLAR_CHANCE * glimmeringCharmStellarChanceMultiplier), formatDecimal(glimmeringCharmStellarChanceMultiplier)));
            // Shard quantity is an integer product of the base and the 1..64 multiplier, passed as
            // plain numbers without formatDecimal.
            drawSetting(context, 146, class_2561.method_43469("text.expall.config.charm.shard_quantity",
                    ExpAllConfig.GLIMMERING_CHARM_BASE_SHARD_QUANTITY * glimmeringCharmShardQuantityMultiplier, glimmeringCharmShardQuantityMultiplier));
        }
    }

    /**
     * Builds the minus and plus buttons for one double setting at row y. Each click reads through
     * getter, adds or subtracts step, and clamps into minimum..maximum before setter stores it.
     * For example, a share of 1.0 plus 0.05 gives 1.05, which is clamped back to 1.0. The label is
     * drawn separately in method_25394.
     */
    private void addDoubleRow(int y, double step, double minimum, double maximum,
                              DoubleSupplier getter, DoubleConsumer setter) {
        int centerX = field_22789 / 2;
        method_37063(class_4185.method_46430(class_2561.method_43470("-"), button ->
                setter.accept(clamp(getter.getAsDouble() - step, minimum, maximum)))
                .method_46434(centerX - 155, y, 40, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("+"), button ->
                setter.accept(clamp(getter.getAsDouble() + step, minimum, maximum)))
                .method_46434(centerX + 115, y, 40, 20)
                .method_46431());
    }

    /**
     * Integer counterpart used only for shard quantity: minus stops at 1 and plus at 64, so a
     * value of 64 stays 64.
     */
    private void addIntegerRow(int y) {
        int centerX = field_22789 / 2;
        method_37063(class_4185.method_46430(class_2561.method_43470("-"), button ->
                glimmeringCharmShardQuantityMultiplier = Math.max(1, glimmeringCharmShardQuantityMultiplier - 1))
                .method_46434(centerX - 155, y, 40, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("+"), button ->
                glimmeringCharmShardQuantityMultiplier = Math.min(64, glimmeringCharmShardQuantityMultiplier + 1))
                .method_46434(centerX + 115, y, 40, 20)
                .method_46431());
    }

    /**
     * Builds the translation key from charm, so "mark" reads text.expall.config.charm.mark; a
     * configured 2.5 becomes the argument "2.50".
     */
    private void drawMultiplier(class_332 context, int y, String charm, double base, double configuredMultiplier) {
        drawSetting(context, y, class_2561.method_43469("text.expall.config.charm." + charm,
                formatDecimal(base * configuredMultiplier), formatDecimal(configuredMultiplier)));
    }

    private void drawSetting(class_332 context, int y, class_2561 text) {
        // Offsets the text by 6 so it sits inside the 20-high row whose buttons start at y,
        // centred between the minus and plus columns.
        context.method_27534(field_22793, text, field_22789 / 2, y + 6, 0xFFFFFF);
    }

    private void changePage(int offset) {
        // floorMod keeps the index non-negative: from page 0, an offset of -1 gives floorMod(-1,
        // 3) = 2, the last page; from page 2, +1 gives 0.
        page = Math.floorMod(page + offset, PAGE_COUNT);
        rebuildPage();
    }

    private void rebuildPage() {
        // Order matters: method_37067 runs first, then method_25426 recreates every row and
        // navigation button from page and the working fields.
        method_37067();
        method_25426();
    }

    private void loadValues() {
        ExpAllConfig config = ExpAllConfig.INSTANCE;
        expSharePercentage = config.getExpShareMultiplier();
        shareEvs = config.shareEvs;
        sharePvpExp = config.sharePvpExp;
        shareRctApiExp = config.shareRctApiExp;
        catchingCharmConfigMultiplier = config.getCatchingCharmConfiguredMultiplier();
        expCharmConfigMultiplier = config.getExpCharmConfiguredMultiplier();
        shinyCharmConfigMultiplier = config.getShinyCharmConfiguredMultiplier();
        markCharmConfigMultiplier = config.getMarkCharmConfiguredMultiplier();
        ovalCharmConfigMultiplier = config.getOvalCharmConfiguredMultiplier();
        glimmeringCharmShardChanceMultiplier = config.getGlimmeringCharmShardChanceMultiplier();
        glimmeringCharmStellarChanceMultiplier = config.getGlimmeringCharmStellarChanceMultiplier();
        // The config supplies a double but the screen edits an int; Math.round turns 2.6 into 3
        // before the cast.
        glimmeringCharmShardQuantityMultiplier = (int) Math.round(config.getGlimmeringCharmShardQuantityMultiplier());
    }

    private void resetDefaults() {
        // Only the working fields are reset: share 0.5 (shown as 50), EV sharing on, the other two
        // toggles off, every multiplier 1.
        expSharePercentage = 0.5D;
        shareEvs = true;
        sharePvpExp = false;
        shareRctApiExp = false;
        catchingCharmConfigMultiplier = 1.0D;
        expCharmConfigMultiplier = 1.0D;
        shinyCharmConfigMultiplier = 1.0D;
        markCharmConfigMultiplier = 1.0D;
        ovalCharmConfigMultiplier = 1.0D;
        glimmeringCharmShardChanceMultiplier = 1.0D;
        glimmeringCharmStellarChanceMultiplier = 1.0D;
        glimmeringCharmShardQuantityMultiplier = 1;
    }

    private void saveAndClose() {
        ExpAllConfig config = ExpAllConfig.INSTANCE;
        // Every field is copied before ExpAllConfig.save() runs, so the save sees all edits,
        // including those made on pages not currently shown.
        config.expSharePercentage = expSharePercentage;
        config.shareEvs = shareEvs;
        config.sharePvpExp = sharePvpExp;
        config.shareRctApiExp = shareRctApiExp;
        config.catchingCharmMultiplier = catchingCharmConfigMultiplier;
        config.expCharmMultiplier = expCharmConfigMultiplier;
        config.shinyCharmMultiplier = shinyCharmConfigMultiplier;
        config.markCharmMultiplier = markCharmConfigMultiplier;
        config.ovalCharmMultiplier = ovalCharmConfigMultiplier;
        config.glimmeringCharmShardChanceMultiplier = glimmeringCharmShardChanceMultiplier;
        config.glimmeringCharmStellarChanceMultiplier = glimmeringCharmStellarChanceMultiplier;
        config.glimmeringCharmShardQuantityMultiplier = glimmeringCharmShardQuantityMultiplier;
        ExpAllConfig.save();
        // field_22787 is checked for null before parent is passed to its method_1507; if it is
        // null, the values are still saved.
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    private class_2561 getEvShareButtonText() {
        // The state key goes in as an argument, so one translation string covers both enabled and
        // disabled.
        return class_2561.method_43469("text.expall.config.share_evs",
                class_2561.method_43471(shareEvs ? "text.expall.config.state.enabled" : "text.expall.config.state.disabled"));
    }

    private class_2561 getSharePvpExpButtonText() {
        return class_2561.method_43469("text.expall.config.share_pvp_exp",
                class_2561.method_43471(sharePvpExp ? "text.expall.config.state.enabled" : "text.expall.config.state.disabled"));
    }

    private class_2561 getShareRctApiExpButtonText() {
        // The RCT API flag is labelled with the share_battle_tower_exp key.
        return class_2561.method_43469("text.expall.config.share_battle_tower_exp",
                class_2561.method_43471(shareRctApiExp ? "text.expall.config.state.enabled" : "text.expall.config.state.disabled"));
    }

    private static double clamp(double value, double minimum, double maximum) {
        // Math.min applies the maximum first, then Math.max applies the minimum, so 1.05 within
        // 0..1 gives 1.0.
        return Math.max(minimum, Math.min(maximum, value));
    }

    private static String formatDecimal(double value) {
        // Locale.ROOT keeps a period as the decimal separator whatever the player's locale; 1.0
        // becomes "1.00".
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String formatPercent(double value) {
        // Turns a fraction into a percent with one decimal, so 0.025 becomes "2.5".
        return String.format(Locale.ROOT, "%.1f", value * 100.0D);
    }
}
