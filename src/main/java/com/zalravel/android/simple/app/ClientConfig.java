package com.zalravel.android.simple.app;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.Logger;

/**
 * Switches of this client build (AppSession.clientConfig), and the hook to the broker's UI
 * configuration config.<uiname>.Config, where uiname is the "uiname" key of tzt_Tztfrom.ini. The
 * configuration is loaded on first use, once the application's assets can be read.
 */
public class ClientConfig {
	/** broker/client code of this build (same as AppSession.config.brokerCode) */
	public int clientType = AppSession.config.brokerCode;
	public int brokerId = clientType;
	public int clientId = clientType;
	public int platformId = clientType;
	public int productId = clientType;
	public int serviceType = clientType;
	public int styleCode = clientType;
	public int productType = clientType;
	public int appType = clientType;
	public int configType = clientType;
	public int configCode = clientType;
	public int platformCode = clientType;
	public int currentMenuId = clientType;
	public int currentPageId = clientType;
	public int pageType = clientType;
	public int kind = clientType;
	public int type = clientType;
	public int code = clientType;
	public int tradeMode = 0;
	public int tradeVariant = 0;
	public int variant = 0;
	public int creditLoginMode = 0;
	public int singleTradeLogin = 0;
	public int homePage = 2101;
	public int homeAction = 0;
	public int startPage = 0;
	public int topOffset = 0;
	public int bottomOffset = 0;
	public String tfrom = "";
	public String defaultTFrom = "";
	public String tradeFrom = "";
	public boolean hasToolbar = true;
	public boolean hasTitleBar = true;
	public boolean menuEnabled = true;
	public boolean phoneMode = true;
	public boolean isPhone = true;
	public boolean iphoneMode = false;
	/** on: AppSession.showPage sizes popups itself; off, it takes the popup width of a PadViewGroup, which a phone has not */
	public boolean padLayout = true;
	public boolean padMode = false;
	public boolean pushEnabled = true;
	public boolean standalone = true;
	public boolean embeddedMode = false;
	public boolean interfaceMode = false;
	public boolean derivativeMode = false;
	public boolean jhEnabled = true;
	public boolean hideSilentErrors = false;
	public boolean finishOnEmptyStack = true;
	public boolean useAltHeadPage = false;
	public boolean expandTradeViews = false;
	public boolean demoMode = false;
	public boolean enabled = false;
	public boolean simpleLayout = false;
	public boolean simpleMode = false;
	public boolean useChangePage = false;
	public boolean localMode = false;
	public boolean marketHidden = false;
	public boolean skipUpdate = false;
	public boolean updateDisabled = false;
	public boolean offlineMode = false;
	public boolean dualScreen = false;
	public boolean hideTitle = false;
	public boolean showTitle = true;
	public boolean showIndex = true;
	public boolean titleEnabled = true;
	public boolean singlePageMode = false;
	public boolean openUrlInPage = true;
	public boolean useHostBounds = false;
	public PageStyleConfig styleConfig = new PageStyleConfig();
	public DisplaySettings settings = new DisplaySettings();
	public DisplaySettings display = settings;

	private PageConfigProvider pageConfig;
	private ConfigPlugin plugin;
	private boolean configLoaded = false;

	/** the broker's UI configuration, loaded by the "uiname" of tzt_Tztfrom.ini; null if none */
	public PageConfigProvider getPageConfig() {
		if (!configLoaded && MainApplication.getIns() != null) {
			configLoaded = true;
			try {
				String ini = AppSession.readAssetText("tzt_Tztfrom.ini");
				String uiName = AppSession.getIniValue(ini, "uiname", true);
				if (!AppUtils.isEmpty(uiName)) {
					pageConfig = (PageConfigProvider) Class.forName(AppUtils.getPackagePrefix() + ".android.simple.config."
							+ uiName + ".Config").newInstance();
					plugin = new ConfigPlugin(pageConfig);
					// The broker's configuration names the main page.
					AppUtils.PAGE_MAIN = AppUtils.mainPageType = AppUtils.mainPageId = AppUtils.homePageId = AppUtils.homePageType
							= AppUtils.defaultPage = AppUtils.rootPageId = pageConfig.getDefaultPageId();
				}
			} catch (Exception e) {
				Logger.log("ClientConfig", e.toString());
			}
		}
		return pageConfig;
	}

	/** a page of the broker's configuration, or null when it builds none for this id */
	public View createCustomPage(Activity activity, View parent, int pageType, PageRect rect, boolean isPreload, boolean isFromMenu) {
		PageConfigProvider provider = getPageConfig();
		if (provider == null) {
			return null;
		}
		return provider.createPage(activity, parent, pageType, rect, isPreload, isFromMenu);
	}

	public View createPage(Activity activity, View parent, int pageType, PageRect rect, boolean isPreload, boolean isFromMenu) {
		return createCustomPage(activity, parent, pageType, rect, isPreload, isFromMenu);
	}

	public View createView(Activity activity, View parent, int pageType, PageRect rect, boolean isPreload, boolean isFromMenu) {
		return createCustomPage(activity, parent, pageType, rect, isPreload, isFromMenu);
	}

	public ConfigPlugin getPlugin() {
		getPageConfig();
		return plugin;
	}

	public ConfigPlugin getCallback() {
		return getPlugin();
	}

	public ConfigPlugin getIntentFactory() {
		return getPlugin();
	}

	public ViewResolver getViewResolver() {
		return null;
	}

	public HostHandler getHandler() {
		return null;
	}

	public HostHandler getMessageHandler() {
		return null;
	}

	/** pages that follow the screen into landscape (the chart pages and their landscape state 1587) */
	public boolean isRotatablePage(int pageType) {
		switch (pageType) {
		case 1004:
		case 1587:
		case 1600:
		case 1601:
		case 1602:
			return true;
		default:
			return false;
		}
	}

	public boolean hqEnabled() {
		return true;
	}

	public boolean jyEnabled() {
		return true;
	}

	public boolean zxEnabled() {
		return true;
	}

	public boolean hasHqServer() {
		return hqEnabled();
	}

	public boolean hasJyServer() {
		return jyEnabled();
	}

	public boolean hasZxServer() {
		return zxEnabled();
	}

	public boolean useNewToolbar() {
		return false;
	}

	/** pages drawn in the theme's own colours rather than the page background */
	public boolean isThemedPage(int pageType) {
		return false;
	}

	public boolean useThemeTextColor(int pageType) {
		return isThemedPage(pageType);
	}

	/** option flags of this build; bit 0 swaps the rise and fall colours */
	public boolean isFlagSet(int flag) {
		return false;
	}

	/** pages left out of the pad nine-grid background */
	public boolean isExcluded(int pageType) {
		return false;
	}

	/**
	 * codes that leave the bottom bar's mark as it is: on the phone the bar is the tab frame's (1012), which marks its
	 * own tab, and a page shown over the frame (a trade login, a setting) keeps the tab it was opened from
	 */
	public boolean isBlocked(int code) {
		return isPhone;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
