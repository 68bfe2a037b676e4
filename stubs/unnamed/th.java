package unnamed;

/**
 * Stand-in for the ad service's rewarded-video load callback (not rebuilt here): a() when the
 * video is loaded, a(int) with an error code when it is not.
 */
public interface th {
    void a();

    void a(int errorCode);
}
