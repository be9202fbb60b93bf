package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;

class CodeSuggestionClickListener implements View.OnClickListener
{
    CodeSuggestionClickListener(TradeOrderView owner, TextView label)
    {
        this.owner = owner;
        this.label = label;
    }

    final TradeOrderView owner;

    private final TextView label;

    @Override
    public void onClick(View v)
    {
        // Copies the tapped quote price into the price field. Empty labels and labels containing '-'
        // are ignored, as is a disabled field.
        String stkCode = label.getText().toString();

        if (owner.EditCost != null && (!AppUtils.isEmptyText(stkCode)) && stkCode.indexOf("-") < 0) {
            if (owner.EditCost.isEnabled()) {
                owner.EditCost.setText(stkCode);
                // Calls owner.onFocusChanged with false for the field once its text is set.
                owner.onFocusChanged(owner.EditCost, false);
            }
        }
    }
}
