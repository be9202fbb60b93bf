/*
 * Reacts to a spinner selection on a ParentForm. It records the chosen position, then shows the
 * form's extra row only when that option's third column is "1".
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.AdapterView;

class SelectionListener implements AdapterView.OnItemSelectedListener {

	final ParentForm owner;

	SelectionListener(ParentForm owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, final View view,
			final int position, long id) {
		// The index is stored before the check, so it is updated even when the extra row ends up
		// hidden.
		owner.selectedIndex = position;
		// With no option rows, the extra row stays hidden for every selection.
		if (owner.optionRows == null || !owner.optionRows[owner.selectedIndex][2].equals("1")) {
			owner.extraRow.setVisibility(View.GONE);
		} else {
			owner.extraRow.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
