package unnamed;

/**
 * What a full-screen interstitial tells the screen that asked for it, by the position it was
 * asked for. onAdResult comes last, once the ad is over, with the shown ad's eCPM.
 */
public interface InterAdListener {
    default void onAdLoaded(int position) {
    }

    default void onAdShown(int position) {
    }

    default void onAdClick(int position) {
    }

    default void onAdClosed(int position) {
    }

    /** No ad could be had. */
    default void onAdFailed(int position, String message) {
    }

    /** An ad was had but could not be shown. */
    default void onAdError(int position, String message) {
    }

    default void onAdResult(int position, String message) {
    }
}
