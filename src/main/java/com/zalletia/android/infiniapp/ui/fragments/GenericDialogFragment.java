/*
 * Wraps either a ready Dialog or a MaterialDialog builder in a DialogFragment. The static Builder
 * checks that exactly one source is set and copies it into a new fragment. onCreateDialog then
 * returns whichever source is present, and falls back to the base dialog when neither is.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

/**
 * Shows either a Dialog or a MaterialDialog built from a builder supplied at creation time.
 */
public class GenericDialogFragment extends DialogFragment {

    protected Dialog dialog = null;
    protected MaterialDialog.Builder materialDialogBuilder = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The prepared Dialog takes priority, and the same instance is returned each time the
        // fragment asks for it.
        Optional<Dialog> dialogToShow = Optional.fromNullable(dialog);
        if (dialogToShow.isPresent()) {
            return dialogToShow.get();
        }
        Optional<MaterialDialog.Builder> builder = Optional.fromNullable(materialDialogBuilder);
        if (builder.isPresent()) {
            // A fresh MaterialDialog is built from the stored builder on each call.
            return builder.get().build();
        }
        return super.onCreateDialog(savedInstanceState);
    }

    public static Builder builder() {
        return new Builder();
    }


    protected GenericDialogFragment setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    protected GenericDialogFragment setMaterialDialogBuilder(MaterialDialog.Builder materialDialogBuilder) {
        this.materialDialogBuilder = materialDialogBuilder;
        return this;
    }

    public static class Builder {
        protected Dialog dialog = null;
        protected MaterialDialog.Builder materialDialogBuilder = null;

        public GenericDialogFragment build() {
            // Exactly one of the two must be non-null. With only a builder set, dialog is null and
            // the check passes; with both or neither set, checkState throws IllegalStateException.
            Preconditions.checkState((dialog != null && materialDialogBuilder == null) || (dialog == null && materialDialogBuilder != null), "Choose between dialog() or materialDialogBuilder(), not both");
            return new GenericDialogFragment().setDialog(dialog).setMaterialDialogBuilder(materialDialogBuilder);
        }

        public Builder setMaterialDialogBuilder(MaterialDialog.Builder materialDialogBuilder) {
            this.materialDialogBuilder = materialDialogBuilder;
            return this;
        }
    }
}
