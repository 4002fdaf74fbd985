/*
 * Client entry point; its initializer does no client-side setup.
 */
package com.syterel.expall;

import net.fabricmc.api.ClientModInitializer;

public class ExpAllClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
