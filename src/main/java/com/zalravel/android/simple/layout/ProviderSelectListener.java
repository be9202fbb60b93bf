/*
 * Stores the selected spinner position in the page's lastCode, which setData sends as product for
 * page code 1212; clearing the selection changes nothing.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.AdapterView;

class ProviderSelectListener implements AdapterView.OnItemSelectedListener {
    final CardLoginPage page;

    ProviderSelectListener(CardLoginPage p) {
        this.page = p;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        page.lastCode = pos;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
