package unnamed;

// Stand-in for an SDK's output options; the buffer ignores them.
public final class OutputOptions {
}
