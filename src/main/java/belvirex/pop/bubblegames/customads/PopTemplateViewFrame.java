/*
 * Adds nothing to PopTemplateView; the base finds its views on inflate and binds the ad.
 */
package belvirex.pop.bubblegames.customads;

import android.content.Context;
import android.util.AttributeSet;

public class PopTemplateViewFrame extends PopTemplateView {
    public PopTemplateViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
