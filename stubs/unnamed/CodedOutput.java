package unnamed;

/**
 * Stand-in for an SDK's writer over a fixed byte array; checkFull fails unless every byte was
 * written.
 */
public final class CodedOutput {
    private final byte[] array;
    private int position = 0;

    private CodedOutput(byte[] array) {
        this.array = array;
    }

    public static CodedOutput forArray(byte[] array) {
        return new CodedOutput(array);
    }

    public void write(byte value) {
        array[position++] = value;
    }

    public void checkFull() {
        if (position != array.length) {
            throw new IllegalStateException((array.length - position) + " bytes left unwritten");
        }
    }
}
