package unnamed;

// Held by ActionHandler; nothing reads from it.
public class GameData {
}
