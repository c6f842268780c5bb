// Stand-in for Fabric API's Event (not served by any registry): a list of listeners and an invoker over them.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
