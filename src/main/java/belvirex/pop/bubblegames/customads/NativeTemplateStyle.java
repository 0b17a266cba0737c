package belvirex.pop.bubblegames.customads;

/**
 * Styles for the template views. The builder sets no options yet, so a built style changes
 * nothing on the view.
 */
public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
