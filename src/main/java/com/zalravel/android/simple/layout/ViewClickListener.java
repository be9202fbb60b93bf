/*
 * Forwards each non-null clicked view to the web form's onViewClick; a null view is ignored.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class ViewClickListener
    implements android.view.View.OnClickListener
{

    final WebFormView form;

    ViewClickListener(WebFormView form)
    {
        this.form = form;
    }

    @Override
    public void onClick(View view)
    {
        if(view != null)
            form.onViewClick(view);
    }
}
