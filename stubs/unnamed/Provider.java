package unnamed;

// Stand-in for a dependency-injection provider.
public interface Provider {
    Object get();
}
