/*
 * Draws the top toolbar: a fixed-width logo on the left and a horizontal scroll strip of icon
 * buttons read from the toolbar system setting. The constructor clears padding, sets the
 * background and builds the row at once; createReq shows the disclaimer while dutyShownCount is
 * not yet positive and then reloads data. Each button is a vertical layout tagged with its row
 * index and given a ToolbarClickListener, and all are kept in toolbarItems in table order.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageLayout;

import java.util.Vector;

public class ToolbarView extends PageLayout {
    /** The page's state under the names this page reads. */
    public AppSession globals = appState;
   /**
    * Button layouts in the order of buttonConfigs rows, replaced with a new vector on each
    * rebuild.
    */
   Vector<LinearLayout> toolbarItems;

   public ToolbarView(Activity activity, View view, int mode, PageRect rect) {
      super(activity, view, rect, mode, false);
      this.pageState.mode = mode;
      this.setPadding(0, 0, 0, 0);
      this.setBackgroundResource(AppUtils.getResourceId(AppSession.activity, "tzt_toolbarbg"));
      this.onLayoutReady();
   }

   @Override
   public void createReq(boolean force) {
      // dutyShownCount is bumped before the dialog opens, so the disclaimer (dialog 937, text from
      // the tzt_duty.html asset) is not shown again once the count is above zero; reloadData runs
      // either way.
      if(this.globals.dutyShownCount <= 0) {
         ++this.globals.dutyShownCount;
         this.startDialog(937, "免责条款", AppSession.readAssetText("tzt_duty.html"), 1);
      }

      this.reloadData();
   }

   @Override
   public void onLayoutReady() {
      // Orientation 0 is horizontal and gravity 16 is CENTER_VERTICAL, so logo and strip sit side
      // by side, centred vertically.
      this.removeAllViews();
      this.setOrientation(0);
      this.setGravity(16);
      // The logo column is 100 units passed through scaleToWidth, and the scroll strip takes the
      // rest of the page width.
      int logoWidth = this.globals.scaleToWidth(100);
      LinearLayout logoLayout = new LinearLayout(this.getContext());
      logoLayout.setLayoutParams(new LinearLayout.LayoutParams(logoWidth, -1));
      logoLayout.setGravity(17);
      logoLayout.setPadding(this.spacing * 2, this.spacing, this.spacing * 2, this.spacing);
      ImageView logoView = new ImageView(this.getContext());
      logoView.setBackgroundResource(AppUtils.getResourceId(AppSession.activity, "tzt_logo"));
      logoLayout.addView(logoView);
      HorizontalScrollView scrollView = new HorizontalScrollView(this.getContext());
      LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(this.getPageWidth() - logoWidth, -1);
      scrollParams.gravity = Gravity.CENTER;
      scrollView.setLayoutParams(scrollParams);
      scrollView.setVerticalFadingEdgeEnabled(false);
      this.toolbarItems = new Vector<>();
      this.buttonConfigs = AppUtils.parseTable(AppSession.getSystemSettings().getValue("toolbar", 2));
      // With no toolbar rows, neither the logo nor the strip is added, so the toolbar stays empty.
      if(this.buttonConfigs != null && this.buttonConfigs.length > 0) {
         int padding = this.spacing;
         // Item width is 1.5 times the page height, raised to twice the height when that is under
         // two thirds of the free width. Example: a 480x60 page with a 100 logo leaves 380; 90 is
         // under 253, so items are 120 wide.
         int itemWidth = this.getPageHeight() * 3 / 2;
         if(itemWidth < (this.getPageWidth() - logoWidth) * 2 / 3) {
            itemWidth = this.getPageHeight() * 2;
         }

         // Content is as wide as all items but no wider than the strip; when narrower, the
         // leftover is split as side padding to centre the buttons. Example: 2 items of 120 give
         // 240, so padding is (380-240)/2 = 70 on each side.
         int contentWidth = Math.min(this.buttonConfigs.length * itemWidth, this.getPageWidth() - logoWidth);
         if(contentWidth < this.getPageWidth() - logoWidth) {
            padding = (this.getPageWidth() - logoWidth - contentWidth) / 2;
         }

         LinearLayout contentLayout = new LinearLayout(this.getContext());
         contentLayout.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, -1));
         contentLayout.setOrientation(0);
         contentLayout.setGravity(1);
         contentLayout.setPadding(padding, 0, padding, 0);

         for(int i = 0; i < this.buttonConfigs.length; ++i) {
            LinearLayout itemLayout = new LinearLayout(this.getContext());
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, -1);
            itemParams.gravity = Gravity.CENTER;
            itemParams.weight = 1.0F;
            itemLayout.setLayoutParams(itemParams);
            itemLayout.setOrientation(1);
            itemLayout.setGravity(17);
            // Tag and icon id both hold the row index i of buttonConfigs.
            itemLayout.setTag(Integer.valueOf(i));
            ImageView iconView = new ImageView(this.getContext());
            iconView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            iconView.setPadding(3, 3, 3, 0);
            // Column 1 of each config row names the icon's drawable resource.
            iconView.setImageResource(AppUtils.getResourceId(this.getContext(), this.buttonConfigs[i][1]));
            iconView.setId(i);
            itemLayout.addView(iconView);
            itemLayout.setOnClickListener(new ToolbarClickListener(this, itemLayout));
            contentLayout.addView(itemLayout);
            this.toolbarItems.addElement(itemLayout);
         }

         scrollView.addView(contentLayout);
         this.addView(logoLayout);
         this.addView(scrollView);
      }
   }
}
