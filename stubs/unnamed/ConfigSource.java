package unnamed;

// Stand-in for an SDK's object registered under each listener role.
public class ConfigSource implements CoreListener, AnalyticsListener, AdListener, CrashListener, NetworkListener, ConfigListener, PushListener, TaskListener, SyncListener {
}
