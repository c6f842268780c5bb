// Stand-in for Fabric Loader's Knot class loader (the loader is not served here): child-first, passes every game and mod class through Mixin.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class TransformingClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.", "org.slf4j.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
            "net.fabricmc.loader.impl.launch."};

    static {
        registerAsParallelCapable();
    }

    private final IMixinTransformer transformer;

    TransformingClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("cukkooqol-host", parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return getParent().loadClass(name);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] b = transformer.transformClassBytes(name, name, bytes(name));
                if (b == null) throw new ClassNotFoundException(name);
                c = defineClass(name, b, 0, b.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** The untransformed class file, read from the parent's class path; null when there is none. */
    byte[] bytes(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }
}
