package belvirex.pop.bubblegames.customads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Set;

/**
 * What the five full-screen templates share: each layout holds a NativeAdView with the asset
 * views, a back button and a delay text, found here by id once the layout has inflated. NativeActivity
 * sets btnSize and isCanClick through the template's class right before setContentView.
 */
public abstract class PopTemplateView extends FrameLayout {
    /** Percent of the back button's laid-out size; 100 leaves it as laid out. */
    public static int btnSize = CustomAdsConfig.BACK_BTN_SCALE_DEFAULT;
    /** When false no asset view is registered, so nothing on the ad is a click target. */
    public static boolean isCanClick = CustomAdsConfig.CAN_CLICK_DEFAULT;

    public TextView delayText;
    public Button backBtn;
    public ImageView callToActionView;
    private NativeAdView nativeAdView;
    private TextView headlineView;
    private TextView bodyView;
    private TextView storeView;
    private TextView callToActionText;
    private ImageView iconView;
    private MediaView mediaView;

    public PopTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        delayText = findViewById(R.id.delay_text);
        backBtn = findViewById(R.id.back_btn);
        callToActionView = findViewById(R.id.cta_image);
        nativeAdView = findViewById(R.id.native_ad_view);
        headlineView = findViewById(R.id.headline);
        bodyView = findViewById(R.id.body);
        storeView = findViewById(R.id.store);
        callToActionText = findViewById(R.id.cta_text);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
    }

    /** The style's builder has no options, so there is nothing to apply. */
    public void setStyles(NativeTemplateStyle styles) {}

    public void setNativeAd(NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        storeView.setText(nativeAd.getStore());
        callToActionText.setText(nativeAd.getCallToAction());
        // Forced full layouts may get an ad without an icon; the no-icon layouts have no icon view.
        if (iconView != null && nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        mediaView.setMediaContent(nativeAd.getMediaContent());
        backBtn.setScaleX(btnSize / 100f);
        backBtn.setScaleY(btnSize / 100f);
        if (isCanClick) {
            Set<String> skip = NativeAssetSkipMask.load();
            if (!NativeAssetSkipMask.shouldSkip(skip, "headline")) nativeAdView.setHeadlineView(headlineView);
            if (!NativeAssetSkipMask.shouldSkip(skip, "body")) nativeAdView.setBodyView(bodyView);
            if (!NativeAssetSkipMask.shouldSkip(skip, "icon")) nativeAdView.setIconView(iconView);
            if (!NativeAssetSkipMask.shouldSkip(skip, "store")) nativeAdView.setStoreView(storeView);
            if (!NativeAssetSkipMask.shouldSkip(skip, "call_to_action")) nativeAdView.setCallToActionView(callToActionView);
            if (!NativeAssetSkipMask.shouldSkip(skip, "media")) nativeAdView.setMediaView(mediaView);
        }
        nativeAdView.setNativeAd(nativeAd);
    }
}
