package unnamed;

import java.util.Map;

// Stand-in for an HTTP library's raw response: the body, the headers and the time it took.
public class ResponseData {
    public byte[] data;
    public Map<String, String> response;
    public long duration;
}
