/*
 * Builds a NativeAd from -D system properties and sets the activity's static inputs and the
 * config. It then launches NativeActivity and prints which template was chosen and what it shows.
 * Next it steps the main looper one second at a time, printing the countdown and back button state
 * and pressing back. It stops when the activity finishes or a minute has passed, then prints the
 * callbacks in order.
 */
package belvirex.pop.bubblegames.customads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: does what the app's ad code does, with Robolectric as the host. Not named *Test, so
 * the test command skips it; the README shows how to run it and its -D options.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowNativeAd {
    /**
     * Reads a system property, falling back to the default when it is unset.
     */
    private static String option(String name, String fallback) {
        return System.getProperty(name, fallback);
    }

    /**
     * A value that is not a number throws NumberFormatException.
     */
    private static int option(String name, int fallback) {
        return Integer.parseInt(option(name, String.valueOf(fallback)));
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any case; any other text is false.
     */
    private static boolean option(String name, boolean fallback) {
        return Boolean.parseBoolean(option(name, String.valueOf(fallback)));
    }

    /**
     * Shows (none) when the layout lacks the view, so no-icon templates can still be reported.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "(none)" : "'" + view.getText() + "'";
    }

    @Test
    public void show() {
        // store=none gives a null store, which the tests show selects a no-icon template.
        String none = "none";
        String store = option("store", "Google Play");
        // icon=false drops the icon, video=true adds 16:9 media 30 seconds long, and no response
        // info is given.
        NativeActivity.curNativeAd = new NativeAd(
                option("headline", "Bubble Pop"),
                option("body", "Pop every bubble"),
                option("cta", "Install"),
                none.equals(store) ? null : store,
                option("icon", true) ? new NativeAd.Image(new ColorDrawable(Color.GREEN)) : null,
                option("video", false) ? new MediaContent(true, 16f / 9, 30f) : null,
                null);
        // Set before the activity is built, as NativeActivityTest does.
        NativeActivity.adsId = "start";
        NativeActivity.isRV = option("rv", false);
        NativeActivity.isAppOpen = option("appOpen", false);
        // Keeps callback names in order and also prints each one as it arrives.
        List<String> calls = new ArrayList<>();
        NativeActivity.mediationAdCallback = new NativeActivityCallBack() {
            public void onAdOpened() { call("onAdOpened"); }
            public void onUserEarnedReward() { call("onUserEarnedReward"); }
            public void onAdClosed() { call("onAdClosed"); }

            private void call(String name) {
                calls.add(name);
                System.out.println("callback: " + name);
            }
        };
        // Each setter clamps its value, so an out-of-range option is changed, not rejected;
        // backBtnScale=500 becomes 300.
        CustomAdsConfig.setBackBtnScaleSize(option("backBtnScale", CustomAdsConfig.BACK_BTN_SCALE_DEFAULT));
        CustomAdsConfig.setCanClickNativeAds(option("canClick", CustomAdsConfig.CAN_CLICK_DEFAULT));
        CustomAdsConfig.setNativeInterstitialTimeSeconds(option("interstitialTime", CustomAdsConfig.INTERSTITIAL_TIME_DEFAULT));
        CustomAdsConfig.setNativeRvTimeSeconds(option("rvTime", CustomAdsConfig.RV_TIME_DEFAULT));
        CustomAdsConfig.setNativeAdsRandomNumMax(option("randomMax", CustomAdsConfig.RANDOM_NUM_DEFAULT));

        NativeActivity activity = Robolectric.buildActivity(NativeActivity.class).setup().get();
        // The template is the content frame's first child, so its class name shows which template
        // was chosen.
        View template = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ImageView icon = template.findViewById(R.id.icon);
        System.out.println("template: " + template.getClass().getSimpleName());
        // The icon prints (no view) for a no-icon layout; otherwise it prints whether a drawable
        // was set.
        System.out.println("headline " + text(template, R.id.headline) + ", body " + text(template, R.id.body)
                + ", store " + text(template, R.id.store) + ", call to action " + text(template, R.id.cta_text)
                + ", icon " + (icon == null ? "(no view)" : icon.getDrawable() != null)
                + ", video " + (NativeActivity.curNativeAd.getMediaContent() != null));

        PopTemplateView popTemplate = (PopTemplateView) template;
        // Lets back be pressed once while still hidden, showing that an early press does not
        // finish; after that it is pressed only when shown.
        boolean pressedEarly = false;
        // Ends when the activity finishes or after seconds 0 through 60, so a countdown longer
        // than a minute is cut off.
        for (int second = 0; !activity.isFinishing() && second <= 60; second++) {
            boolean backShown = popTemplate.backBtn.getVisibility() == View.VISIBLE;
            System.out.println(second + "s: countdown "
                    + (popTemplate.delayText.getVisibility() == View.VISIBLE ? "'" + popTemplate.delayText.getText() + "'" : "hidden")
                    + ", back button " + (backShown ? "shown" : "hidden"));
            if (backShown || !pressedEarly) {
                System.out.println("  press back");
                activity.onBackPressed();
                System.out.println("  finishing: " + activity.isFinishing());
                pressedEarly = true;
            }
            // Advances the looper one second so the countdown ticks.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        System.out.println("callbacks in order: " + calls);
    }
}
