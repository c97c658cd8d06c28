/*
 * Abstract yes/no dialog hosted by an InfiniAppActivity. Subclasses set message before the view is
 * created and implement the positive action, while the negative button simply dismisses. The
 * message text, progress bar and both buttons are bound in onCreateView and released in
 * onDestroyView, and the click handlers are wired through those bindings.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.ui.activities.InfiniAppActivity;

public abstract class ConfirmDialog extends DialogFragment {

    protected InfiniAppActivity activity;
    @BindView(R.id.progress)
    protected ProgressBar loadingProgress;

    @BindView(R.id.message_text)
    protected TextView messageText;

    @BindView(R.id.negative_button)
    protected Button negativeButton;

    @BindView(R.id.positive_button)
    protected Button positiveButton;

    protected String message;

    protected Unbinder unbinder;

    /**
     * @param context the context the fragment is attached to
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(activity == null) {
            // The cast assumes the host is an InfiniAppActivity and throws ClassCastException
            // otherwise; the null check keeps the first host when both onAttach overloads run.
            activity = (InfiniAppActivity) context;
        }
    }

    /**
     * @param activity the activity the fragment is attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(this.activity == null) {
            this.activity = (InfiniAppActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = layoutInflater.inflate(R.layout.dialog_confirm, container);
        unbinder = ButterKnife.bind(this, rootView);

        // message is read only here, so setting it after the view exists doesn't change the shown
        // text; when it is null the layout's own text stays.
        if(message != null) {
            messageText.setText(message);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Called through the binding's click listener on the positive button; each subclass defines
     * what confirming does.
     */
    @OnClick(R.id.positive_button)
    protected abstract void onPositiveButtonClick();

    @OnClick(R.id.negative_button)
    protected void onNegativeButtonClick() {
        dismiss();
    }
}
