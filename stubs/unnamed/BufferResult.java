package unnamed;

// Stand-in for an SDK's immutable byte sequence.
public abstract class BufferResult {
    public abstract byte[] toByteArray();
}
