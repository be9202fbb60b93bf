package com.zalravel.android.simple.base;

import android.view.View;
import android.widget.Button;

/**
 * A button of the page's button bar: its tag holds the action code, which goes to the page as a
 * ButtonEvent.
 */
class ButtonBarClickListener implements View.OnClickListener {
    final PageLayout owner;

    ButtonBarClickListener(PageLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String label = v instanceof Button ? ((Button) v).getText().toString() : "";
        String code = v.getTag() == null ? String.valueOf(v.getId()) : v.getTag().toString();
        owner.onbtnClicked(new ButtonEvent(label, code, new PageRect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()), 0));
    }
}
