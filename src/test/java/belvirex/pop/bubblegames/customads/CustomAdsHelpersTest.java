/*
 * Tests three ad helpers under Robolectric, which supplies Bundle. The CustomAdsConfig setters
 * hold their values to a range. NativeAdLoadValueHelper returns the first finite number found
 * under its known keys, as text. NativeAssetSkipMask is empty when it has no file, and it matches
 * asset names ignoring case.
 */
package belvirex.pop.bubblegames.customads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CustomAdsHelpersTest {
    /**
     * Config is static and shared with other test classes, so every setter touched here is put
     * back to its default after each test.
     */
    @After
    public void restoreDefaults() {
        CustomAdsConfig.setBackBtnScaleSize(CustomAdsConfig.BACK_BTN_SCALE_DEFAULT);
        CustomAdsConfig.setNativeInterstitialTimeSeconds(CustomAdsConfig.INTERSTITIAL_TIME_DEFAULT);
        CustomAdsConfig.setNativeRvTimeSeconds(CustomAdsConfig.RV_TIME_DEFAULT);
        CustomAdsConfig.setNativeAdsRandomNumMax(CustomAdsConfig.RANDOM_NUM_DEFAULT);
        CustomAdsConfig.setCanClickNativeAds(CustomAdsConfig.CAN_CLICK_DEFAULT);
    }

    @Test
    public void configSettersBoundTheirValues() {
        // The back button scale is held to 50 through 300, so 500 reads back as 300 and 20 as 50.
        CustomAdsConfig.setBackBtnScaleSize(500);
        assertEquals(300, CustomAdsConfig.getBackBtnScaleSize());
        CustomAdsConfig.setBackBtnScaleSize(20);
        assertEquals(50, CustomAdsConfig.getBackBtnScaleSize());
        // Both timers are floored at one second, so 0 and -3 both read back as 1.
        CustomAdsConfig.setNativeInterstitialTimeSeconds(0);
        assertEquals(1, CustomAdsConfig.getNativeInterstitialTimeSeconds());
        CustomAdsConfig.setNativeRvTimeSeconds(-3);
        assertEquals(1, CustomAdsConfig.getNativeRvTimeSeconds());
        // The random maximum is held to 1 through 3, so 7 gives 3 and 0 gives 1.
        CustomAdsConfig.setNativeAdsRandomNumMax(7);
        assertEquals(3, CustomAdsConfig.getNativeAdsRandomNumMax());
        CustomAdsConfig.setNativeAdsRandomNumMax(0);
        assertEquals(1, CustomAdsConfig.getNativeAdsRandomNumMax());
        CustomAdsConfig.setCanClickNativeAds(false);
        assertFalse(CustomAdsConfig.isCanClickNativeAds());
    }

    @Test
    public void loadValueIsFirstFiniteNumberUnderKnownKeys() {
        // When both keys hold a usable value, ad_value_string wins, and the value comes back
        // trimmed, so " 0.25 " gives "0.25".
        Bundle extras = new Bundle();
        extras.putString("ad_value_string", " 0.25 ");
        extras.putDouble("ad_value", 1.5);
        assertEquals("0.25", NativeAdLoadValueHelper.getLoadValueFromExtras(extras));
        // NaN is not finite, so the double under ad_value is used and 1.5 comes back as "1.5".
        extras.putString("ad_value_string", "NaN");
        assertEquals("1.5", NativeAdLoadValueHelper.getLoadValueFromExtras(extras));
        extras.putString("ad_value_string", "cheap");
        // A Bundle key holds one value, so this putString replaces the double; neither "cheap" nor
        // "Infinity" gives a finite number, so the result is null.
        extras.putString("ad_value", "Infinity");
        assertNull(NativeAdLoadValueHelper.getLoadValueFromExtras(extras));
        // An empty bundle and a null bundle both give null.
        assertNull(NativeAdLoadValueHelper.getLoadValueFromExtras(new Bundle()));
        assertNull(NativeAdLoadValueHelper.getLoadValueFromExtras(null));
    }

    @Test
    public void skipMaskWithoutFileIsEmptyAndMatchesIgnoringCase() {
        // With no file to read, load gives an empty set, so setNativeAd registers every asset
        // view.
        assertTrue(NativeAssetSkipMask.load().isEmpty());
        Set<String> skip = Collections.singleton("headline");
        assertTrue(NativeAssetSkipMask.shouldSkip(skip, "HeadLine"));
        assertFalse(NativeAssetSkipMask.shouldSkip(skip, "body"));
        // A null set skips nothing.
        assertFalse(NativeAssetSkipMask.shouldSkip(null, "headline"));
    }
}
