package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves; nothing here loads or serves ads. */
public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /** There is no player; play only tells the callbacks set so far. */
    public void play() {
        if (callbacks != null) callbacks.onVideoPlay();
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {}
        public void onVideoPlay() {}
        public void onVideoPause() {}
        public void onVideoEnd() {}
        public void onVideoMute(boolean isMuted) {}
    }
}
