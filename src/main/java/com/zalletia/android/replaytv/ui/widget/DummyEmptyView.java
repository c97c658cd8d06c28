/*
 * Reports empty-view states as long toasts instead of drawing anything. Loading and empty use the
 * Toasty.a call and errors use the Toasty.c call, each with text read from a string resource of
 * the held context. hide and setOnClickListener do nothing, because there is no view to hide or
 * click.
 */
package com.zalletia.android.replaytv.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.common.base.Preconditions;
import com.zalletia.android.replaytv.R;

import es.dmoral.toasty.Toasty;

public class DummyEmptyView implements EmptyViewInterface {
    protected Context context;

    public DummyEmptyView(Context context) {
        // Fails fast with a NullPointerException, so every later toast has a context.
        this.context = Preconditions.checkNotNull(context);
    }


    public void showToast(CharSequence text) {
        Toasty.a(context, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        showToast(context.getString(R.string.emptyview_loading));
    }

    @Override
    public void showErrorResource(int res) {
        showErrorToast(context.getString(res));
    }

    public void showErrorToast(CharSequence text) {
        Toasty.c(context, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError() {
        showErrorToast(context.getString(R.string.an_error_occurred));
    }

    /**
     * Makes the same call as showToast; showEmpty goes through this one.
     */
    public void showDefaultToast(CharSequence text) {
        Toasty.a(context, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        showDefaultToast(context.getString(R.string.default_empty_view));
    }

    @Override
    public void hide() {

    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
    }
}
