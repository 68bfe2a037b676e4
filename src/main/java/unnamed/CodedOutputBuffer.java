/*
 * Allocates a fixed-size byte array and a CodedOutput that writes into it. finishBuffer runs
 * checkFull before wrapping that same array in a ByteBufferResult.
 */
package unnamed;

public final class CodedOutputBuffer {
    public final byte[] buffer;
    public final CodedOutput codedOutput;

    public CodedOutputBuffer(int size) {
        this.buffer = new byte[size];
        this.codedOutput = CodedOutput.forArray(this.buffer);
    }

    /**
     * The options argument is ignored; this behaves exactly like the one-argument constructor.
     */
    public CodedOutputBuffer(int size, OutputOptions ignoredOptions) {
        this(size);
    }

    public final BufferResult finishBuffer() {
        this.codedOutput.checkFull();
        return new ByteBufferResult(this.buffer);
    }

    public final CodedOutput getCodedOutput() {
        return this.codedOutput;
    }
}
