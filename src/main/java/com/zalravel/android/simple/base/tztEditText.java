/*
 * An EditText that installs its own touch and click handlers when built and keeps any touch
 * listener set from outside in a separate field, so the handlers are not replaced. It also holds a
 * one-time page binding (pageInfo and peer), an optional InputHelper, a clear icon in the right
 * compound-drawable slot and the last input type set. getText never returns null.
 */
package com.zalravel.android.simple.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.zalravel.android.simple.tool.InputHelper;

public class tztEditText extends EditText {
    public InputHelper inputHelper;
    public long PageInfo;
    tztEditText peer;
    PageLayout pageInfo;
    public long touchDownTime;
    public boolean clearOnTouch;
    public boolean showClearIcon;
    View.OnTouchListener userTouchListener;
    View.OnTouchListener internalTouchListener;
    View.OnClickListener internalClickListener;
    View.OnTouchListener drawableTouchListener;
    String prefix;
    private Context context;
    int inputType;

    public tztEditText(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.prefix = "";
        this.internalTouchListener = new TouchHandler(this);
        this.internalClickListener = new ClickHandler(this);
        this.drawableTouchListener = new DrawableTouchHandler(this);
        // super is called directly because this class's own setOnTouchListener only records the
        // listener in userTouchListener. Without it the internal handler would never be installed.
        super.setOnTouchListener(this.internalTouchListener);
        super.setOnClickListener(this.internalClickListener);
        this.peer = this;
    }

    public tztEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.prefix = "";
        this.internalTouchListener = new TouchHandler(this);
        this.internalClickListener = new ClickHandler(this);
        this.drawableTouchListener = new DrawableTouchHandler(this);
        super.setOnTouchListener(this.internalTouchListener);
        super.setOnClickListener(this.internalClickListener);
    }

    public tztEditText(final Context context, PageLayout pageLayout) {
        super(context);
        this.prefix = "";
        this.internalTouchListener = new TouchHandler(this);
        this.internalClickListener = new ClickHandler(this);
        this.drawableTouchListener = new DrawableTouchHandler(this);
        super.setOnTouchListener(this.internalTouchListener);
        super.setOnClickListener(this.internalClickListener);
        // Only this constructor stores the context and a page. With a non-null page here, later
        // calls to bind change nothing.
        this.context = context;
        this.pageInfo = pageLayout;
        this.peer = this;
    }

    public void setClearDrawable(final Drawable dbl, final boolean isBind) {
        // getCompoundDrawables returns left, top, right, bottom. Only the right slot is replaced,
        // so a null dbl removes the icon and leaves the other three.
        this.setCompoundDrawablesWithIntrinsicBounds(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], dbl, this.getCompoundDrawables()[3]);
        this.showClearIcon = isBind;
    }

    public void bind(final PageLayout pageInfo, final tztEditText peer) {
        // Binds at most once. A null pageInfo is ignored and an existing binding is never
        // overwritten, so the first non-null call wins.
        if (pageInfo != null && this.pageInfo == null) {
            this.pageInfo = pageInfo;
            this.peer = peer;
        }
    }

    public void setInputHelper(final InputHelper inputHelper) {
        this.inputHelper = inputHelper;
    }

    // text class with the password variation
    public boolean isPasswordType(final int inputType) {
        // The 0xfff mask keeps the class and variation bits and drops the flag bits, so 129 with
        // the multi-line flag (0x20081) still matches. It tests the argument, not the stored
        // inputType.
        return (inputType & 0xfff) == 129;
    }

    @Override
    public Editable getText() {
        final Editable text = super.getText();
        if (text == null) {
            // Callers can rely on a non-null Editable.
            return new EmptyEditable(this);
        }
        return text;
    }

    @Override
    public void setInputType(final int inputType) {
        super.setInputType(inputType);
        this.inputType = inputType;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.userTouchListener = onTouchListener;
    }

}
