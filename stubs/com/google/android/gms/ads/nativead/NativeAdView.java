package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves. With
 * no ad server, a registered asset view has nowhere to send a click; only the call-to-action view
 * is kept, for the tests to read.
 */
public class NativeAdView extends FrameLayout {
    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {}

    public void setBodyView(View view) {}

    public void setIconView(View view) {}

    public void setStoreView(View view) {}

    public void setMediaView(MediaView view) {}

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setNativeAd(NativeAd ad) {}
}
