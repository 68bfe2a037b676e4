package unnamed;

// Stand-in for a dependency-injection provider of one bound instance.
public interface InstanceProvider<T> extends Provider {
    @Override
    T get();
}
