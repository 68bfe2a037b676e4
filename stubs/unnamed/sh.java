package unnamed;

/**
 * Stand-in for the ad service's rewarded-video show callback (not rebuilt here): b() when the
 * video opens, a(qh) when the reward is earned, a() when it closes, a(int) when it fails to show.
 */
public abstract class sh {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public abstract void a(qh reward);
}
