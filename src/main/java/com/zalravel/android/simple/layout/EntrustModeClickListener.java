/*
 * Click handler that does nothing while a request is being sent. Otherwise it marks a mode as
 * chosen and offers the first column of each entrustModes row in a choice dialog. With no modes it
 * opens a dialog with no text.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class EntrustModeClickListener implements View.OnClickListener  {
	final BasePage owner;
	EntrustModeClickListener(BasePage o){owner=o;}
@Override
public void onClick(View v){
			if (!BasePage.sending) {
				owner.modeSelected = true;
				if (owner.entrustModes != null) {
					String[] names = new String[owner.entrustModes.length];
					for (int i = 0; i < owner.entrustModes.length; i++) {
						names[i] = owner.entrustModes[i][0];
					}
					new ChoiceDialog(AppSession.activity,
							owner.selfView, 936,
							"选择委托方式", names);
					owner.refreshSelection();
				} else
					owner.startDialog(941, "", "", 3);
			}
		}
}
