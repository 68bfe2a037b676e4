package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for an SDK's switch for registering the handlers.
public final class FeatureFlags {
    public static final AtomicBoolean handlersEnabled = new AtomicBoolean(true);
}
