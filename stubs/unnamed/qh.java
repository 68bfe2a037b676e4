package unnamed;

/**
 * Stand-in for the ad service's reward item (not rebuilt here); the game only receives it.
 */
public class qh {
}
