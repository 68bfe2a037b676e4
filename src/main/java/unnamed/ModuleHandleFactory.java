/*
 * Supplies a new ModuleHandle on each get() call, wrapping a fresh value from the wrapped
 * InstanceProvider; nothing is cached here.
 */
package unnamed;

public final class ModuleHandleFactory implements Provider {

    public final InstanceProvider<Dependency> provider;

    public ModuleHandleFactory(InstanceProvider<Dependency> provider) {
        this.provider = provider;
    }

    public static ModuleHandleFactory create(InstanceProvider<Dependency> provider) {
        return new ModuleHandleFactory(provider);
    }

    @Override
    public final Object get() {
        return new ModuleHandle(provider.get());
    }
}
