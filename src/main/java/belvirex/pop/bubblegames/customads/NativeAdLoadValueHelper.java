/*
 * Hands back the qualifying value as trimmed text, not as a number, so the caller keeps its
 * original formatting.
 */
package belvirex.pop.bubblegames.customads;

import android.os.Bundle;
import android.util.Log;

/** Reads the first finite numeric load value found under the known keys of an extras bundle. */
public final class NativeAdLoadValueHelper {

    /**
     * Array order sets the priority: ad_value_string is tried before ad_value.
     */
    private static final String[] LOAD_VALUE_KEYS = {"ad_value_string", "ad_value"};

    private NativeAdLoadValueHelper() {}

    public static String getLoadValueFromExtras(Bundle extras) {
        if (extras == null) {
            return null;
        }
        for (String key : LOAD_VALUE_KEYS) {
            if (!extras.containsKey(key)) {
                continue;
            }
            // Any stored type is accepted through String.valueOf, so an Integer 5 gives "5" and "
            // 1.25 " gives "1.25". NaN, Infinity, or text that is not a number falls through to
            // the next key.
            Object raw = extras.get(key);
            if (raw == null) {
                continue;
            }
            String s = String.valueOf(raw).trim();
            try {
                double parsed = Double.parseDouble(s);
                if (Double.isNaN(parsed) || Double.isInfinite(parsed)) {
                    continue;
                }
            } catch (NumberFormatException e) {
                continue;
            }
            Log.i("NativeAds_Admob", "loadValue from key::" + key);
            return s;
        }
        return null;
    }
}
