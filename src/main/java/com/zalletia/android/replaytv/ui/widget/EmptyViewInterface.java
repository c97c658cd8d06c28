/*
 * Lets screens switch between loading, error, empty and hidden states without knowing whether a
 * real view or toasts show them.
 */
package com.zalletia.android.replaytv.ui.widget;

import android.view.View;

public interface EmptyViewInterface {

    void showLoading();

    void showErrorResource(int res);

    void showError();

    void showEmpty();

    void hide();

    void setOnClickListener(View.OnClickListener onClickListener);
}
