/*
 * Reacts to a spinner choice by making that row current on the page. It updates lastCode and the
 * label, shows or hides the old-password row, and rewrites the three hints while emptying their
 * text.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.AdapterView;

class PasswordTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ChangePasswordPage o;

    PasswordTypeSelectListener(ChangePasswordPage o) {
        this.o = o;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        o.lastCode = position;
        // Column 0 becomes the label; a row whose column 1 code is "3" hides the old-password row,
        // which also makes isSpecialPlatform skip its check.
        o.passwordLabel = o.passwordTypes[o.lastCode][0];
        //类型为3时不需要输入原密码
        if (o.passwordTypes[o.lastCode][1].equals("3")) {
            o.oldPasswordLayout.setVisibility(View.GONE);
        }
        else {
            o.oldPasswordLayout.setVisibility(View.VISIBLE);
        }
        // Strips 重置 from the label, so hints and messages read 原, 新 or 确认 plus the rest.
        if (o.passwordLabel.indexOf("重置") >= 0) {
            o.passwordLabel = o.passwordLabel.replace("重置", "");
        }
        // The null checks cover selection events that arrive before the edits exist, since
        // onLayoutReady attaches this listener before creating them.
        if (o.oldPasswordEdit != null) {
            o.oldPasswordEdit.setHint("原" + o.passwordLabel);
            o.oldPasswordEdit.setText("");
        }
        if (o.newPasswordEdit != null) {
            o.newPasswordEdit.setHint("新" + o.passwordLabel);
            o.newPasswordEdit.setText("");
        }
        if (o.confirmPasswordEdit != null) {
            o.confirmPasswordEdit.setHint("确认" + o.passwordLabel);
            o.confirmPasswordEdit.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        
    }

}
