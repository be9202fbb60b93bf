package com.zalravel.android.simple.app;

/**
 * Build settings of this client (AppSession.config): the broker it is built for and the features
 * switched on for it.
 */
public class AppConfig {
	/** broker/client code of this build; the per-broker branches of the framework key on it */
	public int brokerCode = 2500;
	public int clientId = brokerCode;
	public int clientType = brokerCode;
	public int platformId = brokerCode;
	public boolean isPhone = true;
	/** replaced by the tfrom key of tzt_Tztfrom.ini in the AppSession constructor */
	public String fromTag = "";
	public boolean testEnvironment = false;
	public boolean detailDebugToLog = false;
	public FeatureOption protocolOption = new FeatureOption(true);
	public FeatureOption userStock = new FeatureOption(true);
	public boolean adEnabled = false;
	public boolean deviceInfoEnabled = true;
	public boolean disableFade = false;
	/** when set, the paid functions (trade, quote, fund, news groups) are not free */
	public boolean paidFunctionsEnabled = false;
	public boolean extendedMode = false;
	/** quote settings take effect at once, without restarting the app (tztRestartActivity) */
	public boolean applyWithoutRestart = true;
	/** a restart skips Process.killProcess (System.exit still ends the process) */
	public boolean keepProcess = true;

	/** functions this build offers beyond the special ones: all of them */
	public boolean isConfiguredFunction(int functionId) {
		return functionId > 0;
	}

	public boolean isExtendedMode() {
		return extendedMode;
	}
}
