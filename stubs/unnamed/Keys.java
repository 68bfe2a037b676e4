package unnamed;

// Stand-in for an SDK's flag keys.
public final class Keys {
    public static final String ERROR_CODES_ENABLED = "error_codes_enabled";
}
