package com.zalravel.android.simple.layout;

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
import com.zalravel.android.simple.app.PageNavigator;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;

import java.lang.reflect.Array;
import java.util.Vector;

public class ToolbarView2 extends PageLayout {
	public int normalTextColor;
	public Vector<LinearLayout> itemLayouts;
	public int lastCode3 = 0;
	public int selectedIndex = 0;
	public int selectedTextColor;
	public int visibleCount;
	public String configKey = "newcomtoolbar";
	public String[][] itemConfigs;
	public boolean selectionEnabled = true;
	public String[] itemHotSuffixes;
	public int selectedCode = -1;

	public ToolbarView2(Activity paramActivity, View paramView, int currentPage, PageRect paramC,
			String m_configName) {
		this(paramActivity, paramView, currentPage, paramC);
		this.configKey = m_configName;
		this.pageState.pageType = currentPage;
		if (AppSession.isPortraitLocked())
			this.selectionEnabled = false;
	}

	public ToolbarView2(Activity paramActivity, View paramView, int paramInt,
			PageRect paramC, int paramInt2) {
		this(paramActivity, paramView, paramInt, paramC);
		if (paramInt2 >= 0) {
			this.selectedIndex = paramInt2;
			this.selectionEnabled = true;
		}
	}

	public ToolbarView2(Activity paramActivity, View paramView, int currentPage, PageRect paramC) {
		super(paramActivity, paramView, paramC, currentPage, false);
		this.pageState.pageType = currentPage;
		isSpecialPlatform();
		applyBackground();
	}

	@Override
	public void releaseResources() {
		onPageMessage(1902, getTabParam());
	}

	public void isSpecialPlatform() {
		if (AppSession.isPortraitLocked())
			this.normalTextColor = -8355712;
		else {
			this.normalTextColor = Color.rgb(179, 179, 179);
		}
		if (AppSession.isPortraitLocked())
			this.selectedTextColor = AppUtils.themeColor;
		else
			this.selectedTextColor = Color.rgb(255, 255, 255);
	}

	public void applyIconForType(int paramInt, ImageView paramImageView, TextView paramTextView) {
		if (paramInt == 1000) {
			paramImageView.setImageResource(AppUtils.getResId(getContext(), "tzt_toolbar_1000"));
		} else if (paramInt == 1287)
			paramImageView.setImageResource(AppUtils.getResId(getContext(), "tzt_toolbar_1280"));
	}

	public void applyLightIconForType(int paramInt, ImageView paramImageView, TextView paramTextView) {
		if (paramInt == 1000) {
			paramImageView.setImageResource(AppUtils.getResId(getContext(), "tzt_toolbar_1000_light"));
		} else if (paramInt == 1287)
			paramImageView.setImageResource(AppUtils.getResId(getContext(), "tzt_toolbar_1280_light"));
	}

	public void applyBackground() {
		setBackgroundDrawable(getResources()
				.getDrawable(AppUtils.getResId(getContext(), "tzt_toolbarbg")));
	}
	
	public void handleItemClick(View paramView, LinearLayout paramLinearLayout, int nLevel) {
		if (AppSession.isHiddenFunction(nLevel)) {
			AppUtils.setParam("PARAM_HTTPServer", Boolean.valueOf(true));
		}
		PageView currentPage = this.appState.getPageGroup(this.hostView).getCurrentFormBase(null);
		PageNavigator currentNavigator = this.appState.getPageGroup(this.hostView).actionHandler;
		if ((AppSession.clientConfig.clientType == 1602) 
				|| (AppSession.clientConfig.clientType == 1502)
				|| (AppSession.clientConfig.clientType == 3100)) {
			if (this.lastCode3 != nLevel) {
				selectByCode(nLevel);
				AppUtils.setParam("PARAM_ACTIONPAGETYPE_PARAM", new StringBuilder(String.valueOf(nLevel)).toString());
				currentNavigator.popPagesUntil(currentNavigator.getPageStack(), "1035", false);
				ChangePage(1035, false);
			}
		}else {
			switch (nLevel) {
			case 1130:
				if (AppSession.canViewFunction(currentPage.getPageType(), 1)) {
					this.appState.beforeChangePage();
					currentNavigator.onPageTypeChanged(nLevel);
				}
				break;
			case 1131:
				if (AppSession.isAvailableFunction(currentPage.getPageType())) {
					this.appState.beforeChangePage();
					currentNavigator.onPageTypeChanged(nLevel);
				}
				break;
			case 1132:
				if (AppSession.isSpecialFunction2(currentPage.getPageType())) {
					this.appState.beforeChangePage();
					currentNavigator.onPageTypeChanged(nLevel);
				}
				break;
			default:
			}
		}
	}

	@Override
	public void onIndexChanged(int code) {
		int i = 0;
		int position = this.selectedIndex;
		int mappedCode;
		switch (code) {
		case 1000:
		case 1200:
		case 1221:
		case 1609:
		case 1614:
		case 1615:
		case 1616:
		case 1617:
		case 1619:
			mappedCode = code;
			break;
		case 1608:
			mappedCode = 1609;
			break;
		case 1612:
			mappedCode = 1614;
			break;
		default:
			if (AppSession.clientConfig.clientType == 2800) {
				switch (code) {
				case 1000:
					mappedCode = 1000;
					break;
				case 1287:
					mappedCode = 1287;
					break;
				default:
					mappedCode = 0;
					break;
				}
				break;
			}
			mappedCode = code;
			break;
		}
		if (AppSession.clientConfig.clientType == 1602) {
			selectByCode(mappedCode);
		} else if (mappedCode > 0) {
			if (code == 1518) {
				mappedCode = 1516;
			}
			boolean bFound = false;
			
			for (int j = 0; j < this.itemLayouts.size(); j++) {
				int m = AppUtils.toInt(this.buttonConfigs[j][1]);
				if (mappedCode != m) {
					continue;
				}
				bFound = true;
				position = j;
				break;
			}
			if ((!(bFound))
					&& (!(AppSession.clientConfig.isBlocked(code)))
					&& ((code < 2000) || (code >= 2050))) {
				int nCode = (AppSession.canViewFunction(code, 1)) ? 1130
						: (AppSession.isAvailableFunction(code)) ? 1131
								: (AppSession.isSpecialFunction2(code)) ? 1132 : (AppSession.isInGridSetting(code)) ? 1129 : 0;
				i = 0;
				while (i < this.itemLayouts.size()) {
					int n = AppUtils.toInt(this.itemConfigs[i][1]);
					if (nCode == n) {
						position = i;
						break;
					}
					++i;
				}
			}
			
			i = 0;
			while (i < this.itemLayouts.size()) {
				updateItemView((LinearLayout) this.itemLayouts.elementAt(i),
						(ImageView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(0), this.appState.noReadMsgCount,
						(TextView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(1), i, i == position);
				
				++i;
			}
		}
	}
	
	public void updateItemView(LinearLayout itemLayout, ImageView paramImage,
			int unReadCount, TextView caption, int index, boolean isSelect) {
		if (AppUtils.isEmpty(getTabValue(getTabParam(), index))) {
			unReadCount = -1;
		}
		String sFlag = "";
		if ( (this.itemHotSuffixes != null) && (this.itemHotSuffixes[index] != null))
			sFlag = this.itemHotSuffixes[index];
		if (AppUtils.toInt(this.buttonConfigs[index][1]) > 0) {
			if (isSelect) {				
				this.selectedIndex = index;
				itemLayout.setBackgroundResource(AppUtils.getResId(getContext(), "tzt_footbarselectbg"));
				if (AppSession.clientConfig.clientType != 2800) {
					paramImage.setImageBitmap( AppUtils.getBitmap(paramImage,
							new StringBuilder("tzt_toolbar_on").append(sFlag).append("_")
									.append(this.buttonConfigs[index][1])
									.toString(), unReadCount));					
					caption.setTextColor(this.selectedTextColor);
				} else {
					if (AppSession.clientConfig.clientType != 2103) {
						itemLayout.setBackgroundResource(AppUtils.getResId(getContext(), "tzt_footbarselectbg"));
						paramImage.setImageBitmap(AppUtils.getBitmap(paramImage,
								new StringBuilder("tzt_toolbar_on").append(sFlag)
										.append("_").append(this.buttonConfigs[index][1])
										.toString(), unReadCount));
					} else {
						applyLightIconForType(AppUtils.toInt(this.buttonConfigs[index][0]), paramImage, caption);
					}
				}
			} else {
				itemLayout.setBackgroundDrawable(null);
				
				if (AppSession.clientConfig.clientType != 2800) {
					paramImage.setImageBitmap(AppUtils.getBitmap(paramImage,
							new StringBuilder("tzt_toolbar").append(sFlag).append("_")
									.append(this.buttonConfigs[index][1])
									.toString(), unReadCount));
					caption.setTextColor(this.normalTextColor);
				} else {
					if (AppSession.clientConfig.clientType == 1202) {
						paramImage.setImageBitmap(AppUtils.getBitmap(paramImage,
								new StringBuilder("tzt_toolbar").append(sFlag).append("_")
										.append(this.buttonConfigs[index][1])
										.toString(), unReadCount));
						caption.setTextColor(this.normalTextColor);
						itemLayout.setBackgroundColor(Color.rgb(42, 42, 42));
					} else if (AppSession.clientConfig.clientType == 2800) {
						applyIconForType(AppUtils.toInt(this.buttonConfigs[index][0]), paramImage, caption);
					}
				}
			}
		}
	}

	public String getTabParam() {
		String param = "";
		switch (AppSession.clientConfig.clientType) {
		case 2102:
			param = "tab2=" + this.appState.noReadMsgCount + "|";

			return param;
		default:
			return param;
		}
	}
	
	public String getTabValue(String param, int index) {
		String value = this.appState.getFieldValue(param,"tab" + (index + 1));
		if (value.indexOf("|") >= 0) {
			value = value.substring(0, value.indexOf("|"));
		}
		return value;
	}
	
	@Override
	public void onLayoutReady() {
		removeAllViews();
		this.itemLayouts = new Vector<LinearLayout>();

		this.buttonConfigs = AppUtils.parseTable(AppSession.getConfig().getSetting(this.configKey, 3));

		if (this.visibleCount <= 0) {
			this.visibleCount = this.buttonConfigs.length;
		}
		if ((this.buttonConfigs == null) || (this.buttonConfigs.length <= 0)) {
			return;
		}

		this.itemConfigs = ((String[][]) Array.newInstance(String.class, new int[] { this.buttonConfigs.length, this.buttonConfigs[0].length }));
		Drawable drawable = null;
		for (int i = 0; i < this.buttonConfigs.length; ++i) {
			this.itemConfigs[i] = (String[]) this.buttonConfigs[i].clone();
			int nMenuID = AppUtils.toInt(this.buttonConfigs[i][1]);
			if (AppSession.canViewFunction(nMenuID, 1)) {
				this.itemConfigs[i][1] = "1130";
			} else if (AppSession.isAvailableFunction(nMenuID)) {
				this.itemConfigs[i][1] = "1131";
			} else if (AppSession.isSpecialFunction2(nMenuID)) {
				this.itemConfigs[i][1] = "1132";
			} else if (AppSession.isInGridSetting(nMenuID)) {
				this.itemConfigs[i][1] = "1129";
			} 
		}
		int itemWidth = (getPageWidth() - 2 * spacing)/ this.visibleCount;
		int itemHeight = AppSession.getButtonHeight()- Math.max(this.appState.scale(this.appState.middleFontSize),this.appState.middleFontSize)
				- spacing;

		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -1));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		if(this.visibleCount == this.buttonConfigs.length){
			layout.setGravity(Gravity.CENTER);
		}else{
			layout.setGravity(Gravity.RIGHT);
		}
		layout.setPadding(0, 0, 0, 0);

		if ((AppSession.isPortraitLocked()) && (this.pageState.pageType == 2050)) {
			layout.setBackgroundResource(AppUtils.getResId(getContext(), "toolbarbg"));
			layout.setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(),this.appState.scale(100)));
		}
		for (int i = 0; i < this.buttonConfigs.length; ++i) {
			LinearLayout itemLayout = new LinearLayout(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, AppSession.getButtonHeight());
			lp.gravity = Gravity.CENTER;
			itemLayout.setLayoutParams(lp);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			itemLayout.setGravity(Gravity.CENTER); 
			itemLayout.setTag(Integer.valueOf(i));
			String flagStr = "";
			if ((this.itemHotSuffixes != null)
					&& (this.itemHotSuffixes[i] != null)) {
				flagStr = this.itemHotSuffixes[i];
			}

			if (i == 0) {
				int nId = AppUtils.getResId(getContext(), new StringBuilder("tzt_toolbar").append(flagStr).append("_")
							.append(this.buttonConfigs[i][1]).toString());
				if (nId > 0) {
					drawable = getResources().getDrawable(nId);
					if (drawable != null) {
						int nVirtualHeight = drawable.getIntrinsicHeight();
						int nVirtualWidth = drawable.getIntrinsicWidth()
								* itemHeight / nVirtualHeight;
					}
				}
			}
			ImageView itemImage = new ImageView(getContext());
			itemImage.setLayoutParams(new LinearLayout.LayoutParams(appState.scale(26), appState.scale(20)));
			itemImage.setPadding(3, 3, 3, 0);

			if (AppUtils.getResId(getContext(),
					new StringBuilder("tzt_toolbar").append(flagStr).append("_")
							.append(this.buttonConfigs[i][1]).toString()) > 0) {
				itemImage.setImageResource(AppUtils.getResId(getContext(),
						new StringBuilder("tzt_toolbar").append(flagStr)
								.append("_").append(this.buttonConfigs[i][1])
								.toString()));
			} else {
				itemImage.setVisibility(View.GONE);
			}
			itemImage.setId(i);
			
			TextView cell = createCellView(this.buttonConfigs[i][0],
					Color.WHITE, this.appState.middleFontSize, -2, 0);
			if (AppUtils.isEmpty(this.buttonConfigs[i][0])) {
				cell.setVisibility(View.GONE);
			}
			cell.setGravity(Gravity.TOP);

			if (itemImage.getVisibility() != View.GONE) {
				cell.setTextSize(12.0F);
			}
			cell.setTextColor(this.normalTextColor);

			updateItemView(itemLayout, itemImage, this.appState.noReadMsgCount,cell, i,
					( (i == this.selectedIndex) && (this.selectionEnabled)));
			itemLayout.addView(itemImage);
			itemLayout.addView(cell);
			
			itemLayout.setOnClickListener(new ToolbarItemClickListener(this,itemLayout));
			layout.addView(itemLayout);
			this.itemLayouts.addElement(itemLayout);
		}

		addView(layout);
	}

	@Override
	public void createReq(boolean isRefresh) {
		reloadData();
		onLayoutReady();
		
	}
	
	public void isExemptPage(int id) {
		int i;
		String value;
		for (i = 0; i < this.itemLayouts.size(); ++i) {
			value = getTabValue(getTabParam(), i);
			if (AppUtils.toInt(this.buttonConfigs[i][1]) != id) {
				updateItemView(this.itemLayouts.elementAt(i),
						(ImageView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(0), AppUtils.toInt(value),
						(TextView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(1), i, false);
			} else {
				if (AppUtils.toInt(value) > 0) {
					this.appState.noReadMsgCount = 0;
				}
				updateItemView(this.itemLayouts.elementAt(i),
						(ImageView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(0), AppUtils.toInt(value),
						(TextView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(1), i, true);
			}
		}
	}

	public void selectByCode(int paramInt) {
		if (paramInt > 0) {
			int selectedIndex;
			for (selectedIndex = 0; selectedIndex < this.itemLayouts.size(); ++selectedIndex) {
				int nTag = AppUtils.toInt(this.buttonConfigs[selectedIndex][1]);
				
				if ((((AppSession.canViewFunction(paramInt, 1))
								&& (nTag == 1287)&& (paramInt != 50501) && (paramInt != 50521)))
						|| (paramInt == nTag) || (AppSession.isAvailableFunction(paramInt))) {
					this.lastCode3 = paramInt;
					updateItemView(this.itemLayouts.elementAt(selectedIndex),
							(ImageView) ((LinearLayout) this.itemLayouts.elementAt(selectedIndex)).getChildAt(0), this.appState.noReadMsgCount,
							(TextView) ((LinearLayout) this.itemLayouts.elementAt(selectedIndex)).getChildAt(1), selectedIndex, true);
				} else {
					updateItemView(this.itemLayouts.elementAt(selectedIndex),
							(ImageView) ((LinearLayout) this.itemLayouts.elementAt(selectedIndex)).getChildAt(0), this.appState.noReadMsgCount,
							(TextView) ((LinearLayout) this.itemLayouts.elementAt(selectedIndex)).getChildAt(1), selectedIndex, false);
				}
			}
		} else
			return;
	}

	@Override
	public void onPageMessage(int paramInt, String paramString) {
		if (paramInt == 1901) {
			if (!(AppUtils.isEmpty(paramString))) {
				paramString = paramString.toLowerCase().replace("&", "\r\n");
				this.itemHotSuffixes = new String[this.itemLayouts.size()];
				for (int i = 0; i < this.itemHotSuffixes.length; ++i) {
					this.itemHotSuffixes[i] = ("1".equals(this.appState.getFieldValue(paramString,
							new StringBuilder("tab").append(i + 1).toString())) ? "_hot" : "");
					updateItemView(this.itemLayouts.elementAt(i),
							(ImageView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(0), this.appState.noReadMsgCount,
							(TextView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(1), i, this.buttonConfigs[i][1].equals(new StringBuilder(String.valueOf(paramInt)).toString()));
				}
			}
		} else if (paramInt == 1902)
			if (!(AppUtils.isEmpty(paramString))) {
				paramString = paramString.toLowerCase().replace("&", "\r\n");
				this.itemHotSuffixes = new String[this.itemLayouts.size()];
				for (int i = 0; i < this.itemHotSuffixes.length; ++i) {
					String value = getTabValue(paramString, i);
					updateItemView(this.itemLayouts.elementAt(i),
							(ImageView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(0), AppUtils.toInt(value),
							(TextView) ((LinearLayout) this.itemLayouts.elementAt(i)).getChildAt(1), i,
							this.buttonConfigs[i][1].equals(new StringBuilder(String.valueOf(this.selectedCode)).toString()));				}
			}
	}
	

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	/** Points item index at page code; select makes it the selected item. */
	public void setItem(int index, String code, boolean select) {
		this.buttonConfigs[index][1] = code;
		if (select)
			this.selectedIndex = index;
	}
}
