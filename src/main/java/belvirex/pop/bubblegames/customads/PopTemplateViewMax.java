/*
 * Adds nothing to PopTemplateView; NativeActivityTest finds it under pop_template_max for an ad
 * with a store.
 */
package belvirex.pop.bubblegames.customads;

import android.content.Context;
import android.util.AttributeSet;

public class PopTemplateViewMax extends PopTemplateView {
    public PopTemplateViewMax(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
