package com.zalravel.android.simple.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.tool.dialog.ShareRemarkDialog;

/**
 * The framework's own dialogs. A list of items reports the chosen index and text to its owner's
 * DealDialogAction (a ViewGroupBase gets handleDialogResult). A message goes through
 * ShareRemarkDialog, which answers 23 for OK and 4 for cancel. Dialog 943 asks for a remark and
 * hands it to the owning BasePage (RemarkConfirmListener).
 */
public class ChoiceDialog {
    public Dialog dialog;
    public String title;
    public String message;
    public String extra;
    public int buttons;
    public int pageType;
    public int targetIndex;
    public EditText inputField;
    public CheckBox addRemarkCheck;
    public CheckBox includeInputCheck;
    public String remarkText = "";
    public TextView timeText;
    public TextView endTimeText;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    View owner;
    String[] items;

    /** Holds a dialog's data until its page shows it (PageLayout.startDialog). */
    public ChoiceDialog() {
    }

    /** A list to choose from, shown at once. */
    public ChoiceDialog(Activity activity, View owner, int id, String title, String[] items) {
        this.owner = owner;
        this.pageType = id;
        this.title = title;
        this.items = items == null ? new String[0] : items;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setItems(this.items, new ChoiceItemClickListener(this));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /** A message for a view group, shown at once. */
    public ChoiceDialog(Activity activity, ViewGroupBase owner, int id, String title, String message, int buttons) {
        this((Context) activity, (View) owner, id, title, message, buttons);
    }

    /** A message, shown at once. */
    public ChoiceDialog(Context context, View owner, int id, String title, String message, int buttons) {
        this.pageType = id;
        this.title = title;
        this.message = message;
        this.buttons = buttons;
        show(context, owner);
    }

    public void show(Context context, View owner) {
        this.owner = owner;
        if (pageType == 943) {
            showRemark(context);
        } else if (message != null) {
            new ShareRemarkDialog(context, owner, pageType, title == null ? "" : title, message, buttons).show2();
        }
    }

    /** The message with a remark box; confirming hands message plus remark to the owner. */
    private void showRemark(Context context) {
        targetIndex = pageType;
        remarkText = message == null ? "" : message;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = 16;
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(remarkText);
        root.addView(text);
        addRemarkCheck = new CheckBox(context);
        addRemarkCheck.setText("添加备注");
        addRemarkCheck.setChecked(true);
        root.addView(addRemarkCheck);
        includeInputCheck = new CheckBox(context);
        includeInputCheck.setText("包含输入内容");
        includeInputCheck.setChecked(true);
        root.addView(includeInputCheck);
        inputField = new EditText(context);
        inputField.setHint("备注");
        root.addView(inputField);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new RemarkConfirmListener(this, owner));
        root.addView(confirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setView(root);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The chosen list item goes to the owner. */
    void onItemChosen(int which) {
        String value = which >= 0 && which < items.length ? items[which] : "";
        if (owner instanceof PageView) {
            ((PageView) owner).DealDialogAction(pageType, which, value);
        } else if (owner instanceof ViewGroupBase) {
            ((ViewGroupBase) owner).handleDialogResult(pageType, which, value);
        }
    }

    /** "HH:mm", e.g. 9 and 5 give "09:05". */
    public String formatTime(int hour, int minute) {
        return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
    }
}
