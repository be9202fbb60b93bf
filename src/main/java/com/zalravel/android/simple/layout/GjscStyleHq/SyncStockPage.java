/*
 * Favorite-stock page variant that adds a tappable bar prompting the user to log in and sync
 * favorites, and asks for confirmation before the download, upload and sync actions. buildTabBar
 * rebuilds both the tab row and the sync bar, removing old ones first, then shows the tab row and
 * hides the sync bar; createBackReq shows the tab row again before creating its request. Request
 * errors are answered only with a resend, and only while autoRefresh is on. Each tab button is
 * tagged with its index so TabButtonClickListener can map a click back to a buttonConfigs row.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;

import java.util.Vector;

/**
 * 同步自选股页面
 */
@SuppressLint("NewApi")
public class SyncStockPage extends com.zalravel.android.simple.layout.SelfStockPage {
	
	/**
	 * Built in buildTabBar and hidden by showTabBar, so it is null until buildTabBar has run.
	 */
	public LinearLayout syncLayout;
	
	public SyncStockPage(Activity act, View view,int type,PageRect r) {
		super(act, view,type,r);
		// Set after the base constructor so the base's list already exists; the list uses a
		// 1-pixel white divider drawable.
		listView.setDividerHeight(1);
		listView.setDivider(getContext().getResources().getDrawable(AppUtils.getDrawableId(getContext(), "tzt_listview_divider_white")));
	}

	@Override
	public void SetReqErrorMsg(String msg, int code, TztRequest st) {
		// The message is not shown; while autoRefresh is set the request is sent again with 0x64,
		// otherwise the error is dropped.
		if (autoRefresh) {
			sendData(false, true, 0x64);
		}
	}
	
	/**
	 * Both views must already be built, so call this only after buildTabBar has created the tab
	 * row and sync bar.
	 */
	public void showTabBar() {
		syncLayout.setVisibility(GONE);
		tabLayout.setVisibility(VISIBLE);
	}
	
	@Override
	public void onLayoutReady() {
		super.onLayoutReady();
	}
	
	@Override
	public void buildTabBar(int color, int focusOnSelect) {
		// The old tab row is removed before a new one is made, so repeated calls do not stack
		// rows.
		if (tabLayout != null) {
			removeView(tabLayout);
		}
		
		// tabButtons is reset on every call, even with no configs, so listeners only ever index
		// the current buttons.
		tabButtons = new Vector<Button>();
        if (buttonConfigs != null && buttonConfigs.length > 0) {
    		int th = AppSession.getItemHeight();
        	tabLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
                    getPageWidth(), th);
            tabLayout.setLayoutParams(tp);
            tabLayout.setOrientation(LinearLayout.HORIZONTAL);
            tabLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // On platform 1602 or with portrait locked, the row takes the given color; otherwise
            // it gets spacing padding on the left, top and right instead.
            if (AppSession.clientConfig.platformId == 1602 || AppSession.isPortraitLocked()) {
            	tabLayout.setBackgroundColor(color);
			} else {
				tabLayout.setPadding(spacing, spacing, spacing, 0);
			}

            for (int i=0;i<buttonConfigs.length;i++) {
                Button btn = new Button(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                lp.weight = 1;
                btn.setTextColor(AppUtils.textColor);
                // Styles are chosen in order: platform 1602 gets its own background, then portrait
                // lock the plain color, then platforms 2100, 2101, 1502 and 3100 the trade
                // background with button text color, and all others that background with default
                // text color. The first button has no left margin and later ones get spacing, so
                // three buttons give two gaps.
                if (AppSession.clientConfig.platformId == 1602) {
                	btn.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_hqbottombtnbg"));
        		} else if (AppSession.isPortraitLocked()) {
        			btn.setBackgroundColor(color);
        		} else if (AppSession.clientConfig.platformId == 2100 || AppSession.clientConfig.platformId == 2101 
        				|| AppSession.clientConfig.platformId == 1502 || AppSession.clientConfig.platformId == 3100) {
        			btn.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tradebtnbg"));
        			lp.setMargins(i == 0 ? 0 : spacing, 0, 0, appState.toPixels(1));
        			btn.setTextColor(AppUtils.buttonTextColor);
        		} else {
        			btn.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tradebtnbg"));
        			lp.setMargins(i == 0 ? 0 : spacing, 0, 0, appState.toPixels(1));
        		}
                btn.setLayoutParams(lp);

                btn.setFocusable(true);
                // Only the button whose config code in column 1 equals focusOnSelect takes focus;
                // with focusOnSelect at 0 or below, no button takes focus here.
                if (focusOnSelect > 0) {
                    if (focusOnSelect == AppUtils.toInt(buttonConfigs[i][1])) {
                    	btn.setFocusableInTouchMode(true);
                    	btn.requestFocus();
                    }
                }

                // The tag is the index into buttonConfigs, which TabButtonClickListener reads
                // back.
                btn.setTag(i);
                btn.setText(buttonConfigs[i][0]);
                btn.setSingleLine();
                btn.setOnClickListener(new TabButtonClickListener(this, btn, focusOnSelect));

                tabLayout.addView(btn);
                tabButtons.addElement(btn);
            }

            addView(tabLayout);
        }
		
		// The sync bar is rebuilt on every call, whether or not any tab buttons were made.
		int th = AppSession.getItemHeight();
		if (syncLayout != null) {
			removeView(syncLayout);
		}
		syncLayout = new LinearLayout(getContext());
		syncLayout.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), th));
		syncLayout.setOrientation(LinearLayout.HORIZONTAL);
		syncLayout.setGravity(Gravity.CENTER);
		syncLayout.setBackgroundColor(color);
		
		// The default label is replaced by a platform-specific one for platforms 1202, 2500 and
		// 3300.
		TextView jbBtn = createSimpleText("登录示例通账号同步自选股");
		switch (AppSession.clientConfig.platformId)
		{
		case 1202:
			jbBtn = createSimpleText("登录演示通账号同步自选股");
			break;
		case 2500:
			jbBtn = createSimpleText("登录范例金融账号同步自选股");
			break;
		case 3300:
			jbBtn = createSimpleText("登录样本投资账号同步自选股");
			break;
		}
		jbBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		jbBtn.setTextColor(0xFF444444);
		
		ImageView imgBtn = new ImageView(getContext());
		imgBtn.setBackgroundResource(AppUtils.getDrawableId(AppSession.activity,"tzt_setlocaluserstock_arrow"));
		// The arrow icon is square, with each side set to the middle font size converted by
		// toPixels.
		LinearLayout.LayoutParams imgPa = new LinearLayout.LayoutParams(appState.toPixels(appState.middleFontSize), appState.toPixels(appState.middleFontSize));
        imgBtn.setLayoutParams(imgPa);
        
        syncLayout.addView(jbBtn);
        syncLayout.addView(imgBtn);
        syncLayout.setOnClickListener(new OpenSyncPageListener(this));
        addView(syncLayout);
        
        showTabBar();
	}
	
	@Override
	public void createBackReq(boolean b)
    {
        // The base back request runs first, then the tab row is shown before the new request is
        // created.
        super.createBackReq(b);
        
        showTabBar();
        
		createReq(b); // 创建请求
            
    }

	@Override
	public void isExemptPage(int type) {
		// The three prompts use dialog ids 1, 2 and 3 to tell download, upload and sync apart; the
		// type argument is not read by any of them.
		startDialog(1, "", "确定要将服务器自选股列表下载至本地且覆盖本地自选股?", 0);
	}
	
	@Override
	public void confirmUpload(int type) {
		startDialog(2, "", "确定要将本地自选股列表上传至服务器且覆盖服务器原有列表?", 0);
	}

	@Override
	public void confirmSync(int type) {
		startDialog(3, "", "确定要将此账户在其他客户端上的自选股进行同步?", 0);
	}
}
