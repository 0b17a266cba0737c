/*
 * Builds a lowercase set of asset names to leave unregistered, read from one line of a device
 * file. A missing or unreadable file gives an empty set, and callers then test each asset name
 * with shouldSkip.
 */
package belvirex.pop.bubblegames.customads;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Native asset slot 등록 차단 mask.
 *
 * 디바이스의 /data/local/tmp/native_skip_assets.txt 를 읽어 skip set 을 반환.
 * null 대신 빈 set 이 기본값.
 */
public final class NativeAssetSkipMask {

    private static final String TAG = "NativeSkipMask";
    private static final String PATH = "/data/local/tmp/native_skip_assets.txt";

    private NativeAssetSkipMask() {}

    public static Set<String> load() {
        Set<String> skip = new HashSet<>();
        try {
            java.io.BufferedReader br = new java.io.BufferedReader(
                    new java.io.FileReader(PATH));
            // Only the first line is read; any later lines are ignored.
            String line = br.readLine();
            br.close();
            if (line == null || line.trim().isEmpty()) {
                Log.i(TAG, "empty mask (register all)");
                return skip;
            }
            // Commas and runs of whitespace both separate names, so "Icon, headline  store" gives
            // icon, headline and store. A leading separator produces an empty first token, which
            // the isEmpty check drops.
            for (String token : line.split("[,\\s]+")) {
                if (token == null) continue;
                String t = token.trim().toLowerCase(java.util.Locale.US);
                if (!t.isEmpty()) skip.add(t);
            }
            Log.i(TAG, "skip=" + skip);
        } catch (Exception ignored) {
            Log.i(TAG, "no mask file (register all)");
        }
        return skip;
    }

    /**
     * The asset name is lowercased with Locale.US to match how load stored the tokens. A null set
     * means nothing is skipped.
     */
    public static boolean shouldSkip(Set<String> skip, String asset) {
        return skip != null && skip.contains(asset.toLowerCase(java.util.Locale.US));
    }
}
