package belvirex.pop.bubblegames.customads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The one template whose back button has a text of its own beside it. */
public class PopTemplateViewMaxIconTop extends PopTemplateView {
    /** Milliseconds of the countdown, set by NativeActivity before setContentView. */
    public static long delayTime;

    public TextView backBtnText;

    public PopTemplateViewMaxIconTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backBtnText = findViewById(R.id.back_btn_text);
    }
}
