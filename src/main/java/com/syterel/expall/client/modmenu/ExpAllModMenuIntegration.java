/*
 * Mod Menu hook: the constructor reference lets Mod Menu build an ExpAllConfigScreen around the
 * parent screen it passes in.
 */
package com.syterel.expall.client.modmenu;

import com.syterel.expall.client.screen.ExpAllConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ExpAllModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ExpAllConfigScreen::new;
    }
}
