/*
 * Process-wide settings for the native ad screen, kept in volatile static fields so a value
 * written on one thread is seen by readers on any other. Each field starts at its default, and
 * each numeric setter bounds its input before storing.
 */
package belvirex.pop.bubblegames.customads;

public final class CustomAdsConfig {
	private CustomAdsConfig() {}

	public static final int BACK_BTN_SCALE_MIN = 50;
	public static final int BACK_BTN_SCALE_MAX = 300;
	public static final int BACK_BTN_SCALE_DEFAULT = 100;
	public static final int INTERSTITIAL_TIME_DEFAULT = 6;
	public static final int RV_TIME_DEFAULT = 15;
	public static final boolean CAN_CLICK_DEFAULT = true;
	public static final int RANDOM_NUM_MIN = 1;
	public static final int RANDOM_NUM_MAX = 3;
	public static final int RANDOM_NUM_DEFAULT = 1;
	public static final int TIME_MIN = 1;

	private static volatile int backBtnScale = BACK_BTN_SCALE_DEFAULT;
	private static volatile boolean canClick = CAN_CLICK_DEFAULT;
	private static volatile int interstitialTime = INTERSTITIAL_TIME_DEFAULT;
	private static volatile int rvTime = RV_TIME_DEFAULT;
	private static volatile int randomNum = RANDOM_NUM_DEFAULT;

	/**
	 * The upper bound is applied first, then the lower: clamp(400, 50, 300) gives 300, and
	 * clamp(10, 50, 300) gives 50.
	 */
	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	public static void setBackBtnScaleSize(int scaleSize) {
		backBtnScale = clamp(scaleSize, BACK_BTN_SCALE_MIN, BACK_BTN_SCALE_MAX);
	}

	public static int getBackBtnScaleSize() {
		return backBtnScale;
	}

	/**
	 * Only a floor applies here: 0 or negative seconds become 1, and large values pass unchanged.
	 */
	public static void setNativeInterstitialTimeSeconds(int seconds) {
		interstitialTime = Math.max(TIME_MIN, seconds);
	}

	public static int getNativeInterstitialTimeSeconds() {
		return interstitialTime;
	}

	public static void setNativeRvTimeSeconds(int seconds) {
		rvTime = Math.max(TIME_MIN, seconds);
	}

	public static int getNativeRvTimeSeconds() {
		return rvTime;
	}

	public static void setCanClickNativeAds(boolean value) {
		canClick = value;
	}

	public static boolean isCanClickNativeAds() {
		return canClick;
	}

	/**
	 * The activity uses this as the exclusive upper bound of its random layout pick, so the
	 * default 1 always selects the first variant.
	 */
	public static void setNativeAdsRandomNumMax(int max) {
		randomNum = clamp(max, RANDOM_NUM_MIN, RANDOM_NUM_MAX);
	}

	public static int getNativeAdsRandomNumMax() {
		return randomNum;
	}
}
