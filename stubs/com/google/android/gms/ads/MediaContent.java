package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves; nothing here loads or serves ads. */
public class MediaContent {
    private final boolean hasVideoContent;
    private final float aspectRatio;
    private final float duration;
    private final VideoController videoController = new VideoController();

    public MediaContent(boolean hasVideoContent, float aspectRatio, float duration) {
        this.hasVideoContent = hasVideoContent;
        this.aspectRatio = aspectRatio;
        this.duration = duration;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public float getDuration() {
        return duration;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
