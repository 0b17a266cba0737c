package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves; nothing here loads or serves ads. */
public interface MuteThisAdReason {
    String getDescription();
}
