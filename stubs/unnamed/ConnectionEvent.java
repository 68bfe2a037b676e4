package unnamed;

// Stand-in for an SDK's connection result, carrying two error codes.
public class ConnectionEvent {
    public Payload payload = new Payload();

    public static class Payload {
        public Details details = new Details();
    }

    public static class Details {
        public int primaryCode;
        public int secondaryCode;
    }
}
