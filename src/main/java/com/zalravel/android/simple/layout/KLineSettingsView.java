/*
 * Builds and runs the K-line settings page: a rights choice between the two rightsNames entries, a
 * picker over the indicator rows of globals.indicatorRows, and up to four numeric inputs for the
 * picked row. The constructor loads the table with initData and then draws with onLayoutReady,
 * which rebuilds the whole view tree from lastCode (rights choice) and lastStatus (picked row)
 * each time either changes. The click helpers open choice or confirmation dialogs whose results
 * come back through DealDialogAction by dialog id. Saving and switching rows both go through
 * isSpecialPlatform, which checks the inputs and writes them into the table before saveConfig is
 * called.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.base.PageLayout;

public class KLineSettingsView extends PageLayout {
    /** The page's state under the names this page reads. */
    public AppSession globals = appState;
   TextView titleView5;
   /**
    * Indexed by lastCode, so lastCode must stay 0 or 1; these texts are shown in rightsValueView
    * and offered by the rights choice dialog.
    */
   String[] rightsNames = new String[]{"不复权", "复权"};
   Button restoreButton;
   TextView rightsLabel;
   TextView rightsValueView;
   TextView param1Label;
   tztEditText param1Input;
   TextView param2Label;
   TextView param3Label;
   TextView param4Label;
   TextView paramLabel;
   TextView paramValueView;
   tztEditText param2Input;
   tztEditText param3Input;
   tztEditText param4Input;
   private LinearLayout param1Row;
   private LinearLayout param2Row;
   private LinearLayout param3Row;
   private LinearLayout param4Row;
   private LinearLayout paramRow;
   private LinearLayout restoreRow;
   private LinearLayout rightsRow;
   /**
    * Rows of the indicator table: column 0 is the item name shown in the picker and columns 2 to 5
    * hold parameter values, column 5 being optional; a value starting with "-1" marks a parameter
    * the row lacks, so no input is built or checked for it.
    */
   String[][] settingsTable;
   View.OnClickListener itemClickListener = new SettingItemClick(this);
   /**
    * Column 0 of every settingsTable row in row order, so an index chosen from this list is also a
    * row index into settingsTable.
    */
   String[] itemNames;
   View.OnClickListener rightsClickListener = new RestoreRightsClick(this);

   /**
    * initData must run before onLayoutReady, which reads settingsTable, itemNames and lastCode.
    */
   public KLineSettingsView(Activity activity, View view, int mode, PageRect rect) {
      super(activity, view, rect, mode, false);
      this.pageState.mode = mode;
      this.initData();
      this.setTitle();
      this.onLayoutReady();
   }

   /**
    * Nulling indicatorRows makes initData parse the table again from the techsetindicate system
    * setting; saveConfig is called with the table cleared and listIndex at 0, then the page is
    * reloaded and rebuilt.
    */
   private void resetToDefault() {
      this.globals.indicatorRows = null;
      this.globals.listIndex = 0;
      this.globals.saveConfig();
      this.initData();
      this.onLayoutReady();
   }

   final void saveSettings() {
      // Nothing is stored unless the inputs of the picked row pass validation; on failure
      // isSpecialPlatform has already opened the matching error dialog.
      if(this.isSpecialPlatform()) {
         this.globals.listIndex = this.lastCode;

         // Column 2 of rows 0 and 1 feeds the two numeric fields; any exception, such as a table
         // with fewer than two rows, is swallowed and the old value is kept.
         try {
            this.globals.param1Value = AppUtils.parseInt(this.globals.indicatorRows[0][2]);
         } catch (Exception e) {
         }

         try {
            this.globals.param2Value = AppUtils.parseInt(this.globals.indicatorRows[1][2]);
         } catch (Exception e) {
         }

         // Copies settingsTable.length row references into globals.indicatorRows from index 0; the
         // row arrays themselves are not duplicated.
         System.arraycopy(this.settingsTable, 0, this.globals.indicatorRows, 0, this.settingsTable.length);
         this.globals.saveConfig();
         // DealDialogAction has no case for id 10, so dismissing this success message changes
         // nothing on the page.
         this.startDialog(10, this.globals.currentTitle, "操作成功!", 1);
      }
   }

   /**
    * Dialog ids are: 1 for the rights choice and 2 for the setting-item choice. Ids 3 to 5 and 7
    * are input errors that make the matching input focusable again. Id 6 is the reset confirmation.
    */
   @Override
   public void DealDialogAction(int dialogId, int index, String value) {
      switch(dialogId) {
         case 1:
            this.lastCode = index;
            this.rightsValueView.setText("  " + this.rightsNames[this.lastCode]);
            break;
         case 2:
            // The inputs of the row being left are validated and saved before switching; if they
            // fail, lastStatus stays and the page is not rebuilt, so the typed values remain on
            // screen.
            if(this.isSpecialPlatform()) {
               this.lastStatus = index;
               // A full rebuild is needed because each row can show a different set of parameter
               // inputs.
               this.onLayoutReady();
               this.requestRedraw();
               return;
            }
            break;
         case 3:
            this.param1Input.setFocusable(true);
            return;
         case 4:
            this.param2Input.setFocusable(true);
            return;
         case 5:
            this.param3Input.setFocusable(true);
            return;
         case 7:
            this.param4Input.setFocusable(true);
            return;
         case 6:
            // Only index 23 counts as confirmation; any other index leaves the settings untouched.
            if(index == 23) {
               this.resetToDefault();
               return;
            }
      }

   }

   @Override
   public void createReq(boolean force) {
      this.reloadData();
   }

   @Override
   public void initData() {
      // The table is parsed only the first time or after resetToDefault cleared it; later loads
      // reuse the in-memory rows with any edits made so far.
      if(this.globals.indicatorRows == null) {
         this.globals.indicatorRows = AppUtils.parseTable(AppSession.getSystemSettings().getValue("techsetindicate", 8));
      }

      // clone copies only the outer array. The row arrays stay shared with globals.indicatorRows, so
      // cell writes land there immediately.
      this.settingsTable = (String[][])this.globals.indicatorRows.clone();
      this.itemNames = new String[this.settingsTable.length];

      for(int i = 0; i < this.settingsTable.length; ++i) {
         this.itemNames[i] = this.settingsTable[i][0];
      }

      // The rights choice starts from the stored listIndex, while the picker always starts at the
      // first row.
      this.lastCode = this.globals.listIndex;
      this.lastStatus = 0;
   }

   // Validates the entered parameters and stores them in settingsTable.
   public boolean isSpecialPlatform() {
      // param1Input comes from the last onLayoutReady, so it belongs to the row at lastStatus.
      String text = this.param1Input.getText().toString();
      // Rows 0 and 1 only have their first parameter checked, and only for being a positive
      // integer with no upper limit; e.g. 250 passes for row 1 but fails for row 2.
      if(this.lastStatus < 2) {
         if(text.length() == 0 || !(AppUtils.parseInt(text) > 0)) {
            this.startDialog(3, this.globals.currentTitle, "参数1输入错误，必须为大于0的整数!", 3);
            return false;
         }

         this.settingsTable[this.lastStatus][2] = text;
      } else {
         // For rows from 2 on, each present parameter must parse to 1 through 99. Checks run in
         // column order and stop at the first failure, so earlier parameters may already be
         // written into the table when a later one is rejected.
         if(!this.settingsTable[this.lastStatus][2].startsWith("-1") && !(AppUtils.parseInt(text) > 0 && AppUtils.parseInt(text) < 100)) {
            this.startDialog(3, this.globals.currentTitle, "参数1输入错误，必须为大于0且小于100的整数!", 3);
            return false;
         }

         if(!this.settingsTable[this.lastStatus][2].startsWith("-1")) {
            this.settingsTable[this.lastStatus][2] = text;
         }
         if(!this.settingsTable[this.lastStatus][3].startsWith("-1")) {
            text = this.param2Input.getText().toString();
            if(!(AppUtils.parseInt(text) > 0 && AppUtils.parseInt(text) < 100)) {
               this.startDialog(4, this.globals.currentTitle, "参数2输入错误，必须为大于0且小于100的整数!", 3);
               return false;
            }

            this.settingsTable[this.lastStatus][3] = text;
         }

         if(!this.settingsTable[this.lastStatus][4].startsWith("-1")) {
            text = this.param3Input.getText().toString();
            if(!(AppUtils.parseInt(text) > 0 && AppUtils.parseInt(text) < 100)) {
               this.startDialog(5, this.globals.currentTitle, "参数3输入错误，必须为大于0且小于100的整数!", 3);
               return false;
            }

            this.settingsTable[this.lastStatus][4] = text;
         }

         // Column 5 exists only in rows with more than five cells, so the length is checked before
         // reading it.
         if(this.settingsTable[this.lastStatus].length > 5 && !this.settingsTable[this.lastStatus][5].startsWith("-1")) {
            text = this.param4Input.getText().toString();
            if(!(AppUtils.parseInt(text) > 0 && AppUtils.parseInt(text) < 100)) {
               this.startDialog(7, this.globals.currentTitle, "参数4输入错误，必须为大于0且小于100的整数!", 3);
               return false;
            }

            this.settingsTable[this.lastStatus][5] = text;
         }
      }

      // Reached only when every present parameter passed; the table is saved here even when the
      // call comes from a row switch in dialog 2.
      this.globals.saveConfig();
      return true;
   }

   @Override
   public void onLayoutReady() {
      // Everything is removed and rebuilt, so the input fields and listeners are new objects after
      // each call and earlier references to them are stale.
      this.removeAllViewsInLayout();
      this.titleView5 = this.createTitleView("K线设置");
      this.addView(this.titleView5);
      // Orientation 1 is LinearLayout.VERTICAL, so each label sits above its value.
      this.rightsRow = this.createSectionLayout(AppUtils.getResourceId(this.getContext(), "tzt_tablegroupcellheader"), 1);
      this.rightsRow.setOrientation(1);
      this.rightsLabel = this.createCellView("除复权设置", -1, this.globals.middleFontSize, -1, 0);
      this.rightsValueView = this.createCellView("除复权设置", -1, this.globals.middleFontSize, -1, 8);
      this.rightsValueView.setBackgroundDrawable(AppUtils.spinnerBackground);
      // lastCode indexes rightsNames; a value outside 0 to 1 would throw here.
      this.rightsValueView.setText("  " + this.rightsNames[this.lastCode]);
      this.rightsValueView.setOnClickListener(this.rightsClickListener);
      this.rightsRow.addView(this.rightsLabel);
      this.rightsRow.addView(this.rightsValueView);
      this.addView(this.rightsRow);
      this.paramRow = this.createSectionLayout(AppUtils.getResourceId(this.getContext(), "tzt_tablegroupcellcenter"), 0);
      this.paramRow.setOrientation(1);
      this.paramLabel = this.createCellView("参数设置", -1, this.globals.middleFontSize, -1, 0);
      this.paramValueView = this.createCellView("选择设置项", -1, this.globals.middleFontSize, -1, 8);
      this.paramValueView.setBackgroundDrawable(AppUtils.spinnerBackgroundAlt);
      this.paramValueView.setPadding(0, 8, 0, 8);
      this.paramValueView.setText("  " + this.itemNames[this.lastStatus]);
      this.paramValueView.setOnClickListener(this.itemClickListener);
      this.paramRow.addView(this.paramLabel);
      this.paramRow.addView(this.paramValueView);
      this.addView(this.paramRow);
      // Input rows are built only for parameters present in the picked row, matching the checks in
      // isSpecialPlatform, and each shows the current table cell.
      if(!this.settingsTable[this.lastStatus][2].startsWith("-1")) {
         this.param1Row = this.createSectionLayout(AppUtils.getResourceId(this.getContext(), "tzt_tablegroupcellcenter"), 0);
         this.param1Row.setOrientation(1);
         this.param1Label = this.createCellView("参数1", -1, this.globals.middleFontSize, -1, 0);
         this.param1Input = this.createEditText("请输入参数值", -1, -2);
         // Input type 2 is InputType.TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
         this.param1Input.setInputType(2);
         this.param1Input.setText(this.settingsTable[this.lastStatus][2]);
         this.param1Row.addView(this.param1Label);
         this.param1Row.addView(this.param1Input);
         this.addView(this.param1Row);
      }

      if(!this.settingsTable[this.lastStatus][3].startsWith("-1")) {
         this.param2Row = this.createSectionLayout(AppUtils.getResourceId(this.getContext(), "tzt_tablegroupcellcenter"), 0);
         this.param2Row.setOrientation(1);
         this.param2Label = this.createCellView("参数2", -1, this.globals.middleFontSize, -1, 0);
         this.param2Input = this.createEditText("请输入参数值", -1, -2);
         this.param2Input.setInputType(2);
         this.param2Input.setText(this.settingsTable[this.lastStatus][3]);
         this.param2Row.addView(this.param2Label);
         this.param2Row.addView(this.param2Input);
         this.addView(this.param2Row);
      }

      if(!this.settingsTable[this.lastStatus][4].startsWith("-1")) {
         this.param3Row = this.createSectionLayout(AppUtils.getResourceId(this.getContext(), "tzt_tablegroupcellcenter"), 0);
         this.param3Row.setOrientation(1);
         this.param3Label = this.createCellView("参数3", -1, this.globals.middleFontSize, -1, 0);
         this.param3Input = this.createEditText("请输入参数值", -1, -2);
         this.param3Input.setInputType(2);
         this.param3Input.setText(this.settingsTable[this.lastStatus][4]);
         this.param3Row.addView(this.param3Label);
         this.param3Row.addView(this.param3Input);
         this.addView(this.param3Row);
      }

      if(this.settingsTable[this.lastStatus].length > 5 && !this.settingsTable[this.lastStatus][5].startsWith("-1")) {
         this.param4Row = this.createSectionLayout(AppUtils.getResourceId(this.getContext(), "tzt_tablegroupcellcenter"), 0);
         this.param4Row.setOrientation(1);
         this.param4Label = this.createCellView("参数4", -1, this.globals.middleFontSize, -1, 0);
         this.param4Input = this.createEditText("请输入参数值", -1, -2);
         this.param4Input.setInputType(2);
         this.param4Input.setText(this.settingsTable[this.lastStatus][5]);
         this.param4Row.addView(this.param4Label);
         this.param4Row.addView(this.param4Input);
         this.addView(this.param4Row);
      }

      // With clientConfig enabled, reset gets its own row and the footer's right button becomes
      // back; otherwise reset moves into the footer, so the reset confirmation is reachable either
      // way.
      if(AppSession.clientConfig.enabled) {
         this.restoreRow = this.createSectionLayout(AppUtils.getResourceId(this.getContext(), "tzt_tablegroupcellcenter"), 0);
         this.restoreRow.setOrientation(1);
         this.restoreButton = this.createButton(" 还原设置 ", -2, 0);
         this.restoreButton.setOnClickListener(new ResetDialogClick(this));
         this.restoreRow.addView(this.restoreButton);
         this.addView(this.restoreRow);
      }

      this.headerLayout = this.createSectionLayout(AppUtils.getResourceId(this.getContext(), "tzt_tablegroupcellfooter"), 2);
      this.leftButton = this.createButton("确定", -2, 0);
      LinearLayout.LayoutParams params = this.applyButtonWeight(this.leftButton, 2, 0);
      this.leftButton.setLayoutParams(params);
      this.leftButton.setOnClickListener(new SaveClick(this));
      this.headerLayout.addView(this.leftButton);
      if(AppSession.clientConfig.enabled) {
         this.rightButton = this.createButton("返回", -2, 0);
         LinearLayout.LayoutParams backParams = this.applyButtonWeight(this.rightButton, 2, 1);
         this.rightButton.setLayoutParams(backParams);
         this.rightButton.setOnClickListener(new BackClick(this));
      } else {
         this.rightButton = this.createButton(" 还原设置 ", -2, 0);
         LinearLayout.LayoutParams resetParams = this.applyButtonWeight(this.rightButton, 2, 1);
         this.rightButton.setLayoutParams(resetParams);
         this.rightButton.setOnClickListener(new ResetDefaultClick(this));
      }

      this.headerLayout.addView(this.rightButton);
      this.addView(this.headerLayout);
   }

   @Override
   public void setTitle() {
      this.pageState.title = "K线设置";
      this.showTitledDialog(this.pageState.title, "", "", this.pageState.mode);
   }
}
