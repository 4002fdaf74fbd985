/*
 * Entry point that runs once at startup. It loads the config, registers the items and event
 * handlers, hooks CobbreedingCompat.tick to run at the end of every server tick, and then logs
 * which integrations ModCompat found.
 */
package com.syterel.expall;

import com.syterel.expall.compat.ModCompat;
import com.syterel.expall.compat.cobbreeding.CobbreedingCompat;
import com.syterel.expall.config.ExpAllConfig;
import com.syterel.expall.events.ExpAllEvents;
import com.syterel.expall.item.ExpAllItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpAll implements ModInitializer {
    /**
     * MOD_ID also names the logger below.
     */
    public static final String MOD_ID = "expall";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ExpAllConfig.load();
        ExpAllItems.registerModItems();
        ExpAllEvents.register();
        ServerTickEvents.END_SERVER_TICK.register(CobbreedingCompat::tick);
        ModCompat.logLoadedIntegrations();
    }
}
