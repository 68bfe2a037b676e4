package unnamed;

// Stand-in for an SDK's module handle over its dependency.
public class ModuleHandle {
    public final Dependency dependency;

    public ModuleHandle(Dependency dependency) {
        this.dependency = dependency;
    }
}
