package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Stand-in for an HTTP library's traffic log: what was asked, what came back and its body.
public final class RequestTracker {
    private static boolean enabled = false;
    public final List<String> entries = new ArrayList<String>();

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public void recordRequest(String url, String method, Map<String, String> headers, byte[] body) {
        entries.add(method + " " + url);
    }

    public void recordResponse(Map<String, String> headers, long duration) {
        entries.add("response in " + duration + " ms");
    }

    public void recordBody(byte[] body) {
        entries.add(body.length + " bytes");
    }
}
