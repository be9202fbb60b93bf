package com.zalravel.android.simple.tool.dialog;

import android.widget.CompoundButton;

/** A remark goes with a share: the add-remark box is usable only while share is ticked. */
class ShareCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ShareRemarkDialog outer;

	ShareCheckListener(ShareRemarkDialog dialog) {
		this.outer = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.outer.addRemarkCheck.setEnabled(isChecked);
		if (!isChecked)
			this.outer.addRemarkCheck.setChecked(false);
	}
}
