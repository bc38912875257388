package com.lannoria.appm.appm.adapterclass;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import fragments.SharedFragment;

/**
 * Closes the "bid placed" dialog. Kind 10 (the Jodi page, already cleared) only closes it; the
 * other pages are cleared first.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final Dialog dialog;

    public ClickListener(int kind, Fragment fragment, Dialog dialog) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (kind != 10) {
            ((SharedFragment) fragment).clear();
        }
        dialog.dismiss();
    }
}
