/*
 * Builds an about screen from rows of labels and values, plus optional phone and website button
 * rows. Both the text colours and the rows shown depend on AppSession.config.clientId. The
 * constructor fixes the colours and the title, then onLayoutReady discards any existing children,
 * rebuilds every row from scratch and adds only the subset selected for the current client id.
 * createReq reruns that layout pass before reloadData, and the back key or BackPage clears the
 * views before leaving. phoneNumber is filled in only in the cases that add the phone row, whose
 * button gets a PhoneButtonListener holding this page.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

public class VersionInfoPage extends PageLayout {
	/** The page's state under the names this page reads. */
	public AppSession sharedSettings = appState;

	private LinearLayout userRow;
	private LinearLayout nameRow;
	private LinearLayout nameNumRow;
	private TextView emailLabel;
	private TextView emailValue;
	private TextView msnLabel;
	private TextView msnValue;
	private TextView qqLabel;
	private TextView qqValue;
	private TextView addressLabel;
	private TextView addressValue;
	private TextView copyrightLabel;
	private TextView copyrightValue;
	private TextView supportLabel;
	private TextView supportValue;
	private Button phoneButton;
	private Button netButton;
	private ImageView phoneIcon;
	private ImageView netIcon;
	private LinearLayout versionRow;
	private LinearLayout phoneRow;
	private LinearLayout netRow;
	private LinearLayout headerRow;
	private LinearLayout mobileRow;
	private LinearLayout emailRow;
	private LinearLayout msnRow;
	private LinearLayout qqRow;
	private LinearLayout addressRow;
	private LinearLayout copyrightRow;
	private LinearLayout supportRow;
	private ImageView topImage;
	private ImageView bottomImage;
	private TextView userLabel;
	private TextView userValue;
	private TextView nameLabel;
	private TextView nameValue;
	private TextView nameNumLabel;
	private TextView nameNumValue;
	private TextView versionLabel;
	private TextView versionValue;
	private TextView phoneLabel;
	private TextView netLabel;
	private TextView headerText;
	private TextView mobileValue;
	private TextView mobileLabel;
	/**
	 * Stays the empty initial value unless the selected client layout adds phoneRow; clients 1502
	 * and 3200 never assign it.
	 */
	String phoneNumber = "";
	/**
	 * Only ever compared with -1 in onLayoutReady: -1 leaves label text in its default colour, and
	 * any other value paints labels with AppUtils.themeColor, so the stored value is never used as
	 * a colour itself.
	 */
	private int labelColor;
	/**
	 * Applied directly as the text colour of every value TextView.
	 */
	private int valueColor;

	/**
	 * onLayoutReady reads labelColor and valueColor, so they must be assigned before the first
	 * layout pass; field initializers such as sharedSettings run only after super(...) returns.
	 */
	public VersionInfoPage(Activity context, View vParent, int returnId, PageRect pageRect) {
		super(context, vParent, pageRect, returnId, true);
		// setTitle touches only pageState and the title dialog, so it does not depend on the
		// colours chosen below.
		setTitle();

		// Text colours depend on the client build
		switch (AppSession.config.clientId) {
		// Labels and values both take the theme colour; labelColor then differs from -1 unless
		// themeColor itself is -1, so labels are coloured in onLayoutReady.
		case 2500:
		case 3300:
			labelColor = AppUtils.themeColor;
			valueColor = AppUtils.themeColor;
			break;
		default:
			// Here -1 is the marker that keeps labels uncoloured, not a colour applied to them.
			labelColor = -1;
			valueColor = -27136;
			break;
		}
	}

	/**
	 * Clears the built rows first, so the page holds no children when the superclass handles going
	 * back.
	 */
	@Override
	public void BackPage() {
		removeAllViews();
		super.BackPage();
	}

	/**
	 * Opens the titled dialog with the current pageState title and page type and two empty
	 * strings; setTitle calls it right after assigning the title.
	 */
	public void isSpecialPlatform() {
		showTitledDialog(pageState.title, "", "", pageState.pageType);
	}

	/**
	 * Returns true for every key code without inspecting it.
	 */
	@Override
	public boolean isKeyConsumed(int keyCode) {
		return true;
	}

	/**
	 * Every call builds all rows, including ones the current client never shows, then attaches
	 * only those chosen by the final switch; the leading removeAllViews keeps repeated calls from
	 * stacking duplicate rows.
	 */
	@Override
	public void onLayoutReady() {
		removeAllViews();
		// A single local, reused by every setPadding call: it is assigned inline as the left
		// padding and read again as the right padding.
		int i;
		headerRow = new LinearLayout(getContext());
		// Rows span the page width and wrap their content height (-2 is
		// LayoutParams.WRAP_CONTENT); gravity 17 is Gravity.CENTER.
		headerRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		headerRow.setGravity(17);
		headerRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellheader"));
		// Padding is set after the background because setBackgroundResource can replace padding
		// with the drawable's own; for example, spacing 4 gives left and right 12, top 8 and
		// bottom 4.
		headerRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		headerText = new TextView(getContext());
		// In a default horizontal LinearLayout, labels get weight 2 and values weight 3, so the
		// leftover row width is split 2:3 between them.
		headerText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		headerText.setTextSize(sharedSettings.middleFontSize);
		headerText.setText("感谢您使用示范android软件！");
		headerRow.addView(headerText);
		mobileRow = new LinearLayout(getContext());
		mobileRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		mobileRow.setGravity(17);
		mobileRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
		mobileRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		mobileLabel = new TextView(getContext());
		mobileLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		mobileLabel.setTextSize(sharedSettings.middleFontSize);
		mobileLabel.setText("手机号码");
		mobileValue = new TextView(getContext());
		mobileValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		mobileValue.setTextSize(sharedSettings.middleFontSize);
		mobileValue.setTextColor(valueColor);
		// Gravity 5 is Gravity.RIGHT, which right-aligns each value against the row edge.
		mobileValue.setGravity(5);
		mobileValue.setText("13800000000");
		mobileRow.addView(mobileLabel);
		mobileRow.addView(mobileValue);
		emailRow = new LinearLayout(getContext());
		emailRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		emailRow.setGravity(17);
		emailRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
		emailRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		emailLabel = new TextView(getContext());
		emailLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		emailLabel.setTextSize(sharedSettings.middleFontSize);
		emailLabel.setText("E-mail");
		emailValue = new TextView(getContext());
		emailValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		emailValue.setTextSize(sharedSettings.middleFontSize);
		emailValue.setTextColor(valueColor);
		emailValue.setGravity(5);
		emailValue.setText("support@company.example");
		emailRow.addView(emailLabel);
		emailRow.addView(emailValue);
		msnRow = new LinearLayout(getContext());
		msnRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		msnRow.setGravity(17);
		msnRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
		msnRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		msnLabel = new TextView(getContext());
		msnLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		msnLabel.setTextSize(sharedSettings.middleFontSize);
		msnLabel.setText("MSN");
		msnValue = new TextView(getContext());
		msnValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		msnValue.setTextSize(sharedSettings.middleFontSize);
		msnValue.setTextColor(valueColor);
		msnValue.setGravity(5);
		msnValue.setText("msn-user@mail.example");
		msnRow.addView(msnLabel);
		msnRow.addView(msnValue);
		qqRow = new LinearLayout(getContext());
		qqRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		qqRow.setGravity(17);
		qqRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
		qqRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		qqLabel = new TextView(getContext());
		qqLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		qqLabel.setTextSize(sharedSettings.middleFontSize);
		qqLabel.setText("QQ");
		qqValue = new TextView(getContext());
		qqValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		qqValue.setTextSize(sharedSettings.middleFontSize);
		qqValue.setTextColor(valueColor);
		qqValue.setGravity(5);
		qqValue.setText("123456789");
		qqRow.addView(qqLabel);
		qqRow.addView(qqValue);
		addressRow = new LinearLayout(getContext());
		addressRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		addressRow.setGravity(17);
		addressRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
		addressRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		addressLabel = new TextView(getContext());
		addressLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		addressLabel.setTextSize(sharedSettings.middleFontSize);
		addressLabel.setText("地址");
		addressValue = new TextView(getContext());
		addressValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		addressValue.setTextSize(sharedSettings.middleFontSize);
		addressValue.setTextColor(valueColor);
		addressValue.setGravity(5);
		addressValue.setText("示例市示例区示例路1号 邮编：000000");
		addressRow.addView(addressLabel);
		addressRow.addView(addressValue);
		copyrightRow = new LinearLayout(getContext());
		copyrightRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		copyrightRow.setGravity(17);
		copyrightRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
		copyrightRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		copyrightLabel = new TextView(getContext());
		copyrightLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		copyrightLabel.setTextSize(sharedSettings.middleFontSize);
		copyrightLabel.setText("版权所有");
		copyrightValue = new TextView(getContext());
		copyrightValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		copyrightValue.setTextSize(sharedSettings.middleFontSize);
		copyrightValue.setTextColor(valueColor);
		copyrightValue.setGravity(5);
		copyrightValue.setText("示范软件集团");
		copyrightRow.addView(copyrightLabel);
		copyrightRow.addView(copyrightValue);
		supportRow = new LinearLayout(getContext());
		supportRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		supportRow.setGravity(17);
		supportRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellfooter"));
		supportRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		supportLabel = new TextView(getContext());
		supportLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		supportLabel.setTextSize(sharedSettings.middleFontSize);
		supportLabel.setText("技术支持");
		supportValue = new TextView(getContext());
		supportValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		supportValue.setTextSize(sharedSettings.middleFontSize);
		supportValue.setTextColor(valueColor);
		supportValue.setGravity(5);
		supportValue.setText("样例开发团队 000-12345678");
		supportRow.addView(supportLabel);
		supportRow.addView(supportValue);
		// Full-width images (-1 is MATCH_PARENT) that are added only for clients 1600 and 1602,
		// above and below the info rows.
		topImage = new ImageView(getContext());
		topImage.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		topImage.setImageResource(AppUtils.getDrawableId(getContext(), "tztinfoaboutup"));
		bottomImage = new ImageView(getContext());
		bottomImage.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		bottomImage.setImageResource(AppUtils.getDrawableId(getContext(), "tztinfoaboutdown"));
		userRow = new LinearLayout(getContext());
		userRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		userRow.setGravity(17);
		userRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellheader"));
		userRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		userLabel = new TextView(getContext());
		userLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		userLabel.setTextSize(sharedSettings.middleFontSize);
		// The label colour is applied only on the rows from here down; the labels in the 1002-only
		// rows built above keep their default colour.
		if (labelColor != -1) {
			userLabel.setTextColor(AppUtils.themeColor);
		}
		// Texts for these rows are resolved by resource name through AppUtils.getStringId against
		// AppSession.activity, then read with this view's getResources().
		userLabel.setText(getResources().getString(AppUtils.getStringId(AppSession.activity,
				"tzt_CompanyInfo_UserTitle")));
		userValue = new TextView(getContext());
		userValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		userValue.setTextSize(sharedSettings.middleFontSize);
		userValue.setTextColor(valueColor);
		userValue.setGravity(5);
		userValue.setText(getResources().getString(AppUtils.getStringId(AppSession.activity,
				"tzt_CompanyInfo_User")));
		userRow.addView(userLabel);
		userRow.addView(userValue);
		nameRow = new LinearLayout(getContext());
		nameRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		nameRow.setGravity(17);
		nameRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
		nameRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		nameLabel = new TextView(getContext());
		nameLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		nameLabel.setTextSize(sharedSettings.middleFontSize);
		if (labelColor != -1) {
			nameLabel.setTextColor(AppUtils.themeColor);
		}
		nameLabel.setText(getResources().getString(AppUtils.getStringId(AppSession.activity,
				"tzt_CompanyInfo_NameTitle")));
		nameValue = new TextView(getContext());
		nameValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		nameValue.setTextSize(sharedSettings.middleFontSize);
		nameValue.setTextColor(valueColor);
		nameValue.setGravity(5);
		nameValue.setText(getResources().getString(AppUtils.getStringId(AppSession.activity,
				"tzt_CompanyInfo_Name")));
		nameRow.addView(nameLabel);
		nameRow.addView(nameValue);
		nameNumRow = new LinearLayout(getContext());
		nameNumRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		nameNumRow.setGravity(17);
		nameNumRow
				.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
		nameNumRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		nameNumLabel = new TextView(getContext());
		nameNumLabel
				.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		nameNumLabel.setTextSize(sharedSettings.middleFontSize);
		if (labelColor != -1) {
			nameNumLabel.setTextColor(AppUtils.themeColor);
		}
		nameNumLabel.setText(getResources().getString(
				AppUtils.getStringId(AppSession.activity, "tzt_CompanyInfo_NameNumTitle")));
		nameNumValue = new TextView(getContext());
		nameNumValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		nameNumValue.setTextSize(sharedSettings.middleFontSize);
		nameNumValue.setTextColor(valueColor);
		nameNumValue.setGravity(5);
		// These clients read the version from the bundled ini file
		if ((AppSession.config.clientId == 2000) || (AppSession.config.clientId == 2001)
				|| (AppSession.config.clientId == 1500)
				|| (AppSession.config.clientId == 1502) || (AppSession.config.clientId == 3100)) {
			// These clients read the "sysver" key from the asset text and never use
			// sharedSettings.sysVer.
			String str = AppSession.readAssetText("tzt_Tztfrom.ini");
			nameNumValue
					.setText(AppSession.getIniValue(str, "sysver", false));
		} else {
			nameNumValue.setText(sharedSettings.sysVer);
		}
		nameNumRow.addView(nameNumLabel);
		nameNumRow.addView(nameNumValue);
		versionRow = new LinearLayout(getContext());
		versionRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		versionRow.setGravity(17);
		versionRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellfooter"));
		versionRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
				this.spacing);
		versionLabel = new TextView(getContext());
		versionLabel.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
		versionLabel.setTextSize(sharedSettings.middleFontSize);
		// Gravity 48 is Gravity.TOP and 53 is TOP|RIGHT, so the version label and value stay
		// top-aligned when either one wraps.
		versionLabel.setGravity(48);
		if (labelColor != -1) {
			versionLabel.setTextColor(AppUtils.themeColor);
		}
		versionLabel.setText(getResources().getString(
				AppUtils.getStringId(AppSession.activity, "tzt_CompanyInfo_InNameNumTitle")));
		versionValue = new TextView(getContext());
		versionValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 3));
		versionValue.setTextSize(sharedSettings.middleFontSize);
		versionValue.setTextColor(valueColor);
		versionValue.setGravity(53);
		// For example, a fromVer of 5.1 is shown as v5.1.
		versionValue.setText("v" + sharedSettings.fromVer);
		versionRow.addView(versionLabel);
		versionRow.addView(versionValue);
		phoneRow = new LinearLayout(getContext());
		phoneRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		phoneRow.setGravity(17);
		// Button rows use narrower side padding (2 * spacing), a dp(20) top gap and no background
		// drawable, unlike the table rows above.
		phoneRow.setPadding(i = 2 * this.spacing,
				sharedSettings.dp(20), i, this.spacing);
		phoneIcon = new ImageView(getContext());
		phoneIcon.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		phoneIcon.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_infoaboutphone"));
		phoneLabel = new TextView(getContext());
		// The fixed label width dp(90) and button width dp(150) match the net row, so the icons,
		// labels and buttons of both rows line up.
		phoneLabel.setLayoutParams(new LinearLayout.LayoutParams(sharedSettings.dp(90), -2));
		phoneLabel.setTextSize(sharedSettings.middleFontSize);
		phoneLabel.setGravity(17);
		if (labelColor != -1) {
			phoneLabel.setTextColor(AppUtils.themeColor);
		}
		phoneLabel.setText(getResources().getString(
				AppUtils.getStringId(AppSession.activity, "tzt_CompanyInfo_KeFu")));
		phoneButton = new Button(getContext());
		phoneButton.setLayoutParams(new LinearLayout.LayoutParams(sharedSettings.dp(150), -2));
		phoneButton.setTextSize(sharedSettings.middleFontSize);
		phoneButton.setGravity(17);
		phoneButton.setText(getResources().getString(
				AppUtils.getStringId(AppSession.activity, "tzt_CompanyInfo_Phone")));
		// Clients 1600 and 1602 swap in the tztloginbg background; the net button below gets the
		// same treatment.
		if ((AppSession.config.clientId == 1600) || (AppSession.config.clientId == 1602)) {
			phoneButton
					.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tztloginbg"));
		}
		// This listener is created before phoneNumber is assigned in the switch below.
		phoneButton.setOnClickListener(new PhoneButtonListener(this));
		phoneRow.addView(phoneIcon);
		phoneRow.addView(phoneLabel);
		phoneRow.addView(phoneButton);
		netRow = new LinearLayout(getContext());
		netRow.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), -2));
		netRow.setGravity(17);
		netRow.setPadding(i = 2 * this.spacing,
				sharedSettings.dp(20), i, this.spacing);
		netIcon = new ImageView(getContext());
		netIcon.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		netIcon.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_infoaboutnet"));
		netLabel = new TextView(getContext());
		netLabel.setLayoutParams(new LinearLayout.LayoutParams(sharedSettings.dp(90), -2));
		netLabel.setTextSize(sharedSettings.middleFontSize);
		netLabel.setGravity(17);
		if (labelColor != -1) {
			netLabel.setTextColor(AppUtils.themeColor);
		}
		netLabel.setText(getResources().getString(
				AppUtils.getStringId(AppSession.activity, "tzt_CompanyInfo_PhoneNet")));
		netButton = new Button(getContext());
		netButton.setLayoutParams(new LinearLayout.LayoutParams(sharedSettings.dp(150), -2));
		netButton.setTextSize(sharedSettings.middleFontSize);
		netButton.setGravity(17);
		if ((AppSession.config.clientId == 1600) || (AppSession.config.clientId == 1602)) {
			netButton.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tztloginbg"));
		}
		netButton.setText(getResources().getString(
				AppUtils.getStringId(AppSession.activity, "tzt_CompanyInfo_Href")));
		// The website button's text comes from a resource and no client case changes it.
		netButton.setOnClickListener(new WebsiteButtonListener(this));
		netRow.addView(netIcon);
		netRow.addView(netLabel);
		netRow.addView(netButton);
		// Which rows are shown depends on the client build
		switch (AppSession.config.clientId) {
		// Client 1002 shows the header and contact rows instead of the user and name rows, and it
		// has no website row.
		case 1002:
			addView(headerRow);
			addView(nameNumRow);
			// versionRow is no longer the last table row here, so its footer background is
			// replaced with the middle-row one and the padding is reapplied, because the new
			// background can reset it.
			versionRow.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tablegroupcellcenter"));
			versionRow.setPadding(i = 3 * this.spacing, 2 * this.spacing, i,
					this.spacing);
			addView(versionRow);
			addView(mobileRow);
			addView(emailRow);
			addView(msnRow);
			addView(qqRow);
			addView(addressRow);
			addView(copyrightRow);
			addView(supportRow);
			// The button text, the label and phoneNumber are overwritten together, so phoneNumber
			// matches the number shown on the button.
			phoneButton.setText("000-87654321");
			phoneLabel.setText("电话号码");
			phoneNumber = "000-87654321";
			addView(phoneRow);
			break;
		// Clients 1502 and 3200 show only the four info rows, with no phone or website row, and
		// phoneNumber is left unassigned.
		case 1502:
			addView(userRow);
			addView(nameRow);
			addView(nameNumRow);
			addView(versionRow);
			break;
		// Clients 1600 and 1602 place the info, phone and website rows between the top and bottom
		// images.
		case 1600:
		case 1602:
			addView(topImage);
			addView(userRow);
			addView(nameRow);
			addView(nameNumRow);
			addView(versionRow);
			// phoneNumber takes the same resource string as the phone button's text.
			phoneNumber = getResources().getString(
					AppUtils.getStringId(AppSession.activity, "tzt_CompanyInfo_Phone"));
			addView(phoneRow);
			addView(netRow);
			addView(bottomImage);
			break;
		case 3200:
			addView(userRow);
			addView(nameRow);
			addView(nameNumRow);
			addView(versionRow);
			break;
		// Any client id not listed gets the four info rows followed by the phone and website rows.
		default:
			addView(userRow);
			addView(nameRow);
			addView(nameNumRow);
			addView(versionRow);
			phoneNumber = getResources().getString(
					AppUtils.getStringId(AppSession.activity, "tzt_CompanyInfo_Phone"));
			addView(phoneRow);
			addView(netRow);
			break;
		}
		
	}

	/**
	 * forceCreate is ignored: every call rebuilds the whole layout and then calls reloadData.
	 */
	@Override
	public void createReq(boolean forceCreate) {
		onLayoutReady();
		reloadData();
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		switch (keyCode) {
		// Key code 4 is KeyEvent.KEYCODE_BACK and leads to BackPage; true is returned for every
		// key, including those that do nothing.
		case 4:
			BackPage();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void setTitle() {
		// The title must be set before isSpecialPlatform reads pageState.title.
		pageState.title = "版本信息";
		isSpecialPlatform();
	}
}
