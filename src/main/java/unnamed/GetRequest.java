/*
 * Makes a GET request that logs itself through a RequestTracker. It records the URL and headers at
 * construction, records the response and duration on delivery, and records the body only when
 * tracking is enabled.
 */
package unnamed;

import java.util.Map;

public final class GetRequest extends VolleyRequest {

    public final RequestTracker recorder;

    public final ResponseListener<ResponseData> listener;


    public GetRequest(String url, Map<String, String> headers, ResponseListener<ResponseData> listener) {
        // Method code 0 goes with the GET recorded below; errors reach the same listener through
        // ErrorListenerWrapper.
        super(0, url, new ErrorListenerWrapper(listener));
        this.listener = listener;
        this.recorder = new RequestTracker();
        this.recorder.recordRequest(url, "GET", headers, null);
    }

    /**
     * Headers are recorded as null.
     */
    public GetRequest(String url, ResponseListener<ResponseData> listener) {
        this(url, null, listener);
    }

    @Override
    public final ResponseResult<ResponseData> parseNetworkResponse (ResponseData response) {
                return ResponseResult.success(response, CacheHeaders.parse(response));
    }
    @Override
    public final void deliverResponse(Object result) {

        ResponseData response = (ResponseData) result;
        recorder.recordResponse(response.response, response.duration);
        byte[] body = response.data;
        // The body is recorded only when tracking is on and the response has data; the listener is
        // notified either way.
        if (RequestTracker.isEnabled() && body != null) {
            recorder.recordBody(body);
        }
        this.listener.onResponse(response);

    }
}
