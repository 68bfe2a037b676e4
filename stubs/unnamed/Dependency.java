package unnamed;

// Stand-in for a dependency that a module handle wraps.
public interface Dependency {
}
