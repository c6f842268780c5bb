// Stand-in for Fabric Loader's ModInitializer (the loader is not served here): the `main` entrypoint type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
