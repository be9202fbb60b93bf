package com.zalravel.android.simple.base;

/**
 * A press of a page button or toolbar item. The action text (the button's tag) is parsed once into
 * the code that pages switch on; action, actionId, buttonId, code and id all hold that code.
 */
public class ButtonEvent {
    public String label;
    public String param;
    public PageRect rect;
    public int index;
    public int action;
    public int actionId;
    public int buttonId;
    public int code;
    public int id;

    public ButtonEvent(String label, String param, PageRect rect, int index) {
        this.label = label;
        this.param = param;
        this.rect = rect;
        this.index = index;
        int value;
        try {
            value = Integer.parseInt(param == null ? "" : param.trim());
        } catch (NumberFormatException e) {
            value = -1;
        }
        this.action = value;
        this.actionId = value;
        this.buttonId = value;
        this.code = value;
        this.id = value;
    }
}
