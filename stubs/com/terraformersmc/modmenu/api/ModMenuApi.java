// Stand-in for ModMenu's ModMenuApi (its `modmenu` entrypoint): gives the mod's config screen factory.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
