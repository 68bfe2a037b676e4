package unnamed;

import java.util.HashMap;
import java.util.Map;

// Stand-in for an SDK's feature-flag store; a flag not set is off.
public final class Settings {
    private static final FlagStore flags = new FlagStore();

    public static FlagStore getFlagStore() {
        return flags;
    }

    public static final class FlagStore {
        private final Map<String, Boolean> values = new HashMap<String, Boolean>();

        public Boolean get(String key) {
            Boolean value = values.get(key);
            return value == null ? Boolean.FALSE : value;
        }

        public void put(String key, boolean value) {
            values.put(key, value);
        }
    }
}
