/*
 * Adapts the library EmptyView to EmptyViewInterface. The class is concrete but declares none of
 * the interface methods, so all of them come from EmptyView. The four constructors pass straight
 * through, so the view can be built in code or inflated from layout XML.
 */
package com.zalletia.android.replaytv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.santalu.emptyview.EmptyView;

public class ExtendedEmptyView extends EmptyView implements EmptyViewInterface {

    public ExtendedEmptyView(Context context) {
        super(context);
    }

    public ExtendedEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtendedEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
