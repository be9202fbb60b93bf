package com.zalravel.android.simple.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.tool.dialog.ShareRemarkDialog;

/**
 * The framework's own dialogs. A list of items reports the chosen index and text to its owner's
 * DealDialogAction (a ViewGroupBase gets handleDialogResult). A message goes through
 * ShareRemarkDialog, which answers 23 for OK and 4 for cancel. Dialog 943 asks for a remark and
 * hands it to the owning BasePage (RemarkConfirmListener). Dialog 1014 sets the push interval and
 * the hours messages are pushed in (saved by PushSettingsSaveListener).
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
        } else if (pageType == 1014) {
            showPushSettings(context);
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
        showView(context, root);
    }

    /** The saved push interval (minutes) and its hours, each hour opening its time picker. */
    private void showPushSettings(Context context) {
        AppSession session = AppSession.getInstance();
        String begin = savedTime(session.pushBeginDate, "00:00");
        String end = savedTime(session.pushEndDate, "23:59");
        startHour = Integer.parseInt(begin.substring(0, 2));
        startMinute = Integer.parseInt(begin.substring(3));
        endHour = Integer.parseInt(end.substring(0, 2));
        endMinute = Integer.parseInt(end.substring(3));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(16, 16, 16, 16);
        TextView label = new TextView(context);
        label.setText("推送间隔(分钟)");
        root.addView(label);
        inputField = new EditText(context);
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputField.setText(String.valueOf(session.pushTimeSpan > 0 ? session.pushTimeSpan : 5)); // 5 unless saved, as loadSettings reads it
        inputField.addTextChangedListener(new PushIntervalWatcher(this, context, owner));
        root.addView(inputField);
        timeText = addTimeRow(root, "开始时间", formatTime(startHour, startMinute), new StartTimePickerListener(this));
        endTimeText = addTimeRow(root, "结束时间", formatTime(endHour, endMinute), new EndTimePickerListener(this));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new PushSettingsSaveListener(this));
        root.addView(confirm);
        showView(context, root);
    }

    /** A saved "HH:mm", else the one given (none saved yet). */
    private static String savedTime(String saved, String otherwise) {
        return saved != null && saved.matches("\\d\\d:\\d\\d") ? saved : otherwise;
    }

    /** A label and under it the time, which opens its picker. */
    private TextView addTimeRow(LinearLayout root, String label, String time, View.OnClickListener picker) {
        TextView name = new TextView(root.getContext());
        name.setText(label);
        root.addView(name);
        TextView value = new TextView(root.getContext());
        value.setText(time);
        value.setOnClickListener(picker);
        root.addView(value);
        return value;
    }

    private void showView(Context context, View root) {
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
