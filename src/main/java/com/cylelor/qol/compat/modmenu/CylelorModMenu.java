package com.cylelor.qol.compat.modmenu;

import com.cylelor.qol.gui.QoLMainScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class CylelorModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a new main screen with the passed screen as its parent.
        return parent -> new QoLMainScreen(parent);
    }
}
