package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves. Nothing
 * here loads ads: an ad is made from its assets, any of which may be null. The mute listener is
 * never called, and destroying reaches no ad server and does nothing.
 */
public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String store;
    private final Image icon;
    private final MediaContent mediaContent;
    private final ResponseInfo responseInfo;

    public NativeAd(String headline, String body, String callToAction, String store, Image icon,
            MediaContent mediaContent, ResponseInfo responseInfo) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.store = store;
        this.icon = icon;
        this.mediaContent = mediaContent;
        this.responseInfo = responseInfo;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getStore() {
        return store;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setMuteThisAdListener(MuteThisAdListener listener) {}

    public void destroy() {}

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
