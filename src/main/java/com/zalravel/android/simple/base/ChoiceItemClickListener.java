package com.zalravel.android.simple.base;

import android.content.DialogInterface;

/**
 * An item of a ChoiceDialog's list was tapped.
 */
class ChoiceItemClickListener implements DialogInterface.OnClickListener {
    final ChoiceDialog owner;

    ChoiceItemClickListener(ChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.onItemChosen(which);
    }
}
