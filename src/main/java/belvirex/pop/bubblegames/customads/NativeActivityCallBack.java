package belvirex.pop.bubblegames.customads;

/**
 * Implemented by the app's ad code and set in NativeActivity.mediationAdCallback before the
 * activity starts.
 */
public interface NativeActivityCallBack {
    void onAdOpened();
    void onUserEarnedReward();
    void onAdClosed();
}
