package android.support.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the constraint layout that the launcher names by its shortened name: a plain
 * FrameLayout. Its LayoutParams keep the constraint fields the code sets; nothing reads them.
 */
public class c extends FrameLayout {

    public c(Context context) {
        super(context);
    }

    /** Stand-in for the constraint layout's LayoutParams. */
    public static class a_2 extends FrameLayout.LayoutParams {
        public int d = -1;
        public int g = -1;
        public int k = -1;

        public a_2(int width, int height) {
            super(width, height);
        }
    }
}
