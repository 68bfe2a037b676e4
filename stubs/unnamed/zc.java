package unnamed;

/**
 * Stand-in for the ad service's request, in the form the rewarded video and PB's banner use
 * (not rebuilt here). Its builder a makes one with a().
 */
public class zc {

    public static class a {
        public zc a() {
            return new zc();
        }
    }
}
