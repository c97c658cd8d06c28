// Stand-in for the EmptyView library's com.santalu.emptyview.EmptyView: a frame around the content
// views of a layout that shows either that content, or, over it, a loading spinner, an empty
// text or an error text. Both the obfuscated names and the plain names the app calls are here.
package com.santalu.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EmptyView extends FrameLayout {

    private LinearLayout overlay;
    private ProgressBar progressBar;
    private TextView textView;
    private CharSequence errorText;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Custom attributes in attrs are never read here, unlike the library's view, which styles its
     * states from them.
     */
    private void init(Context context) {
        overlay = new LinearLayout(context);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        overlay.addView(progressBar);
        overlay.addView(textView);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the loading spinner instead of the content. */
    public void a() {
        show(true, null);
    }

    /** Shows the error of the string resource instead of the content. */
    public void a(int textRes) {
        errorText = getContext().getText(textRes);
        show(false, errorText);
    }

    /** Shows the empty state instead of the content. */
    public void c() {
        show(false, null);
    }

    /** Shows the content. */
    public void d() {
        overlay.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    public void showLoading() {
        a();
    }

    public void showError(int textRes) {
        a(textRes);
    }

    public void showErrorResource(int textRes) {
        a(textRes);
    }

    /** Shows the error state with the last error text given. */
    public void showError() {
        show(false, errorText);
    }

    public void showEmpty() {
        c();
    }

    public void showEmptyState() {
        c();
    }

    public void hide() {
        d();
    }

    public void hideEmptyState() {
        d();
    }

    private void show(boolean loading, CharSequence text) {
        setContentVisibility(GONE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setText(text);
        textView.setVisibility(text == null ? GONE : VISIBLE);
        overlay.setVisibility(VISIBLE);
        overlay.bringToFront();
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != overlay) {
                child.setVisibility(visibility);
            }
        }
    }
}
