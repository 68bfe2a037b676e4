package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for an SDK's error handler: it keeps the error codes seen, and reads a code from a
 * message such as "Error code: 7".
 */
public class ErrorHandler {
    private static final Pattern ERROR_CODE = Pattern.compile("\\D*(\\d+)\\D*");

    private final CodeRecorder recorder = new CodeRecorder();

    public static CodeRecorder getCodeRecorder(ErrorHandler owner) {
        return owner.recorder;
    }

    public static Pattern getErrorCodePattern() {
        return ERROR_CODE;
    }

    public static class CodeRecorder {
        public final List<Integer> codes = new ArrayList<Integer>();

        public void record(int code) {
            codes.add(code);
        }
    }
}
