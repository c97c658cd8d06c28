// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served: the root view that
// ExoMedia's controls layouts use, so an app copy of such a layout inflates.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout that pads itself for the system windows. */
public class FitsSystemWindowRelativeLayout extends RelativeLayout {
    public FitsSystemWindowRelativeLayout(Context context) {
        super(context);
        setFitsSystemWindows(true);
    }

    public FitsSystemWindowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }
}
