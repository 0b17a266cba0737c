package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

/** Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves; nothing here loads or serves ads. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no player; the view keeps its plain placeholder. */
    public void setMediaContent(MediaContent mediaContent) {}
}
