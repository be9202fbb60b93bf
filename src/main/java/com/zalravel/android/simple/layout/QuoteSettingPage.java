/*
 * Builds and runs a settings form for quote refresh and indicator parameters. The constructor maps
 * saved values to list indexes and loads the indicator table, and onLayoutReady then inflates the
 * form from that state. The helper listener classes write picks back into shared fields such as
 * lastCode, lastHeight and lastWidth, or route them through DealDialogAction by dialog id.
 * validateInputViews checks and stores a row's edits before the shown row changes or settings are
 * committed. Applying writes the chosen values into appState, saves it, and shows a dialog whose
 * confirmation either leaves the page or restarts the app.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnoza.R;
import com.weldevel.view.ArrayListPickerDialog;
import com.weldevel.view.ListPickerDialog;
import com.elnoza.manager.ConfigPrefs;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.app.tztRestartActivity;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;

/**
 * Shared index state lives in fields not declared here: lastCode indexes refreshIntervals,
 * lastStatus and retryCount index paramValues, lastHeight is the shown row of settingsTable, and
 * lastWidth indexes fuquanNames.
 */
public class QuoteSettingPage extends PageLayout {
    /** The page's state under the names this page reads. */
    public AppSession appConfig = appState;
    ImageView iconImage;
    LinearLayout contentLayout;

    ToggleButton refreshToggle;
    LinearLayout refreshRoot;
    private ImageView refreshImg;
    private ToggleButton fuquanToggle;
    TextView refreshText;

    private ImageView paramsImg;
    TextView paramsText;

    private LinearLayout paramsRoot1;
    private LinearLayout paramsRoot2;
    private LinearLayout paramsRoot3;
    private LinearLayout paramsRoot4;

    private EditText input1;
    private EditText input2;
    private EditText input3;
    private EditText input4;

    private TextView titleText;
    private TextView refreshIntervalText;
    private TextView paramLevelText2;
    private TextView paramLevelText3;
    TextView fuquanText;
    tztEditText editor1;
    tztEditText editor2;
    tztEditText editor3;
    tztEditText editor4;
    /**
     * Refresh intervals in seconds, shown with 秒 in the labels. The constructor replaces this
     * array by platform id before any index is looked up in it.
     */
    int[] refreshIntervals;
    /**
     * Choices for both parameter levels and for the font dialog. lastStatus and retryCount hold
     * positions in this array, not the values themselves.
     */
    int[] paramValues;
    int[] sizeValues;
    /**
     * Labels for lastWidth: index 0 is 不复权 and 1 is 复权, matching the 0 and 1 that
     * FuquanToggleListener stores.
     */
    String[] fuquanNames;
    /**
     * The row table being edited, with one row per indicator: column 0 is its name and columns 2
     * to 5 are its parameter texts. A text starting with -1 marks that parameter as absent. Rows
     * may end at column 4, so the code checks for a length greater than 5 before touching column
     * 5.
     */
    String[][] settingsTable;
    /**
     * Column 0 of each row in row order, so a picked index is also a row index into settingsTable.
     */
    String[] paramNames;
    /**
     * Pending state of the refresh toggle, first copied from appState.favoritesReady. It reaches
     * appState only in isSpecialPlatform, so rebuilding the form keeps the unsaved choice.
     */
    boolean originalFlag;

    int selectedIndex;

    /**
     * These listener objects are made once in the constructor and reused by every rebuild of the
     * form; each one holds this page and acts on its fields.
     */
    View.OnClickListener paramClickListener;

    ArrayListPickerDialog.OnSelectedListener paramSelectListener;

    ListPickerDialog.OnSelectedListener refreshSelectListener;

    View.OnClickListener refreshIntervalListener;

    View.OnClickListener fontClickListener;

    View.OnClickListener extraListener1;

    View.OnClickListener extraListener2;

    View.OnClickListener extraListener3;

    View.OnClickListener extraListener4;

    View.OnClickListener paramsDialogListener;

    public QuoteSettingPage(Activity activity, View view, int i, PageRect pageRect) {
        super(activity, view, pageRect, i, false);
        this.refreshIntervals = new int[]{5, 10, 15, 20, 25, 30, 60, 120};
        this.paramValues = new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        this.sizeValues = new int[]{20, 25, 30, 35, 40, 45, 50};
        this.fuquanNames = new String[]{"不复权", "复权"};
        this.selectedIndex = 0;
        this.paramClickListener = new ParamClickListener(this);
        this.paramSelectListener = new ParamSelectListener2(this);
        this.refreshSelectListener = new RefreshSelectListener(this);
        this.refreshIntervalListener = new RefreshIntervalListener(this);
        this.fontClickListener = new FontClickListener(this);
        this.extraListener1 = new FontSizeClickListener(this);
        this.extraListener2 = new LineHeightClickListener(this);
        this.extraListener3 = new ToggleClickListener2(this);
        this.extraListener4 = new ResetAdjustClickListener(this);
        this.paramsDialogListener = new ParamsDialogListener(this);
        this.pageState.pageType = i;
        if (AppSession.config.platformId == 1602) {
            this.pageBounds = adjustBounds(true, this.pageBounds);
        }
        // Platform 3300 gets an extra 3-second first entry, which shifts every other interval one
        // index to the right. This must happen before the index lookups below.
        int platform = AppSession.config.platformId;
        if (platform == 3300) {
            this.refreshIntervals = new int[]{3, 5, 10, 15, 20, 25, 30, 60, 120};
        } else {
            this.refreshIntervals = new int[]{5, 10, 15, 20, 25, 30, 60, 120};
        }
        // Each index defaults to 0 and stays there if the saved value is not found in its array.
        this.lastCode = 0;
        this.lastStatus = 0;
        this.retryCount = 0;
        this.lastCheckTime = 0;
        // Finds the saved refresh interval's position. A saved 15 gives index 2 on the default
        // list and 3 on the 3300 list; a saved 7 matches nothing and leaves the first interval.
        int refreshIdx = 0;
        while (true) {
            if (refreshIdx >= this.refreshIntervals.length) {
                break;
            } else if (this.appState.refreshInterval == this.refreshIntervals[refreshIdx]) {
                this.lastCode = refreshIdx;
                break;
            } else {
                refreshIdx++;
            }
        }
        // Same lookup for cursorX in paramValues: a saved 14 gives lastStatus 4.
        int level1Idx = 0;
        while (true) {
            if (level1Idx >= this.paramValues.length) {
                break;
            } else if (this.appState.cursorX == this.paramValues[level1Idx]) {
                this.lastStatus = level1Idx;
                break;
            } else {
                level1Idx++;
            }
        }
        // Same lookup for retryCount2, whose position is kept in retryCount.
        int level2Idx = 0;
        while (true) {
            if (level2Idx >= this.paramValues.length) {
                break;
            } else if (this.appState.retryCount2 == this.paramValues[level2Idx]) {
                this.retryCount = level2Idx;
                break;
            } else {
                level2Idx++;
            }
        }
        this.originalFlag = this.appState.favoritesReady;
        setTitle();
        // initData must run before any onLayoutReady call, because onLayoutReady indexes
        // settingsTable and paramNames by lastHeight.
        initData();
    }

    /**
     * Clearing indicatorRows makes initData parse the default table again, and listIndex 0 resets
     * the fuquan choice. The form is then rebuilt on row 0.
     */
    private void resetSettings() {
        this.appState.indicatorRows = null;
        this.appState.listIndex = 0;
        this.appState.saveConfig();
        initData();
        onLayoutReady();
    }

    /**
     * Validates the shown row, then copies the fuquan index and the first parameter of rows 0 and
     * 1 into appState. A parse failure is swallowed, so the previous param1Value or param2Value
     * stays. If validation fails nothing is committed, and the void return tells the caller
     * nothing.
     */
    final void commitSettings() {
        if (validateInputViews()) {
            this.appState.listIndex = this.lastWidth;
            try {
                this.appState.param1Value = AppUtils.parseInt(this.appState.indicatorRows[0][2]);
            } catch (Exception e) {
            }
            try {
                this.appState.param2Value = AppUtils.parseInt(this.appState.indicatorRows[1][2]);
            } catch (Exception e2) {
            }
            // settingsTable holds the same row arrays as indicatorRows, so this copies row
            // references back over the table before saving.
            System.arraycopy(this.settingsTable, 0, this.appState.indicatorRows, 0, this.settingsTable.length);
            this.appState.saveConfig();
        }
    }

    public void refreshTitle() {
        showTitledDialog(this.pageState.title, "", "", this.pageState.pageType);
    }

    /**
     * clickType is the dialog id given to startDialog or to a choice dialog. extra is the chosen
     * index or, for confirmations, the button code. Every handled id except 1015 ends with a
     * redraw.
     */
    @Override
    public void DealDialogAction(int clickType, int extra, String str) {
        switch (clickType) {
            case 1:
                // extra indexes refreshIntervals; on the default list, 2 shows "  15秒".
                this.lastCode = extra;
                this.refreshText.setText("  " + this.refreshIntervals[this.lastCode] + "秒");
                break;
            case 2:
                this.lastStatus = extra;
                if (this.paramLevelText2 != null) // the page shows no view for it
                    this.paramLevelText2.setText("  " + this.paramValues[this.lastStatus]);
                break;
            case 3:
                this.retryCount = extra;
                if (this.paramLevelText3 != null)
                    this.paramLevelText3.setText("  " + this.paramValues[this.retryCount]);
                break;
            case 11:
                // extra 0 or 1 selects the fuquanNames label.
                this.lastWidth = extra;
                this.fuquanText.setText("  " + this.fuquanNames[this.lastWidth]);
                break;
            case 12:
                // Row switch from ParamsDialogListener: the current row is checked through the
                // editor fields before lastHeight moves, and a failure keeps the old row.
                if (validateEditTexts()) {
                    this.lastHeight = extra;
                    onLayoutReady();
                    requestRedraw();
                }
                break;
            // Ids 13–15 and 17 come from validation error dialogs and make the matching input
            // focusable.
            case 13:
                this.input1.setFocusable(true);
                break;
            case 14:
                this.input2.setFocusable(true);
                break;
            case 15:
                this.input3.setFocusable(true);
                break;
            case 16:
                // Id 16 is the restore confirmation; only button code 23 resets the settings.
                if (extra == 23) {
                    resetSettings();
                    break;
                }
                break;
            case 17:
                this.input4.setFocusable(true);
                break;
            case 1015:
                // The lists are reloaded whichever button closed the success dialog; only code 23
                // goes on to leave the page or restart.
                AppSession.getInstance().loadSelfSelectStocks();
                AppSession.getInstance().reloadFavorites();
                if (extra == 23) {
                    if (AppSession.config.applyWithoutRestart) {
                        BackPage();
                    } else {
                        AppSession.getInstance().flushLog();
                        // Without applyWithoutRestart, the settings take effect through a restart:
                        // the log is flushed, the restart activity is launched and the process
                        // ends. killProcess is skipped when keepProcess is set, but System.exit is
                        // still called.
                        Intent intent = new Intent(AppSession.activity, tztRestartActivity.class);
                        intent.putExtra("restarttype", "padrestart");
                        AppSession.activity.startActivity(intent);
                        if (!AppSession.config.keepProcess) {
                            Process.killProcess(Process.myPid());
                        }
                        System.exit(10);
                    }
                }
                // return rather than break, so no redraw follows.
                return;
            default:
                break;
        }
        requestRedraw();
    }

    /**
     * Applies the page's picks to appState: the refresh flag and interval value always. On
     * platform 1000 it also applies both parameter levels and raises lineCount to at least twice
     * cursorX plus spacing, so cursorX 14 with spacing 4 gives 32. It then saves and opens dialog
     * 1015, whose text says whether a restart is needed.
     */
    public void isSpecialPlatform() {
        this.appState.favoritesReady = this.originalFlag;
        this.appState.refreshInterval = this.refreshIntervals[this.lastCode];
        if (AppSession.config.platformId == 1000) {
            this.appState.cursorX = this.paramValues[this.lastStatus];
            this.appState.retryCount2 = this.paramValues[this.retryCount];
            if (this.appState.lineCount < (this.appState.cursorX * 2) + this.spacing) {
                this.appState.lineCount = (this.appState.cursorX * 2) + this.spacing;
            }
        }
        this.appState.saveConfig();
        if (AppSession.config.applyWithoutRestart) {
            startDialog(1015, "", "行情设置成功", 1);
        } else {
            startDialog(1015, "", "行情设置成功,请重启软件", 1);
        }
    }

    /**
     * Copies this row's layout inputs into settingsTable columns 2–5. A column whose text starts
     * with "-1" is hidden for this row and skipped. Rows 0 and 1 store only column 2, which must
     * be non-empty. Error dialogs use ids 13–15 and 17, which DealDialogAction maps to refocusing an
     * editor.
     */
    public boolean validateInputViews() {
        String text1 = this.input1.getText().toString();
        if (this.lastHeight < 2) {
            if (text1.length() == 0) {
                startDialog(13, this.appState.currentTitle, "参数1输入错误，必须为大于0的整数!", 3);
                return false;
            }
            this.settingsTable[this.lastHeight][2] = text1;
        } else {
            // Later rows take a column only if AppUtils.parseInt gives 1 to 99: "5" is stored,
            // while "100" or "0" raises the error dialog.
            if (!this.settingsTable[this.lastHeight][2].startsWith("-1") && !(AppUtils.parseInt(text1) > 0 && AppUtils.parseInt(text1) < 100)) {
                startDialog(13, this.appState.currentTitle, "参数1输入错误，必须为大于0且小于100的整数!", 3);
                return false;
            }
            if (!this.settingsTable[this.lastHeight][2].startsWith("-1")) {
                this.settingsTable[this.lastHeight][2] = text1;
            }
            // Columns are written as each one passes, so a failure on a later column leaves the
            // earlier ones already updated in settingsTable.
            if (!this.settingsTable[this.lastHeight][3].startsWith("-1")) {
                String text2 = this.input2.getText().toString();
                if (!(AppUtils.parseInt(text2) > 0 && AppUtils.parseInt(text2) < 100)) {
                    startDialog(14, this.appState.currentTitle, "参数2输入错误，必须为大于0且小于100的整数!", 3);
                    return false;
                }
                this.settingsTable[this.lastHeight][3] = text2;
            }
            if (!this.settingsTable[this.lastHeight][4].startsWith("-1")) {
                String text3 = this.input3.getText().toString();
                if (!(AppUtils.parseInt(text3) > 0 && AppUtils.parseInt(text3) < 100)) {
                    startDialog(15, this.appState.currentTitle, "参数3输入错误，必须为大于0且小于100的整数!", 3);
                    return false;
                }
                this.settingsTable[this.lastHeight][4] = text3;
            }
            // Column 5 exists only on longer rows, and onLayoutReady binds input4 only for such
            // rows.
            if (this.settingsTable[this.lastHeight].length > 5 && !this.settingsTable[this.lastHeight][5].startsWith("-1")) {
                String text4 = this.input4.getText().toString();
                if (!(AppUtils.parseInt(text4) > 0 && AppUtils.parseInt(text4) < 100)) {
                    startDialog(17, this.appState.currentTitle, "参数4输入错误，必须为大于0且小于100的整数!", 3);
                    return false;
                }
                this.settingsTable[this.lastHeight][5] = text4;
            }
        }
        this.appState.saveConfig();
        return true;
    }

    /**
     * Runs the same checks and writes as validateInputViews but reads editor1 to editor4 instead
     * of the form's inputs. DealDialogAction uses it for the id-12 row switch.
     */
    public boolean validateEditTexts() {
        String text1 = this.editor1.getText().toString();
        if (this.lastHeight < 2) {
            if (text1.length() == 0) {
                startDialog(13, this.appState.currentTitle, "参数1输入错误，必须为大于0的整数!", 3);
                return false;
            }
            this.settingsTable[this.lastHeight][2] = text1;
        } else {
            if (!this.settingsTable[this.lastHeight][2].startsWith("-1") && !(AppUtils.parseInt(text1) > 0 && AppUtils.parseInt(text1) < 100)) {
                startDialog(13, this.appState.currentTitle, "参数1输入错误，必须为大于0且小于100的整数!", 3);
                return false;
            }
            if (!this.settingsTable[this.lastHeight][2].startsWith("-1")) {
                this.settingsTable[this.lastHeight][2] = text1;
            }
            if (!this.settingsTable[this.lastHeight][3].startsWith("-1")) {
                String text2 = this.editor2.getText().toString();
                if (!(AppUtils.parseInt(text2) > 0 && AppUtils.parseInt(text2) < 100)) {
                    startDialog(14, this.appState.currentTitle, "参数2输入错误，必须为大于0且小于100的整数!", 3);
                    return false;
                }
                this.settingsTable[this.lastHeight][3] = text2;
            }
            if (!this.settingsTable[this.lastHeight][4].startsWith("-1")) {
                String text3 = this.editor3.getText().toString();
                if (!(AppUtils.parseInt(text3) > 0 && AppUtils.parseInt(text3) < 100)) {
                    startDialog(15, this.appState.currentTitle, "参数3输入错误，必须为大于0且小于100的整数!", 3);
                    return false;
                }
                this.settingsTable[this.lastHeight][4] = text3;
            }
            if (this.settingsTable[this.lastHeight].length > 5 && !this.settingsTable[this.lastHeight][5].startsWith("-1")) {
                String text4 = this.editor4.getText().toString();
                if (!(AppUtils.parseInt(text4) > 0 && AppUtils.parseInt(text4) < 100)) {
                    startDialog(17, this.appState.currentTitle, "参数4输入错误，必须为大于0且小于100的整数!", 3);
                    return false;
                }
                this.settingsTable[this.lastHeight][5] = text4;
            }
        }
        this.appState.saveConfig();
        return true;
    }

    /**
     * Rebuilds the whole form from page state on each call: views are removed, the layout is
     * inflated again, and every control is refilled from originalFlag, the fuquan preference,
     * lastCode and the row at lastHeight. Text typed into the inputs is lost unless it was
     * validated into settingsTable first, which is why row switches validate before calling this.
     */
    @Override
    public void onLayoutReady() {
        removeAllViews();
        if (!(this.hostView instanceof MyScrollView)) {
            this.isFlatLayout = false;
            this.scrollView = new ScrollView(getContext());
            // Full-screen pages size the scroll area to the screen height less one item height;
            // other pages use the page height.
            int height = this.pageState.fullScreen ? ScreenBounds.getHeight() - AppSession.getItemHeight() : getPageHeight();
            this.scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
            this.secondaryLayout = new LinearLayout(getContext());
            this.secondaryLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            this.secondaryLayout.setOrientation(1);
            this.scrollView.setVerticalFadingEdgeEnabled(false);
            this.scrollView.setVerticalScrollBarEnabled(false);
            this.scrollView.addView(this.secondaryLayout);
        } else {
            this.scrollView = null;
            this.secondaryLayout = null;
            this.isFlatLayout = true;
        }
        new LinearLayout.LayoutParams(this.appState.scale(100), -2);
        new LinearLayout.LayoutParams(-1, -2).weight = 1.0f;
        this.titleText = createTitleView("行情设置");
        View inflate = LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "layout_tzt_hqsetting"), null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -1));
        this.refreshToggle = (ToggleButton) inflate.findViewById(R.id.toggleButton);
        this.refreshToggle.setChecked(this.originalFlag); // the page's choice, kept when a row's pick rebuilds it
        this.fuquanToggle = (ToggleButton) inflate.findViewById(R.id.toggleButton1);
        this.fuquanToggle.setChecked(ConfigPrefs.getBoolean(getContext(), "fuquanToggleButton"));
        // The listener is attached after setChecked, so restoring the saved state does not fire it
        // and rewrite the preference.
        this.fuquanToggle.setOnCheckedChangeListener(new FuquanToggleListener(this));
        this.refreshRoot = (LinearLayout) inflate.findViewById(R.id.refresh_root);
        this.refreshImg = (ImageView) inflate.findViewById(R.id.refresh_img);
        this.refreshImg.setOnClickListener(this.paramClickListener);
        this.refreshText = (TextView) inflate.findViewById(R.id.refresh_text);
        this.refreshText.setText(this.refreshIntervals[this.lastCode] + "秒");
        // The interval row is visible only while auto refresh is on; RefreshToggleListener keeps
        // this in step afterwards.
        if (this.refreshToggle.isChecked()) {
            this.refreshRoot.setVisibility(View.VISIBLE);
        } else {
            this.refreshRoot.setVisibility(View.GONE);
        }
        this.refreshToggle.setOnCheckedChangeListener(new RefreshToggleListener(this));
        this.paramsImg = (ImageView) inflate.findViewById(R.id.parames_img);
        this.paramsImg.setOnClickListener(this.paramClickListener);
        this.paramsText = (TextView) inflate.findViewById(R.id.parames_text);
        this.paramsText.setText("" + this.paramNames[this.lastHeight]);
        this.paramsRoot1 = (LinearLayout) inflate.findViewById(R.id.parames_root1);
        this.input1 = (EditText) inflate.findViewById(R.id.parames1);
        // Each parameter input is filled and shown only when its column does not start with -1;
        // otherwise its whole row is hidden, matching the columns that validateInputViews skips.
        if (!this.settingsTable[this.lastHeight][2].startsWith("-1")) {
            this.input1.setText(this.settingsTable[this.lastHeight][2]);
            this.input1.setHint("请输入参数值");
            this.paramsRoot1.setVisibility(View.VISIBLE);
        } else {
            this.paramsRoot1.setVisibility(View.GONE);
        }
        this.paramsRoot2 = (LinearLayout) inflate.findViewById(R.id.parames_root2);
        this.input2 = (EditText) inflate.findViewById(R.id.parames2);
        if (!this.settingsTable[this.lastHeight][3].startsWith("-1")) {
            this.input2.setText(this.settingsTable[this.lastHeight][3]);
            this.input2.setHint("请输入参数值");
            this.paramsRoot2.setVisibility(View.VISIBLE);
        } else {
            this.paramsRoot2.setVisibility(View.GONE);
        }
        this.paramsRoot3 = (LinearLayout) inflate.findViewById(R.id.parames_root3);
        this.input3 = (EditText) inflate.findViewById(R.id.parames3);
        if (!this.settingsTable[this.lastHeight][4].startsWith("-1")) {
            this.input3.setText(this.settingsTable[this.lastHeight][4]);
            this.input3.setHint("请输入参数值");
            this.paramsRoot3.setVisibility(View.VISIBLE);
        } else {
            this.paramsRoot3.setVisibility(View.GONE);
        }
        // Rows without column 5 leave paramsRoot4 and input4 unbound here.
        if (this.settingsTable[this.lastHeight].length > 5) {
            this.paramsRoot4 = (LinearLayout) inflate.findViewById(R.id.parames_root4);
            this.input4 = (EditText) inflate.findViewById(R.id.parames4);
            if (!this.settingsTable[this.lastHeight][5].startsWith("-1")) {
                this.input4.setText(this.settingsTable[this.lastHeight][5]);
                this.input4.setHint("请输入参数值");
                this.paramsRoot4.setVisibility(View.VISIBLE);
            } else {
                this.paramsRoot4.setVisibility(View.GONE);
            }
        }
        // Both buttons get new listeners on each rebuild: btn asks to restore defaults through
        // dialog 16, and btn1 saves and applies.
        Button button = (Button) inflate.findViewById(R.id.btn);
        button.setOnClickListener(new RestoreClickListener(this));
        Button button2 = (Button) inflate.findViewById(R.id.btn1);
        button2.setOnClickListener(new SaveClickListener(this));
        // Inside a MyScrollView the form goes straight into the page, as PageLayout adds its bar.
        if (this.isFlatLayout) {
            addView(this.titleText);
            addView(inflate);
        } else {
            this.secondaryLayout.addView(this.titleText);
            this.secondaryLayout.addView(inflate);
            addView(this.scrollView);
        }
    }

    @Override
    public void createReq(boolean z) {
        onLayoutReady();
        reloadData();
    }

    /**
     * Loads paramTable once. clone copies only the outer array, so editing cells in settingsTable
     * also changes appState.indicatorRows. Column 0 of each row is its display name. Editing always
     * starts at row 0.
     */
    @Override
    public void initData() {
        // indicatorRows is null on first use and after resetSettings; only then is the table
        // parsed from the system settings block.
        if (this.appState.indicatorRows == null) {
            this.appState.indicatorRows = AppUtils.parseTable(AppSession.getSystemSettings().saveBlock("techsetindicate", 8));
        }
        this.settingsTable = (String[][]) this.appState.indicatorRows.clone();
        this.paramNames = new String[this.settingsTable.length];
        for (int i = 0; i < this.settingsTable.length; i++) {
            this.paramNames[i] = this.settingsTable[i][0];
        }
        // lastWidth takes the committed fuquan index, which drops any toggle change not yet
        // committed.
        this.lastWidth = this.appState.listIndex;
        this.lastHeight = 0;
    }

    /**
     * Button code 1104 applies the settings, 1105 leaves the page, and any other code goes to the
     * parent handler.
     */
    @Override
    public void onbtnClicked(ButtonEvent buttonEvent) {
        int i = buttonEvent.code;
        if (i == 1104) {
            isSpecialPlatform();
        } else if (i != 1105) {
            super.onbtnClicked(buttonEvent);
        } else {
            BackPage();
        }
    }

    @Override
    public void setTitle() {
        this.pageState.title = "行情设置";
        refreshTitle();
    }
}
