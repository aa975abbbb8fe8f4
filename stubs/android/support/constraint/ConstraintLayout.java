package android.support.constraint;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ConstraintLayout (served only as an AAR, whose classes.jar
 * Maven cannot put on the compile classpath): a plain FrameLayout. Its LayoutParams keep the
 * constraint fields the code sets; nothing reads them.
 */
public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    /** Stand-in for the constraint layout's LayoutParams. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int PARENT_ID = 0;

        public int leftToLeft = -1;
        public int rightToRight = -1;
        public int bottomToBottom = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
