/*
 * Adds nothing to PopTemplateView; finding the views and binding the ad both happen in the base.
 */
package belvirex.pop.bubblegames.customads;

import android.content.Context;
import android.util.AttributeSet;

public class PopTemplateViewNormalNoIcon extends PopTemplateView {
    public PopTemplateViewNormalNoIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
