package unnamed;

// Stand-in for an SDK's renderer, which hands named events with their parameters to its listener.
public class Renderer {
    public interface EventListener {
        void onEvent(String event, String... params);
    }

    public EventListener listener;

    public static void fireEvent(Renderer owner, String event, String... params) {
        if (owner.listener != null) {
            owner.listener.onEvent(event, params);
        }
    }
}
