/*
 * Builds a futures settings page whose content is filled only when the page code is 4706: the
 * constructor sets the title and calls onLayoutReady, which adds the title view, initializes the
 * page through StatLogger, applies a button style and then fills the spinners. initSpinners loads
 * the stored settings string into settingSummary, and handleSettingView in mode 1 turns a
 * '|'-separated option list into spinner labels, selecting the entry that matches getSettingValue;
 * mode 2 passes a value to StatLogger.saveSetting instead. Button code 1104 runs
 * isSpecialPlatform, which gathers the current values, rebuilds settingSummary and opens a
 * confirmation dialog. When that dialog returns result 23 for action 4706, DealDialogAction stores
 * settingSummary and shows a success dialog.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;

import java.util.ArrayList;
import java.util.LinkedList;

public class FuturesSettingLayout extends PageLayout {
    private TextView titleView8;
    /**
     * createReq builds its request only while this equals the empty string; within this class it
     * is never reassigned.
     */
    private String pendingCode = "";
    /**
     * CodeTextWatcher ignores a six-character entry equal to this value; clearState resets it to
     * empty so the next six-character entry is handled.
     */
    String lastCode4 = "";
    /**
     * Selected positions of the five spinners: -1 until handleSettingView fills the matching
     * spinner, then either the matched entry's index or 0 when no stored value exists.
     */
    public int fangxiangIndex = -1;
    public int buyPositionIndex = -1;
    public int sellPositionIndex = -1;
    public int tishiIndex = -1;
    public int liandongIndex = -1;
    /**
     * Emptied by clearState.
     */
    private LinkedList<String[]> fangxiangItems = new LinkedList<>();
    private LinkedList<String[]> buyItems = new LinkedList<>();
    private LinkedList<String[]> sellItems = new LinkedList<>();
    /**
     * Holds settings as key=value pairs each closed by '|'; initSpinners loads it from storage,
     * isSpecialPlatform rebuilds it from the current values and getSettingValue reads from it,
     * e.g. "fangxiang=A|buychangwei=B|" yields "B" for key buychangwei.
     */
    public String settingSummary = "";
    /**
     * Spinner selection listener that re-runs handleSettingView in mode 1 on a view looked up by
     * tag.
     */
    public AdapterView.OnItemSelectedListener itemSelectedListener = new FuturesSpinnerListener(this);

    public FuturesSettingLayout(Activity activity, View view, int pageCode, PageRect rect) {
        super(activity, view, rect, pageCode, false);
        // pageCode is stored in pageState before setTitle and onLayoutReady run, because both
        // switch on pageState.pageCode.
        this.pageState.pageCode = pageCode;
        this.setTitle();
        this.onLayoutReady();
    }

    /**
     * Field initializers run before the constructor body whatever their position in the class, so
     * this listener already exists when onLayoutReady runs from the constructor.
     */
    protected View.OnClickListener clickListener = new FuturesClickListener(this);

    /**
     * Has an empty body, so the call from clearState changes nothing on screen.
     */
    private void refreshLayout(boolean enabled) {
    }

    @Override
    public void clearState() {
        // Called by CodeTextWatcher when one to five characters are typed; resetting lastCode4
        // lets a later six-character entry be handled even if it repeats the previous one.
        this.fangxiangItems.clear();
        this.buyItems.clear();
        this.sellItems.clear();
        this.lastCode4 = "";
        this.refreshLayout(false);
    }

    @Override
    public void DealDialogAction(int action, int result, String text) {
        // Action 936 goes to isExemptPage whatever the result; otherwise only result 23 for action
        // 4706 is acted on, and 4706 is the action isSpecialPlatform uses when it opens its dialog
        // on this page.
        if (action == 936) {
            this.isExemptPage(result);
        } else if (result == 23) {
            switch (action) {
                case 4706:
                    // Stores the string built by isSpecialPlatform under the key text "38", the
                    // same key text initSpinners passes to AppSession.readFileText, then opens
                    // dialog 941 with a success message.
                    this.appState.saveData(String.valueOf(38), this.settingSummary);
                    this.startDialog(941, "", "保存成功", 2);
                default:
            }
        }
    }

    /**
     * Reads the eight current values with StatLogger.getSetting and their view tags, only for page
     * code 4706; for any other code they all stay empty. It builds both a multi-line confirmation
     * message and the key=value| string that getSettingValue parses, then opens the dialog whose
     * confirming result DealDialogAction handles.
     */
    public void isSpecialPlatform() {
        String price = "";
        String count = "";
        String code = "";
        String direction = "";
        String buyPosition = "";
        String sellPosition = "";
        String prompt = "";
        String linkage = "";
        switch (this.pageState.pageCode) {
            case 4706:
                code = StatLogger.getSetting(this, "tzttradefutures_setting_code");
                direction = StatLogger.getSetting(this, "tzttradefutures_setting_fangxiang");
                buyPosition = StatLogger.getSetting(this, "tzttradefutures_setting_buychangwei");
                sellPosition = StatLogger.getSetting(this, "tzttradefutures_setting_sellchangwei");
                price = StatLogger.getSetting(this, "tzttradefutures_setting_price");
                count = StatLogger.getSetting(this, "tzttradefutures_setting_count");
                prompt = StatLogger.getSetting(this, "tzttradefutures_setting_tishi");
                linkage = StatLogger.getSetting(this, "tzttradefutures_setting_liandong");
        }

        String message = "默认交易代码:" + code + "\r\n" + "默认买卖方向:" + direction + "\r\n" + "买入默认仓位:" + buyPosition + "\r\n" + "卖出默认仓位:" + sellPosition + "\r\n" + "默认交易价格:" + price + "\r\n" + "默认交易数量:" + count + "\r\n" + "委托是否提示:" + prompt + "\r\n" + "委托价格联动:" + linkage + "\r\n" + "是否保存该设置?";
        // The code value is left out of this string; every pair, the last included, ends in '|',
        // which getSettingValue needs to find the end of a value.
        this.settingSummary = "fangxiang=" + direction + "|buychangwei=" + buyPosition + "|sellchangwei=" + sellPosition + "|pirce=" + price + "|count=" + count + "|tishi=" + prompt + "|liandong=" + linkage + "|";
        if (!AppUtils.isEmpty(message)) {
            this.startDialog(this.pageState.pageCode, "", message, 0);
        }

    }

    /**
     * Dispatches on the view's tag. In mode 1 a spinner tag fills that spinner; in mode 2 value is
     * saved under the tag. The code, price and count tags act only in mode 2. A null view, an
     * empty tag, an unknown tag or any other mode does nothing.
     */
    public void handleSettingView(View view, int mode, String value) {
        if (view != null) {
            // The tag must be a String; any other tag type makes this cast throw
            // ClassCastException.
            String tag = (String) view.getTag();
            if (!AppUtils.isEmpty(tag)) {
                ArrayAdapter adapter;
                if (tag.equals("tzttradefutures_setting_fangxiang")) {
                    if (mode == 1) {
                        int selected = 0;
                        ArrayList labels = new ArrayList();
                        String options = StatLogger.readSetting("tzttradefutures_setting_fangxiang");
                        // Each '|'-separated entry gives one label, the text before its first ','.
                        String[] entries = AppUtils.split(options, "|");
                        if (entries != null && entries.length > 0) {
                            for (int index = 0; index < entries.length; ++index) {
                                String[] parts = AppUtils.split(entries[index], ",");
                                labels.add(parts[0]);
                                // The stored value is compared with the whole entry, not the
                                // label, and the last equal entry wins; e.g. options "X,1|Y,2"
                                // with stored value "Y,2" give labels X and Y and selected 1.
                                if (entries[index].equals(this.getSettingValue("fangxiang"))) {
                                    selected = index;
                                }
                            }
                        }

                        // Labels are built for any view, but only a Spinner receives them and gets
                        // its index field set.
                        if (view instanceof Spinner) {
                            adapter = new ArrayAdapter(AppSession.activity, android.R.layout.simple_spinner_item, labels);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            try {
                                // An empty stored value forces index 0 even if some entry matched;
                                // an unmatched non-empty value also leaves selected at 0.
                                this.fangxiangIndex = AppUtils.isEmpty(this.getSettingValue("fangxiang")) ? 0 : selected;
                            } catch (Exception e) {
                                this.fangxiangIndex = 0;
                            }

                            ((Spinner) view).setAdapter(adapter);
                            ((Spinner) view).setSelection(this.fangxiangIndex, true);
                        }
                    } else if (mode == 2) {
                        StatLogger.saveSetting(this, tag, value);
                    }
                } else if (tag.equals("tzttradefutures_setting_buychangwei")) {
                    // Same steps as the fangxiang branch, using stored key buychangwei and field
                    // buyPositionIndex.
                    if (mode == 1) {
                        int selected = 0;
                        ArrayList labels = new ArrayList();
                        String options = StatLogger.readSetting("tzttradefutures_setting_sellchangwei_value");
                        String[] entries = AppUtils.split(options, "|");
                        if (entries != null && entries.length > 0) {
                            for (int index = 0; index < entries.length; ++index) {
                                String[] parts = AppUtils.split(entries[index], ",");
                                labels.add(parts[0]);
                                if (entries[index].equals(this.getSettingValue("buychangwei"))) {
                                    selected = index;
                                }
                            }
                        }

                        if (view instanceof Spinner) {
                            adapter = new ArrayAdapter(AppSession.activity, android.R.layout.simple_spinner_item, labels);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            try {
                                this.buyPositionIndex = AppUtils.isEmpty(this.getSettingValue("buychangwei")) ? 0 : selected;
                            } catch (Exception e) {
                                this.buyPositionIndex = 0;
                            }

                            ((Spinner) view).setAdapter(adapter);
                            ((Spinner) view).setSelection(this.buyPositionIndex, true);
                        }
                    } else if (mode == 2) {
                        StatLogger.saveSetting(this, tag, value);
                    }
                } else if (tag.equals("tzttradefutures_setting_sellchangwei")) {
                    // Same steps as the fangxiang branch, using stored key sellchangwei and field
                    // sellPositionIndex.
                    if (mode == 1) {
                        int selected = 0;
                        ArrayList labels = new ArrayList();
                        String options = StatLogger.readSetting("tzttradefutures_setting_sellchangwei_value");
                        String[] entries = AppUtils.split(options, "|");
                        if (entries != null && entries.length > 0) {
                            for (int index = 0; index < entries.length; ++index) {
                                String[] parts = AppUtils.split(entries[index], ",");
                                labels.add(parts[0]);
                                if (entries[index].equals(this.getSettingValue("sellchangwei"))) {
                                    selected = index;
                                }
                            }
                        }

                        if (view instanceof Spinner) {
                            adapter = new ArrayAdapter(AppSession.activity, android.R.layout.simple_spinner_item, labels);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            try {
                                this.sellPositionIndex = AppUtils.isEmpty(this.getSettingValue("sellchangwei")) ? 0 : selected;
                            } catch (Exception e) {
                                this.sellPositionIndex = 0;
                            }

                            ((Spinner) view).setAdapter(adapter);
                            ((Spinner) view).setSelection(this.sellPositionIndex, true);
                        }
                    } else if (mode == 2) {
                        StatLogger.saveSetting(this, tag, value);
                    }
                } else if (tag.equals("tzttradefutures_setting_tishi")) {
                    // Same steps as the fangxiang branch, using stored key tishi and field
                    // tishiIndex.
                    if (mode == 1) {
                        int selected = 0;
                        ArrayList labels = new ArrayList();
                        String options = StatLogger.readSetting("tzttradefutures_setting_liandong_value");
                        String[] entries = AppUtils.split(options, "|");
                        if (entries != null && entries.length > 0) {
                            for (int index = 0; index < entries.length; ++index) {
                                String[] parts = AppUtils.split(entries[index], ",");
                                labels.add(parts[0]);
                                if (entries[index].equals(this.getSettingValue("tishi"))) {
                                    selected = index;
                                }
                            }
                        }
                        if (view instanceof Spinner) {
                            adapter = new ArrayAdapter(AppSession.activity, android.R.layout.simple_spinner_item, labels);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            try {
                                this.tishiIndex = AppUtils.isEmpty(this.getSettingValue("tishi")) ? 0 : selected;
                            } catch (Exception e) {
                                this.tishiIndex = 0;
                            }

                            ((Spinner) view).setAdapter(adapter);
                            ((Spinner) view).setSelection(this.tishiIndex, true);
                        }
                    } else if (mode == 2) {
                        StatLogger.saveSetting(this, tag, value);
                    }
                } else if (tag.equals("tzttradefutures_setting_liandong")) {
                    // Same steps as the fangxiang branch, using stored key liandong and field
                    // liandongIndex.
                    if (mode == 1) {
                        int selected = 0;
                        ArrayList labels = new ArrayList();
                        String options = StatLogger.readSetting("tzttradefutures_setting_liandong_value");
                        String[] entries = AppUtils.split(options, "|");
                        if (entries != null && entries.length > 0) {
                            for (int index = 0; index < entries.length; ++index) {
                                String[] parts = AppUtils.split(entries[index], ",");
                                labels.add(parts[0]);
                                if (entries[index].equals(this.getSettingValue("liandong"))) {
                                    selected = index;
                                }
                            }
                        }

                        if (view instanceof Spinner) {
                            adapter = new ArrayAdapter(AppSession.activity, android.R.layout.simple_spinner_item, labels);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            try {
                                this.liandongIndex = AppUtils.isEmpty(this.getSettingValue("liandong")) ? 0 : selected;
                            } catch (Exception e) {
                                this.liandongIndex = 0;
                            }

                            ((Spinner) view).setAdapter(adapter);
                            ((Spinner) view).setSelection(this.liandongIndex, true);
                        }
                    } else if (mode == 2) {
                        StatLogger.saveSetting(this, tag, value);
                    }
                } else if (tag.equals("tzttradefutures_setting_code")) {
                    // The condition reduces to mode == 2; these three text settings have no mode 1
                    // step and are only saved.
                    if (mode != 1 && mode == 2) {
                        StatLogger.saveSetting(this, tag, value);
                    }
                } else if (tag.equals("tzttradefutures_setting_price")) {
                    if (mode != 1 && mode == 2) {
                        StatLogger.saveSetting(this, tag, value);
                    }
                } else if (tag.equals("tzttradefutures_setting_count") && mode != 1 && mode == 2) {
                    StatLogger.saveSetting(this, tag, value);
                }
            }
        }
    }

    public void initSpinners() {
        switch (this.pageState.pageCode) {
            case 4706:
                // settingSummary is reloaded before the spinners are filled, because each mode 1
                // call below reads its stored value through getSettingValue.
                this.settingSummary = AppSession.readFileText(String.valueOf(38));
                // A tag with no matching view gives null, which handleSettingView ignores.
                this.handleSettingView(this.findViewWithTag("tzttradefutures_setting_fangxiang"), 1, "");
                this.handleSettingView(this.findViewWithTag("tzttradefutures_setting_buychangwei"), 1, "");
                this.handleSettingView(this.findViewWithTag("tzttradefutures_setting_sellchangwei"), 1, "");
                this.handleSettingView(this.findViewWithTag("tzttradefutures_setting_tishi"), 1, "");
                this.handleSettingView(this.findViewWithTag("tzttradefutures_setting_liandong"), 1, "");
            default:
        }
    }

    /**
     * Empty body: finished requests are not processed here.
     */
    @Override
    public void onRequestDone(TztRequest request) {
    }

    @Override
    public void addTextWatcher(tztEditText edit) {
        // Each typed change of this field can then call handleSettingView or clearState on this
        // layout.
        edit.addTextChangedListener(new CodeTextWatcher(this, edit));
    }

    @Override
    public void onLayoutReady() {
        // Rebuilds the page from scratch, so calling this again does not duplicate views.
        this.removeAllViews();
        this.titleView8 = this.createTitleView(this.pageState.title);
        // The title view is added only when clientConfig.showTitle is false; its text comes from
        // pageState.title, which setTitle assigned in the constructor before this runs.
        if (!AppSession.clientConfig.showTitle) {
            this.addView(this.titleView8);
        }

        StatLogger.initPage(this, "", this.pageState.pageCode, this.appState);
        this.loadButtonConfigs();
        this.initSpinners();
    }

    @Override
    public void createReq(boolean silent) {
        TztRequest request = null;
        // sending is set even when no request ends up being built.
        this.sending = true;
        if (this.pendingCode.equals("")) {
            request = new TztRequest(0, 1, this);
        }

        // The request goes out with the given silent flag only if its action field is positive.
        if (request != null && request.action > 0) {
            request.silent = silent;
            request.sendRequest();
        }

    }

    public void refreshTitle() {
        // setTitle calls this after choosing the title, so the dialog shows the updated title.
        this.showTitledDialog(this.pageState.title, "", "", this.pageState.pageCode);
    }

    /**
     * Reads the value stored for a key in the "key=value|" settings string.
     */
    public String getSettingValue(String key) {
        String value = "";
        // Uses the first occurrence of key, skips the key plus one character for '=', and stops at
        // the next '|'; e.g. in "tishi=Y|liandong=N|" liandong starts at 8, so the value spans 17
        // to 18 and is "N". A missing key gives "", and a missing '|' makes substring throw, which
        // leaves "".
        int position = this.settingSummary.indexOf(key);
        if (position < 0) {
            value = "";
        } else {
            try {
                value = this.settingSummary.substring(position + key.length() + 1, this.settingSummary.indexOf("|", position + 1));
            } catch (Exception e) {
                // malformed entry: leave the value empty
            }
        }

        return value;
    }

    /**
     * Empty body, so action 936 in DealDialogAction has no effect.
     */
    public void isExemptPage(int result) {
    }

    @Override
    public synchronized void getData(TztRequest request) {
        int action = request.action;
        this.setPendingRequest(request);

        try {
            this.initData();
        } catch (Exception e) {
            System.out.println("initData Error");
            e.printStackTrace();
        }
    }

    @Override
    public void onbtnClicked(ButtonEvent event) {
        // Code 1104 opens the save confirmation through isSpecialPlatform; every other code goes
        // to the base handler.
        switch (event.code) {
            case 1104:
                this.isSpecialPlatform();
                break;
            default:
                super.onbtnClicked(event);
                break;
        }

    }

    @Override
    public void loadButtonConfigs() {
        String style = "";
        // The style name is tradefuturescommonyes for page code 4706 and empty otherwise;
        // applyStyle is called with 10 in both cases.
        switch (this.pageState.pageCode) {
            case 4706:
                style = "tradefuturescommonyes";
                break;
            default:
        }
        StatLogger.applyStyle(this, style, 10);
    }

    @Override
    public byte[] setData(TztRequest request) {
        int action = request.action;
        // Returns null for every request.
        return null;
    }

    @Override
    public void setTitle() {
        // Only page code 4706 sets a title; other codes keep the earlier pageState.title, and
        // refreshTitle runs in every case.
        switch (this.pageState.pageCode) {
            case 4706:
                this.pageState.title = "期货设置";
            default:
        }

        this.refreshTitle();
    }
}
