/*
 * Abstract confirmation dialog with a message, a progress bar and negative and positive buttons.
 * The negative button dismisses the dialog, while subclasses define the positive action.
 * ConfirmDialog_ViewBinding, created in onCreateView, binds the views and routes both clicks;
 * onDestroyView releases them.
 */
package com.zalletia.android.infiniapp.tv.fragments;

import android.annotation.TargetApi;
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
import com.zalletia.android.infiniapp.tv.activities.InfiniAppActivity;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class ConfirmDialog extends DialogFragment {

    /**
     * Must be set before onCreateView, the only place it is read, so later changes don't update
     * the text shown.
     */
    protected String message;
    protected InfiniAppActivity activity;

    @BindView(R.id.message_text)
    protected TextView messageText;

    @BindView(R.id.progress)
    protected ProgressBar loadingProgress;

    @BindView(R.id.negative_button)
    protected Button negativeButton;

    @BindView(R.id.positive_button)
    protected Button positiveButton;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (InfiniAppActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_tv_confirm, container);
        unbinder = ButterKnife.bind(this, view);

        // With a null message, the layout's own text stays.
        if (message != null) {
            messageText.setText(message);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.negative_button)
    protected void onNegativeButtonClick() {
        dismiss();
    }

    /**
     * Subclasses supply the confirm action; the click reaches it through the binding, so it fires
     * only while the views are bound.
     */
    @OnClick(R.id.positive_button)
    protected abstract void onPositiveButtonClick();

}
