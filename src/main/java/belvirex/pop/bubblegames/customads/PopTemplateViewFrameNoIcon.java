/*
 * Adds nothing to PopTemplateView, whose setNativeAd skips the icon when no icon view was found.
 */
package belvirex.pop.bubblegames.customads;

import android.content.Context;
import android.util.AttributeSet;

public class PopTemplateViewFrameNoIcon extends PopTemplateView {
    public PopTemplateViewFrameNoIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
