/*
 * Builds the handler sets that listeners are registered with. Every public method delegates to
 * createSingleHandler, which reads FeatureFlags.handlersEnabled on each call. It returns a
 * one-element set wrapping the given object and executor when the flag is on, and an empty set
 * when it is off. The sets come from Collections.singleton and Collections.emptySet, so callers
 * cannot add to them.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class HandlerSetFactory {
  public static Set<ExecutorHandler<CoreListener>> createHandlers(final ConfigSource configSource, final Executor executor) {
    // T is inferred from the return type as CoreListener here, and likewise for each listener type
    // below. This compiles only because ConfigSource is assignable to every one of those listener
    // types; the same object is wrapped each time.
    return createSingleHandler(configSource, executor);
  }

  public static <T> Set<ExecutorHandler<T>> createSingleHandler(final T t, final Executor executor) {
    // The flag is read on every call, so sets built before and after a flag change can differ in
    // size.
    if (FeatureFlags.handlersEnabled.get()) {
      return Collections.singleton(new ExecutorHandler<>(t, executor));
    }
    return Collections.emptySet();
  }

  public static Set<ExecutorHandler<AnalyticsListener>> createSecondaryHandlers(final ConfigSource configSource, final Executor executor) {
    return createSingleHandler(configSource, executor);
  }

  public static Set<ExecutorHandler<AdListener>> createTertiaryHandlers(final ConfigSource configSource, final Executor executor) {
    return createSingleHandler(configSource, executor);
  }

  public static Set<ExecutorHandler<CrashListener>> createQuaternaryHandlers(final ConfigSource configSource, final Executor executor) {
    return createSingleHandler(configSource, executor);
  }

  public static Set<ExecutorHandler<NetworkListener>> createQuinaryHandlers(final ConfigSource configSource, final Executor executor) {
    return createSingleHandler(configSource, executor);
  }

  public static Set<ExecutorHandler<ConfigListener>> createSenaryHandlers(final ConfigSource configSource, final Executor executor) {
    return createSingleHandler(configSource, executor);
  }

  public static Set<ExecutorHandler<PushListener>> createSeptenaryHandlers(final ConfigSource configSource, final Executor executor) {
    return createSingleHandler(configSource, executor);
  }

  public static Set<ExecutorHandler<TaskListener>> createOctonaryHandlers(final ConfigSource configSource, final Executor executor) {
    return createSingleHandler(configSource, executor);
  }

  public static Set<ExecutorHandler<SyncListener>> createNonaryHandlers(final ConfigSource configSource, final Executor executor) {
    return createSingleHandler(configSource, executor);
  }
}
