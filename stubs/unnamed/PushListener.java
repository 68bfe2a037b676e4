package unnamed;

// Stand-in for an SDK's listener role.
public interface PushListener {
}
