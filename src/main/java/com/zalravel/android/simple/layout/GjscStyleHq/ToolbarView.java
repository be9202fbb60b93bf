/*
 * Builds a one-row toolbar of icon-and-label items for a stock detail screen and routes their
 * clicks. The constructor keeps the quote page and config key, then sets text colors by client
 * type. onLayoutReady reads the button table from system settings under that key and makes one
 * item per row, tagged with its position. handleItemClick copies the quote page's current stock
 * into FormBase's shared code, name and market, then dispatches on the function id.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.app.SkinType;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailPage;
import com.zalravel.android.simple.layout.ToolbarItemClickListener;
import com.zalravel.android.simple.layout.ToolbarView2;

import java.util.Vector;

/**
 * 工具栏页
 * */
public class ToolbarView extends ToolbarView2{
	/**
	 * Set from the config key; handleItemClick refreshes FormBase's stock only when this is
	 * non-blank.
	 */
	String stockCode = "";
	StockDetailPage quoteSource;

	/**
	 * A negative selection leaves the inherited selection state alone; zero or more preselects
	 * that item.
	 */
	public ToolbarView(Activity activity, View v, StockDetailPage quoteSource, int hostView, PageRect rect, String configKey, int visibleCount, int selection){
		super(activity, v, hostView, rect, configKey);
		this.visibleCount = visibleCount;
		this.quoteSource = quoteSource;
		this.stockCode = configKey;
		if(selection >= 0){
			selectedIndex = selection;
			selectionEnabled = true;
		}
		isSpecialPlatform();
	}
	
	@Override
	public void isSpecialPlatform() {
		if(AppSession.clientConfig.type == 3600){
			normalTextColor = Color.rgb(144, 144, 144);
			selectedTextColor = Color.rgb(144, 144, 144);
		}
		else if(AppSession.clientConfig.type == 1202){
			normalTextColor = Color.rgb(184, 179, 173);
			selectedTextColor = Color.rgb(184, 179, 173);
		}else{
			//其他平台时，Toolbar工具栏的字体颜色都显示为白色
			normalTextColor= Color.rgb(255, 255, 255);
			selectedTextColor= Color.rgb(255, 255, 255);
		}
	}
	
	@Override
	public void handleItemClick(View v, LinearLayout item, int index){
		// When this guard fails or there is no current stock, FormBase keeps its earlier stock,
		// and the branches below read that value.
		if(!AppUtils.isBlank(stockCode) && this.quoteSource != null){
			StockInfo stock = quoteSource.getCurrentStockInfo();
			if(stock != null){
				FormBase.curCode = stock.code;
				FormBase.curName = stock.name;
				FormBase.curMarket = String.valueOf(stock.market);
			}
		}
		// Items 1027 and 1028 toggle the favorite. The self-stock list is refreshed first when its
		// config is empty, so containsStock reads a loaded list.
		if(index == 1027 || index == 1028){
			// 添加或删除自选
			StockInfo stock = quoteSource.getCurrentStockInfo();
			if (AppUtils.isEmpty(AppSession.selfStockConfig)) {
				appState.loadSelfStocks();
			}
			// The label and the flag passed to updateItemView follow whether the list held the
			// stock before addStockItem runs.
			boolean addMark = appState.containsStock(stock);
			((TextView) item.getChildAt(1)).setText(addMark ? "添加自选" : "删除自选");
			appState.addStockItem(addMark, stock);
			// The tag is the item's position set in onLayoutReady, not its function id.
			int index1 = AppUtils.parseInt(item.getTag().toString());
			updateItemView(item, (ImageView)item.getChildAt(0), 0, (TextView)item.getChildAt(1), index1, !addMark);
		}else if(index == 2103 || index == 2104 || index == 2151 || index == 2152){
			AppUtils.putParam("PARAM_STOCKCODE", FormBase.curCode);
			ChangePage(index,true);
		}else if(index == 10073){
			AppSession.clientConfig.getPlugin().createIntent(this, 10073, AppSession.getSystemSettings().getString(
					"tztupdatekhurl",1));
		}else if(index == 1527){
			// Joins the tztyujingurl setting and the current code with no separator.
			AppUtils.putParam("PARAM_HTTPServer", String.valueOf(AppSession.getSystemSettings().getString(
					"tztyujingurl",1)) + FormBase.curCode);
			ChangePage(index,true);
		}else{
			 super.handleItemClick(v, item, index);
		}
	}
	

	
	@Override
	public void applyBackground(){
		// Types 1300, 3300 and 2500 use white on skin 0 and dark 0xff2e3444 otherwise; 3600 uses
		// white or light grey; all other types use a drawable.
		if(AppSession.clientConfig.type==1300||AppSession.clientConfig.type==3300){
			this.setBackgroundColor(SkinType.instance.getSkinType()==0?AppUtils.whiteColor:0xff2e3444);
		}else if((AppSession.clientConfig.type==2500)){
			this.setBackgroundColor(SkinType.instance.getSkinType()==0?AppUtils.whiteColor:0xff2e3444);
		}else if(AppSession.clientConfig.type==3600){
			this.setBackgroundColor(SkinType.instance.getSkinType()==0?AppUtils.whiteColor:0xfff0f0f0);
		}else{
			this.setBackgroundResource(AppUtils.getResId(getContext(), "tzt_toolbarbg_trend"));
		}
	}

	@Override
	public void onLayoutReady() {
        // Views are cleared before the table is read, so an empty or missing table leaves the
        // toolbar with no items.
        removeAllViews();
        itemLayouts = new Vector<LinearLayout>();
        buttonConfigs = AppUtils.parseTable(AppSession.getSystemSettings().getString(configKey, 3));
        if(buttonConfigs == null || buttonConfigs.length <= 0){
        	return;
        }
        
        // Client type 3600 with more than one row lays out through the superclass instead.
        if(AppSession.clientConfig.type == 3600 && buttonConfigs.length > 1){
        	super.onLayoutReady();
        	return;
        }
        
        if (this.visibleCount <= 0) {
            this.visibleCount = buttonConfigs.length;
        }
        
        if(buttonConfigs == null || buttonConfigs.length <= 0){
        	return;
        }
        // Rows are cloned so rewriting column 1 with a permission code (first matching check wins)
        // leaves buttonConfigs untouched; the loop below still reads ids from buttonConfigs.
        itemConfigs = new String[buttonConfigs.length][buttonConfigs[0].length];
        for (int i = 0, j = buttonConfigs.length; i< j; i++){
            itemConfigs[i] = buttonConfigs[i].clone();
            int menu = AppUtils.parseInt(buttonConfigs[i][1]);
            if(AppSession.canViewFunction(menu, 0x01)){
            	itemConfigs[i][1] = "1130";
            }else if(AppSession.isAvailableFunction(menu)){
            	itemConfigs[i][1] = "1131";
            }else if(AppSession.isSpecialFunction2(menu)){
            	itemConfigs[i][1] = "1132";
            }else if(AppSession.isInGridSetting(menu)){
            	itemConfigs[i][1] = "1129";
            }
        }
        
        // Example: width 720, spacing 10 and visibleCount 5 give 140 px cells. Icons are
        // half the page height.
        int cellWidth = (getPageWidth() - spacing*2)/visibleCount;
        int height = (getPageHeight())/2;//图片缩放后的高度
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(), LayoutParams.FILL_PARENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Centred when every item is meant to be visible, right-aligned when visibleCount is
        // smaller than the row count.
        if(visibleCount == buttonConfigs.length){
            row.setGravity(Gravity.CENTER);
        }else {
        	row.setGravity(Gravity.RIGHT);
        }
        row.setPadding(0, 0, 0, 0);
        // Portrait-locked screens in page state 2050 get the toolbarbg background and a fixed 100
        // dp row.
        if(AppSession.isPortraitLocked()
                && this.pageState.code == 2050){
            row.setBackgroundResource(AppUtils.getResId(getContext(), "toolbarbg"));
            row.setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(), appState.dp(100)));
        }
        for (int i = 0; i < buttonConfigs.length; i++){
        	LinearLayout item = new LinearLayout(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, getPageHeight());
            params.gravity = Gravity.CENTER;
            item.setLayoutParams(params);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER);
            item.setTag(i);
            String hot = "";
        	// When set, itemHotSuffixes needs an entry per config row since it is indexed by i; a
        	// null entry means no suffix.
        	if(itemHotSuffixes != null && itemHotSuffixes[i] != null){
        		hot = itemHotSuffixes[i];
        	}
            // maxWidth holds the resource id, then the intrinsic height; the width keeps the
            // aspect ratio at the fixed height. Example: an 80x40 drawable at height 50 gives
            // 80*50/40 = 100, multiplied first to limit integer loss.
            int maxWidth = AppUtils.getResId(getContext(), "tzt_toolbar" + hot + "_" 
            				+ buttonConfigs[i][1]);
            int w = height;
            if(maxWidth > 0){
	            Drawable d = getResources().getDrawable(maxWidth);
	            if(d != null){
	            	maxWidth = d.getIntrinsicHeight();
		            w = d.getIntrinsicWidth();
		            w *= height;
		            w /= maxWidth;
	            }else{
	            	w = height;
	            }
            }
            ImageView icon = new ImageView(getContext());
            icon.setLayoutParams(new LinearLayout.LayoutParams(w, height));
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            
            icon.setPadding(3, 3, 3, 0);
            if(AppUtils.getResId(getContext(), "tzt_toolbar" + hot + "_" + buttonConfigs[i][1]) > 0){
                icon.setImageResource(AppUtils.getResId(getContext(), "tzt_toolbar" + hot + "_" + buttonConfigs[i][1]));
            }else{
                icon.setVisibility(View.GONE);
            }
            icon.setId(i);
            TextView label = createCellView(buttonConfigs[i][0], Color.WHITE, appState.middleFontSize, LayoutParams.WRAP_CONTENT, 0);
            if(AppUtils.isBlank(buttonConfigs[i][0])){
                label.setVisibility(View.GONE);
            }
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
            params.setMargins(0, 0, 0, 0);
            label.setLayoutParams(params);
            label.setPadding(0, 0, 0, 0);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(this.normalTextColor);
            // Only the item at selectedIndex starts selected, and only while selectionEnabled is
            // set.
            updateItemView(item, icon, appState.iconType, label, i, (i == selectedIndex && selectionEnabled));
            item.addView(icon);
            item.addView(label);
            // Ids above zero get ToolbarItemClickListener; all others get RzrqTabClickListener.
            if(AppUtils.parseInt(buttonConfigs[i][1]) > 0){ 	
            	item.setOnClickListener(new ToolbarItemClickListener(this, item));
            }else{
                item.setOnClickListener(new RzrqTabClickListener(this));
            }
            row.addView(item);
            itemLayouts.addElement(item);
        }
        this.addView(row);
	}

    @Override
    public void onIndexChanged(int stepDiff){
        // Favorite ids 1027 and 1028 stop here; every other step goes to the superclass.
        if(stepDiff == 1027 || stepDiff == 1028){
            // 自选
        }else
            super.onIndexChanged(stepDiff);
    }
}
