package unnamed;

// Stand-in for an SDK's byte sequence over an array, which it wraps without copying.
public class ByteBufferResult extends BufferResult {
    private final byte[] bytes;

    public ByteBufferResult(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] toByteArray() {
        return bytes;
    }
}
