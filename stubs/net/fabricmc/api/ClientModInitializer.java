// Stand-in for Fabric Loader's ClientModInitializer (the loader is not served here): the `client` entrypoint type.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
