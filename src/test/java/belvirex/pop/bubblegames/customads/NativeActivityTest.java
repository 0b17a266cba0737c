/*
 * Drives NativeActivity under Robolectric with a made-up ad and a callback that records its calls
 * in order. The static inputs curNativeAd, mediationAdCallback, isRV and isAppOpen are set before
 * the activity is built. The tests cover template choice by store, back gated by the countdown,
 * rewarded countdown text by locale, back shown at once for app-open, and click registration and
 * button scale from config.
 */
package belvirex.pop.bubblegames.customads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NativeActivityTest {
    /**
     * Callback names in the order the activity fires them.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Default locale taken at construction, put back after each test because one test changes it.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * The activity flags and the config are static, so anything left over would change the next
     * test's countdown, template or button.
     */
    @After
    public void restore() {
        Locale.setDefault(locale);
        NativeActivity.isRV = false;
        NativeActivity.isAppOpen = false;
        CustomAdsConfig.setBackBtnScaleSize(CustomAdsConfig.BACK_BTN_SCALE_DEFAULT);
        CustomAdsConfig.setCanClickNativeAds(CustomAdsConfig.CAN_CLICK_DEFAULT);
    }

    /**
     * Sets the shared ad and callback, then builds the activity through onResume with setup; the
     * ad has an icon but no media or response info, and the store decides the template.
     */
    private ActivityController<NativeActivity> show(String store) {
        NativeActivity.curNativeAd = new NativeAd("Bubble Pop", "Pop them all", "Install", store,
                new NativeAd.Image(new ColorDrawable(0xFF00AA00)), null, null);
        NativeActivity.mediationAdCallback = new NativeActivityCallBack() {
            public void onAdOpened() { calls.add("opened"); }
            public void onUserEarnedReward() { calls.add("reward"); }
            public void onAdClosed() { calls.add("closed"); }
        };
        return Robolectric.buildActivity(NativeActivity.class).setup();
    }

    private static String text(NativeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsFullAdAndClosesOnBackOnlyAfterCountdown() {
        ActivityController<NativeActivity> controller = show("Google Play");
        NativeActivity activity = controller.get();
        PopTemplateViewMax template = activity.findViewById(R.id.pop_template_max);
        assertNotNull(template);
        assertEquals("Bubble Pop", text(activity, R.id.headline));
        assertEquals("Pop them all", text(activity, R.id.body));
        assertEquals("Google Play", text(activity, R.id.store));
        assertEquals("Install", text(activity, R.id.cta_text));
        // Until the countdown ends, the back button is hidden, and a non-rewarded ad's countdown
        // starts at 5.
        assertEquals(View.INVISIBLE, template.backBtn.getVisibility());
        assertEquals("5", template.delayText.getText().toString());

        // Both the system back and a click on the hidden button are ignored; only onAdOpened has
        // fired so far.
        activity.onBackPressed();
        template.backBtn.performClick();
        assertFalse(activity.isFinishing());
        assertEquals(Arrays.asList("opened"), calls);

        // Six seconds runs past the 5-second countdown; back then shows and finishes the activity.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, template.backBtn.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // After destroy, the list holds reward and closed in that order, and the shared ad has
        // been cleared.
        controller.destroy();
        assertEquals(Arrays.asList("opened", "reward", "closed"), calls);
        assertNull(NativeActivity.curNativeAd);
    }

    @Test
    public void adWithoutStoreGetsNoIconTemplate() {
        // A null store selects the max no-icon template, whose layout has no icon view.
        NativeActivity activity = show(null).get();
        assertNotNull(activity.findViewById(R.id.pop_template_max_no_icon));
        assertNull(activity.findViewById(R.id.icon));
    }

    @Test
    public void rewardedCountdownFollowsLocaleElseEnglish() {
        // With a German default locale, the rewarded countdown text reads 13 seconds after one
        // second.
        Locale.setDefault(Locale.GERMAN);
        NativeActivity.isRV = true;
        ActivityController<NativeActivity> controller = show("Google Play");
        PopTemplateView template = controller.get().findViewById(R.id.pop_template_max);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Prämie in 13 Sekunden", template.delayText.getText().toString());

        // Switching to a locale with no text of its own gives English on the next tick, so the
        // language is looked up at each update.
        Locale.setDefault(new Locale("nl"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Reward in 12 seconds", template.delayText.getText().toString());
        controller.destroy();
        // Destroy resets isRV.
        assertFalse(NativeActivity.isRV);
    }

    @Test
    public void appOpenShowsBackAtOnce() {
        // For app-open, back is visible at once and finishes the activity right away; destroy
        // resets isAppOpen.
        NativeActivity.isAppOpen = true;
        ActivityController<NativeActivity> controller = show("Google Play");
        PopTemplateView template = controller.get().findViewById(R.id.pop_template_max);
        assertEquals(View.VISIBLE, template.backBtn.getVisibility());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertFalse(NativeActivity.isAppOpen);
    }

    @Test
    public void configSetsClickTargetsAndBackButtonScale() {
        // 150 percent becomes a scale of 1.5, and with clicks on by default the call-to-action
        // image is registered with NativeAdView.
        CustomAdsConfig.setBackBtnScaleSize(150);
        PopTemplateView template = show("Google Play").get().findViewById(R.id.pop_template_max);
        NativeAdView adView = template.findViewById(R.id.native_ad_view);
        assertEquals(template.callToActionView, adView.getCallToActionView());
        assertEquals(1.5f, template.backBtn.getScaleX(), 0f);

        // With clicks off, no asset view is registered, so the ad view's call-to-action view is
        // null.
        CustomAdsConfig.setCanClickNativeAds(false);
        template = show("Google Play").get().findViewById(R.id.pop_template_max);
        adView = template.findViewById(R.id.native_ad_view);
        assertNull(adView.getCallToActionView());
    }
}
