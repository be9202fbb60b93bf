/*
 * Builds and shows a modal dialog of one of three kinds, picked by constructor and dialog id: a
 * share-and-remark form for a PageLayout owner, a plain message dialog with buttons, or a dialog
 * whose title highlights a value above a seek bar. Each constructor builds nothing for blank
 * content, which leaves dialog null so that show does nothing. The view builders share dialogWidth
 * and buttonMode. createTitledView and createHighlightedView set dialogWidth to four fifths of the
 * screen before any child builder reads it, and buttonMode picks the button labels and whether a
 * close icon appears. The listener classes in this package reach into the package-private fields.
 * handleResult runs once, dismisses the dialog and routes the outcome by dialog id and button code
 * to the owner view or to app-wide actions.
 */
package com.zalravel.android.simple.tool.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnoza.activity.LoginActivity;
import com.weldevel.view.DownloadDialog;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.BasePage;
import com.zalravel.android.simple.layout.FormPage;
import com.zalravel.android.simple.tool.TextMeasure;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareRemarkDialog {
	private Context context;
	private View owner;
	/**
	 * Package-private so the listener classes can dismiss it. It stays null when the constructor
	 * received blank content.
	 */
	Dialog dialog;
	/**
	 * The first handleResult call sets this, so every later call returns at once.
	 */
	private boolean dismissed = false;
	/**
	 * Pixel width read by every view builder. It is 0 until createTitledView or
	 * createHighlightedView sets it at their start.
	 */
	private int dialogWidth = 0;

	/**
	 * Set from the icon argument by the owner constructor and left at 0 by the other two. It
	 * selects labels in createButtonBar and the close icon in createTitleBar.
	 */
	public int buttonMode;
	private int param1 = 0;
	private int param2 = 0;
	private int param3 = 0;
	private int param4 = 0;
	/**
	 * Selects the layout in the owner constructor and the branch taken in handleResult; ids 934,
	 * 4020, 2050 and 10090 change the layout or cancel behaviour.
	 */
	int dialogId;
	/**
	 * Field-encoded text set by the share constructor. ConfirmClickListener and the 943 branch of
	 * handleResult append the remark to it before sending.
	 */
	String content;
	
	/**
	 * These three widgets are created only by the share constructor; the other two constructors
	 * leave them null.
	 */
	EditText remarkInput;
	CheckBox addRemarkCheck;
	CheckBox shareCheck;

	/**
	 * Session singleton that supplies scaling, the text size in cursorX, the title fallback and
	 * the custom highlight texts.
	 */
	AppSession config = AppSession.getInstance();

	/**
	 * Starts at -1, which makes dpToPx return its input unchanged.
	 */
	private int density = -1;

	/**
	 * Scales dp by density/160 when density is zero or more: with density 320, an input of 2 gives
	 * 4. While density stays below zero, as initialised, dp comes back unchanged.
	 */
	private int dpToPx(int dp) {
		if (density >= 0) {
			return density * dp / 160;
		}
		return dp;
	}

	/**
	 * Builds the share-and-remark form. The owner must be a PageLayout, because its spacing,
	 * appState and cell factory lay out every row. content holds named fields read with
	 * getFieldValue: errorMsg fills the first row and sharelable and sharelable2 fill the second.
	 */
	public ShareRemarkDialog(final Context context,final View owner, int id,
			final String title,final String content, int icon,String buttons) {
		
		// Blank content builds nothing: dialog stays null and show does nothing. content must be
		// non-null, because trim is called on it.
		if(!AppUtils.isBlank(content.trim())){
			this.context = context;
			this.owner = owner;
			this.dialogId = id;
		    // The window is created on the app-wide activity with the default theme. The context
		    // argument is used only for the child views.
		    dialog = new Dialog(AppSession.activity,0);
	        dialog.setCanceledOnTouchOutside(true);
	        dialog.setTitle(title);
		
	        	this.content=content;
				final String errorMsg = AppSession.getInstance().getFieldValue(content, "errorMsg");
				final Date d = new Date();
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
				
		        String datetime	 = sdf.format(d);
				
		        String sharelable = AppSession.getInstance().getFieldValue(content, "sharelable");
				// The shared text becomes three CRLF-separated lines: the formatted current time,
				// sharelable, then sharelable2.
				sharelable =  datetime +"\r\n"+sharelable;
				String sharelable2 = AppSession.getInstance().getFieldValue(content, "sharelable2");
				sharelable =  sharelable +"\r\n"+sharelable2;
				PageLayout pageLayout = (PageLayout)owner;
				// This one params object is reused by both label rows, the remark layer, the
				// remark input and the button row, so changing its margins changes all of them.
				LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				contentLayoutParams.setMargins(pageLayout.spacing*2, pageLayout.spacing*2, pageLayout.spacing*2, pageLayout.spacing);
				
				final LinearLayout customAppView = new LinearLayout(context);
				customAppView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				customAppView.setOrientation(LinearLayout.VERTICAL);
				
				ScrollView sv = new ScrollView(context);
				LinearLayout.LayoutParams svParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
				// Weight 1 lets the scroll area take the height left after the commit bar, which
				// keeps the confirm button on screen for long content.
				svParams.weight = 1;
				sv.setLayoutParams(svParams);
				
				LinearLayout mainContainer = new LinearLayout(context);
				mainContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				mainContainer.setGravity(Gravity.CENTER);
				mainContainer.setOrientation(LinearLayout.VERTICAL);
				

				LinearLayout dividerLayout = new LinearLayout(context);
				dividerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
				dividerLayout.setPadding(0, pageLayout.spacing, 0, pageLayout.spacing*2);
				dividerLayout.setBackgroundResource(AppUtils.getDrawableId(context, "tzt_listview_divider"));
				mainContainer.addView(dividerLayout);
				
				//委托情况
				LinearLayout chedanLayout = new LinearLayout(context);
				chedanLayout.setLayoutParams(contentLayoutParams);
				chedanLayout.setOrientation(LinearLayout.HORIZONTAL);
				chedanLayout.setGravity( Gravity.LEFT);

				// Label cells get a fixed scaled width (70 here, 75 in the next row). The value
				// cells wrap their text and are set multi-line, so long messages take several
				// lines.
				TextView chedanTitle = pageLayout.createCellView("委托情况", ViewGroup.LayoutParams.FILL_PARENT, pageLayout.appState.cursorX, AppSession.getInstance().scaleToWidth(70), 0);
				chedanTitle.setGravity(Gravity.LEFT);
				chedanTitle.setTextColor(AppUtils.themeColor);
				chedanLayout.addView(chedanTitle);
				
				TextView chedanCenter = pageLayout.createCellView(errorMsg, ViewGroup.LayoutParams.FILL_PARENT, pageLayout.appState.cursorX, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
				chedanCenter.setPadding(0, 0, pageLayout.appState.scaleToWidth(10), 0);
				chedanCenter.setGravity(Gravity.LEFT);
				chedanCenter.setSingleLine(false);
				chedanLayout.addView(chedanCenter);
				mainContainer.addView(chedanLayout);
				
				LinearLayout sharelableLayout = new LinearLayout(context);
				sharelableLayout.setLayoutParams(contentLayoutParams);
				sharelableLayout.setOrientation(LinearLayout.HORIZONTAL);
				sharelableLayout.setGravity( Gravity.LEFT);
				
				TextView priceTitleView = pageLayout.createCellView("分享内容", ViewGroup.LayoutParams.FILL_PARENT, pageLayout.appState.cursorX, AppSession.getInstance().scaleToWidth(75), 0);
				priceTitleView.setGravity(Gravity.LEFT);
				priceTitleView.setTextColor(AppUtils.themeColor);
				sharelableLayout.addView(priceTitleView);
				
				TextView priceValueView = pageLayout.createCellView(sharelable, ViewGroup.LayoutParams.FILL_PARENT, pageLayout.appState.cursorX, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
				priceValueView.setPadding(0, 0, pageLayout.appState.scaleToWidth(10), 0);
				priceValueView.setGravity(Gravity.LEFT);
				priceValueView.setSingleLine(false);
				sharelableLayout.addView(priceValueView);
				mainContainer.addView(sharelableLayout);
				
				
				LinearLayout divider2 = new LinearLayout(context);
				divider2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
				divider2.setPadding(0, pageLayout.spacing*4, 0, pageLayout.spacing*2);
				divider2.setBackgroundColor(AppUtils.themeColor);
				mainContainer.addView(divider2);
				
				//添加备注
				LinearLayout remarkLayer = new LinearLayout(context);
				remarkLayer.setLayoutParams(contentLayoutParams);
				
				remarkInput = new EditText(context);
				remarkInput.setLayoutParams(contentLayoutParams);
				remarkInput.setHint("请输入备注内容");
				remarkInput.setGravity(Gravity.LEFT);
				remarkInput.setSingleLine(false);
				remarkInput.setMinLines(3);
				remarkInput.clearFocus();
				// Starts hidden; RemarkToggleListener shows it when the remark box is ticked.
				remarkLayer.setVisibility(View.GONE);
				remarkLayer.addView(remarkInput);
				
				LinearLayout buttonLayout = new LinearLayout(context);
				buttonLayout.setLayoutParams(contentLayoutParams);
				buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
				buttonLayout.setGravity(Gravity.CENTER);
				
				addRemarkCheck = new CheckBox(context);
				addRemarkCheck.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				addRemarkCheck.setSelected(false);
				addRemarkCheck.setText("添加备注");
				// With remarks off in the session, the remark checkbox and input are disabled. The
				// share box below also starts unticked, since its initial state copies the same
				// flag.
				if(!AppSession.getInstance().remarkEnabled){
					addRemarkCheck.setEnabled(false);
					remarkInput.setEnabled(false);
				}
				addRemarkCheck.setOnCheckedChangeListener(new RemarkToggleListener(this, remarkLayer));
				
				shareCheck = new CheckBox(context);
				shareCheck.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				shareCheck.setChecked(AppSession.getInstance().remarkEnabled);
				shareCheck.setText("分享 ");
				shareCheck.setOnCheckedChangeListener(new ShareCheckListener(this));
				
				buttonLayout.addView(addRemarkCheck);
				buttonLayout.addView(shareCheck);
				
				mainContainer.addView(buttonLayout);
				// Added after the checkbox row, so ticking the remark box reveals the input
				// directly beneath the boxes.
				mainContainer.addView(remarkLayer);
				sv.addView(mainContainer);
				customAppView.addView(sv);
				
				LinearLayout commitLayer = new LinearLayout(context);
				commitLayer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				commitLayer.setPadding(0, pageLayout.spacing*2, 0, pageLayout.spacing);
				commitLayer.setBackgroundColor(Color.GRAY);
				commitLayer.setGravity(Gravity.CENTER);
				Button commitButton = new Button(context);
				commitButton.setText("确定");
				commitButton.setLayoutParams(new LinearLayout.LayoutParams(AppSession.getInstance().scaleToWidth(150),LinearLayout.LayoutParams.WRAP_CONTENT));
				// The confirm button goes through ConfirmClickListener, which casts the owner to
				// BasePage. It does not go through handleResult.
				commitButton.setOnClickListener(new ConfirmClickListener(this, owner));

				commitLayer.addView(commitButton);
				customAppView.addView(commitLayer);

		        dialog.setContentView(customAppView);
		        // Id 934 becomes non-cancellable; nothing later in this constructor changes that.
		        if(dialogId == 934){
					dialog.setCancelable(false);
				}
			
		}

	}

	/**
	 * Plain message dialog with no owner. buttonMode stays 0, so createButtonBar always yields
	 * both an OK and a Cancel button. With a null owner, none of the instanceof checks in
	 * handleResult's default branches match, so no callback runs.
	 */
	public ShareRemarkDialog(Context context, int id, String title,
			String content, int icon) {

		if (!AppUtils.isBlank(content.trim())) {
			this.context = context;
			this.dialogId = id;
			dialog = new Dialog(context,
					AppUtils.getStyleId(context, "diatztdialogthemelog"));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// createTitledView sets both flags again based on the button bar it builds. With the
			// OK/Cancel bar the dialog ends up cancellable, but not by an outside touch.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);

			View v = createTitledView(context, title, content);

			dialog.setContentView(v);
		}
	}

	public ShareRemarkDialog(Context context, View owner, int id,
			String title, String content, int icon) {
		
		if (!AppUtils.isBlank(content.trim())) {
			this.context = context;
			this.owner = owner;
			this.dialogId = id;
			// The icon argument is stored as the button layout mode, not as an image.
			this.buttonMode = icon;
			dialog = new Dialog(context,
					AppUtils.getStyleId(context, "diatztdialogthemelog"));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			// The builders below call setCancelable(true) again in every case. So for 934 it is
			// the key listener that turns cancelling back off once any key event arrives.
			if (id == 934) {
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setOnKeyListener(new DialogKeyListener(this));
			} else {
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
			}
	
			View v = null;
			
			// These three ids get the highlighted title with a seek bar; every other id gets the
			// plain message layout.
			if ((id == 4020) || id == 2050 || id == 10090) {
				v = createHighlightedView(context, title, content);
			} else {
				v = createTitledView(context, title, content);
			}
			
			dialog.setContentView(v);			
		}
	}
	
	/**
	 * Returns null, meaning no bar, when buttonMode is outside 0 to 5; callers then allow
	 * cancelling by an outside touch. Labels come first from the PARAM_DialogBUTTONS text (field 1
	 * for OK, field 0 for Cancel), and each mode fills in defaults only for blank ones.
	 */
	private View createButtonBar(Context context) {
		View result = null;
		LinearLayout root = new LinearLayout(context);
		
		root.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		root.setGravity(Gravity.CENTER);
		root.setOrientation(LinearLayout.HORIZONTAL);
		
		String buttonOK = "";
		String buttonCancel = "";

		String buttons = AppUtils.getParam("PARAM_DialogBUTTONS", true);
		if (!AppUtils.isBlank(buttons)) {
			buttonOK = AppSession.getInstance().getFieldValue(buttons, "1");
			buttonCancel = AppSession.getInstance().getFieldValue(buttons, "0");
		}
		// Modes only fill blank labels, so a configured label is kept. For example, mode 1 still
		// shows a Cancel button when the parameter supplies a Cancel label.
		switch (this.buttonMode) {
			case 0: // 确定、取消
				if (AppUtils.isBlank(buttonOK)) {
					buttonOK = "确定";
				}
	
				if (AppUtils.isBlank(buttonCancel)) {
					buttonCancel = "取消";
				}
				break;
			case 1: // 确定
				if (AppUtils.isBlank(buttonOK)) {
					buttonOK = "确定";
				}
				break;
			// Modes 2 and 3 give one button in the Cancel slot, labelled with the OK text by
			// default, so it gets the cancel listener. A second button appears only if the
			// parameter sets an OK label.
			case 2:
			case 3:
				if (AppUtils.isBlank(buttonCancel)) {
					buttonCancel = "确定";
				}
				break;
			case 4: // 同意、不同意
				if (AppUtils.isBlank(buttonOK)) {
					buttonOK = "同意";
				}
	
				if (AppUtils.isBlank(buttonCancel)) {
					buttonCancel = "不同意";
				}
				break;
			case 5: // 退出帐号、切换帐号
				if (AppUtils.isBlank(buttonOK)) {
					buttonOK = "退出帐号";
				}
	
				if (AppUtils.isBlank(buttonCancel)) {
					buttonCancel = "切换帐号";
				}
				break;
			default:
				return result;
		}
	
		dpToPx(0);
		// One params object serves both buttons. Weight 1 with FILL_PARENT splits the bar width
		// equally when both buttons are present.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, config.scaleToWidth(50), 1);
	
		Button btn_ok = null;
		if ((buttonOK != null) && (buttonOK.length() > 0)) {
			btn_ok = createButton(context, layoutParams, AppUtils
					.getDrawableId(context, "tzt_customdialog_confirm_btnbg"),
					null, null, buttonOK);
			btn_ok.setTextColor(0xFFF48C56);
			btn_ok.setOnClickListener(new DialogOkListener(ShareRemarkDialog.this));
		}
	
		Button btn_cancel = null;
		if ((buttonCancel != null) && (buttonCancel.length() > 0)) {
			// A lone Cancel button takes the confirm background, so a one-button bar looks the
			// same whichever slot the button came from.
			btn_cancel = createButton(
					context,
					layoutParams,
					AppUtils.getDrawableId(context,
							(((buttonOK == null) || (buttonOK.length() <= 0)) ? "tzt_customdialog_confirm_btnbg"
									: "tzt_customdialog_cancel_btnbg")), null,
					null, buttonCancel);
			btn_cancel.setTextColor(0xFFF48C56);
			btn_cancel.setOnClickListener(new DialogCancelListener(ShareRemarkDialog.this));
		}
	
		// One-scaled-unit-wide separator, added only when both buttons exist.
		View vl = new View(this.context);
		vl.setLayoutParams(new LinearLayout.LayoutParams(config
				.scaleToWidth(1), LinearLayout.LayoutParams.FILL_PARENT));
		vl.setBackgroundColor(0xFFEEEEEE);
	
		// Both branches add Cancel, then the separator, then OK, left to right.
		if (AppSession.clientConfig.isEnabled()) {
			if (btn_cancel != null) {
				root.addView(btn_cancel);
			}
			if ((btn_cancel != null) && (btn_ok != null)) {
				root.addView(vl);
			}
			if (btn_ok != null) {
				root.addView(btn_ok);
			}
		} else {
			if (btn_cancel != null) {
				root.addView(btn_cancel);
			}
			if ((btn_cancel != null) && (btn_ok != null)) {
				root.addView(vl);
			}
			if (btn_ok != null) {
				root.addView(btn_ok);
			}
		}
		result = root;
	
		return result;
	}

	/**
	 * Builds the body of the highlighted dialog: the message text above a seek bar, both from an
	 * inflated layout. The bar's start position comes from xyz, and its listener receives the
	 * title template abc and the title view siteOldX. The text rules match createMessageView.
	 */
	private View createSeekBarRow(Context context,TextView siteOldX, String abc,String content,
			String xyz) {

		if (content == null || content.length() <= 0) {
			content = "";
		}

		LinearLayout rootView = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParam.bottomMargin = dpToPx(2);

		rootView.setLayoutParams(layoutParam);
		rootView.setMinimumHeight(config.scaleToWidth(50));
		rootView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		ScrollView scrollView = null;
		// Content longer than 250 characters goes into a square scroll view of dialogWidth per
		// side, e.g. 864 by 864 pixels on a screen 1080 pixels wide.
		if (content.length() > 250) {
			scrollView = new ScrollView(context);
			LinearLayout.LayoutParams scrollParam = new LinearLayout.LayoutParams(
					dialogWidth, dialogWidth);
			scrollView.setLayoutParams(scrollParam);
		}

		// 动态加载自定义时间小布局
		LayoutInflater inflater = LayoutInflater.from(context);
		View subView = inflater.inflate(AppUtils.getLayoutId(context,
				"tzt_tradeautologintime_layout"), null);
		LinearLayout autoLayout = (LinearLayout) subView;
		autoLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth,
				ViewGroup.LayoutParams.FILL_PARENT));

		// 绑定lable;
		TextView autoLable = (TextView) autoLayout.findViewById(AppUtils
				.getViewId(context, "tzt_tradeautologintime_lable"));

		int asx = TextMeasure.measureWidth(content, config.cursorX);
		// Multi-line text, or text measured wider than the dialog, is aligned top-left, and short
		// single-line text is centred. Because the test is indexOf > 0, a CRLF at position 0 does
		// not count as multi-line.
		if ((content.indexOf("\r\n") > 0) || (asx > dialogWidth)) {
			autoLable.setGravity(Gravity.LEFT | Gravity.TOP);
		} else {
			autoLable.setGravity(Gravity.CENTER);
		}
		autoLable.setText(content);
		autoLable.setTextColor(0xFF303030);
		autoLable.setTextSize(config.cursorX);
		// Horizontal padding is a tenth of the width and vertical padding a twentieth: 86 and 43
		// pixels when the width is 864.
		autoLable.setPadding(dialogWidth/10, dialogWidth/20,
				dialogWidth/10, dialogWidth/20);
		autoLable.setLineSpacing(config.scaleToWidth(2), 1);

		// 绑定seekbar;
		SeekBar autoSeekBar = (SeekBar) autoLayout.findViewById(AppUtils
				.getViewId(context, "tzt_tradeautologintime_seekbar"));
		// xyz is the highlighted value chosen in createHighlightedView, such as 30, parsed into
		// the bar's start position.
		autoSeekBar.setProgress(AppUtils.parseProgress(xyz));
		autoSeekBar.setOnSeekBarChangeListener(new TimeSeekBarListener(
				this, abc, siteOldX));

		if (scrollView != null) {
			scrollView.addView(autoLayout);
			rootView.addView(scrollView);
		} else {
			rootView.addView(autoLayout);
		}

		return rootView;
	}


	/**
	 * Fixed-height title row. The text is narrowed by 50 scaled units to leave room for a close
	 * icon, which is added only in modes 4 and 5.
	 */
	private View createTitleBar(Context context, String title) {
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
				dialogWidth, config.scaleToWidth(60)));
		titleLayout.setGravity(Gravity.CENTER);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView titleText = new TextView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				dialogWidth - config.scaleToWidth(50),
				ViewGroup.LayoutParams.FILL_PARENT);
		lp.setMargins(0, config.scaleToWidth(15), 0,
				config.scaleToWidth(15));
		titleText.setLayoutParams(lp);
		titleText.setText(title);
		titleText.setTextColor(0xff000000);
		titleText.setTextSize(config.cursorX + 4);
		titleText.setSingleLine();
		titleText.setGravity(Gravity.CENTER);
		titleLayout.addView(titleText);
		
		switch (this.buttonMode) {
			case 4: // 同意、不同意
			case 5: // 退出帐号、切换帐号
				TextView closeDialog = new TextView(context);
				LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(
						config.scaleToWidth(40),config.scaleToWidth(40));
				clp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				clp.rightMargin = config.scaleToWidth(10);
				closeDialog.setLayoutParams(clp);
				closeDialog.setBackgroundResource(AppUtils.getDrawableId(context,"tztwidgetdialogclose"));
				closeDialog.setGravity(Gravity.CENTER);
				// The icon dismisses the window directly rather than through handleResult. So no
				// result reaches the owner and the dismissed flag stays false.
				closeDialog.setOnClickListener(new CloseClickListener(this));
				titleLayout.addView(closeDialog);
				break;
			default:
				break;
		}
		return titleLayout;
	}
	
	/**
	 * Plain layout: an optional title bar and divider, the message, a separator, then the button
	 * bar if one exists. dialogWidth must be set first, because every child builder sizes itself
	 * from it. Cancel behaviour is decided by whether a button bar was built.
	 */
	private View createTitledView(Context context, String title, String message) {
		// Four fifths of the screen width: a 1080-pixel screen gives 864.
		dialogWidth = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.FILL_PARENT));
		root.setGravity(Gravity.CENTER);
		root.setBackgroundResource(AppUtils.getDrawableId(context, "wane_shape"));

		// A blank title falls back to the current page title. Such a title, or any title equal to
		// that page title, gets no title bar, so the dialog shows just the message.
		if ((title == null) || (title.length() <= 0)) {
			title = config.currentTitle;
		}

		if ((title != null) && (title.length() > 0)
				&& !title.equals(config.currentTitle)) {

			root.addView(createTitleBar(context, title));
			
			ImageView titleDivider = new ImageView(context);
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, config.scaleToWidth(1)));
			titleDivider.setBackgroundColor(0xFFE9E9E9);
			root.addView(titleDivider);
		}

		root.addView(createMessageView(context, message));

		// Built with the context stored by the constructor; every caller here passes that same
		// object.
		View v1 = new View(this.context);
		v1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, config.scaleToWidth(1)));
		v1.setBackgroundColor(0xFFEEEEEE);

		View vh = createButtonBar(context);

		root.addView(v1);

		
		// With buttons, outside touches are ignored and the dialog closes through a button or
		// back. Without buttons, an outside touch closes it.
		if (vh != null) {
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			root.addView(vh);
		} else {
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
		}
		
		return root;
	}



	/**
	 * Message body sized to dialogWidth and at least 70 scaled units tall. It uses the same
	 * scroll, alignment and padding rules as createSeekBarRow, and null or empty content shows as
	 * empty text.
	 */
	private View createMessageView(Context context, String content) {
		if ((content == null) || (content.length() <= 0)) {
			content = "";
		}
		
		LinearLayout titleLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParam.bottomMargin = dpToPx(2);

		titleLayout.setLayoutParams(layoutParam);
		titleLayout.setMinimumHeight(config.scaleToWidth(70));
		titleLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		ScrollView sv = null;
		if (content.length() > 250) {
			sv = new ScrollView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					dialogWidth, dialogWidth);
			sv.setLayoutParams(lp);
		}

		TextView contentText = new TextView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				dialogWidth, ViewGroup.LayoutParams.FILL_PARENT);
		contentText.setLayoutParams(lp);
		int asx = TextMeasure.measureWidth(content, config.cursorX);
		if ((content.indexOf("\r\n") > 0) || (asx > dialogWidth)) {
			contentText.setGravity(Gravity.LEFT | Gravity.TOP);
		} else {
			contentText.setGravity(Gravity.CENTER);
		}
		contentText.setText(content);
		contentText.setTextColor(0xFF303030); 
		contentText.setTextSize(config.cursorX);
		contentText.setPadding(dialogWidth/10, dialogWidth/20,
				dialogWidth/10, dialogWidth/20);
		contentText.setLineSpacing(config.scaleToWidth(2), 1);
		if (sv != null) {
			sv.addView(contentText);
			titleLayout.addView(sv);
		} else {
			titleLayout.addView(contentText);
		}

		return titleLayout;
	}


	/**
	 * Builds a title with its embedded value m coloured, then a seek bar row for content. m is the
	 * session's custom text when its flag is on and the text is not blank; id 4020 uses its own
	 * text and flag. Otherwise m is 30.
	 */
	private View createHighlightedView(Context context, String title,
			String content) {
		dialogWidth = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.FILL_PARENT));
		root.setGravity(Gravity.CENTER);
		root.setBackgroundResource(AppUtils.getDrawableId(context, "wane_shape"));

		if ((title == null) || (title.length() <= 0)) {
			title = config.currentTitle;
		}

		// Same title row as createTitleBar, but never with a close icon, whatever buttonMode is.
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
				dialogWidth, config.scaleToWidth(60)));
		titleLayout.setGravity(Gravity.CENTER);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView titleText = new TextView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				dialogWidth - config.scaleToWidth(50),
				ViewGroup.LayoutParams.FILL_PARENT);
		lp.setMargins(0, config.scaleToWidth(15), 0,
				config.scaleToWidth(15));
		titleText.setLayoutParams(lp);
		titleText.setText(title);
		titleText.setTextColor(0xFF000000);
		titleText.setTextSize(config.cursorX + 4);
		titleText.setSingleLine();
		titleText.setGravity(Gravity.CENTER);
		titleLayout.addView(titleText);
		root.addView(titleLayout);
		
		String t = "";
		String m = "";
		String abc = "";

		boolean test4020 = dialogId == 4020;
		if (test4020) {
			if (config.customTextFlag4020
					&& !AppUtils.isBlank(config.customText4020)) {
				m = config.customText4020;
			} else {
				m = "30";
			}
		} else {
			if (config.customTextFlag
					&& !AppUtils.isBlank(config.customText)) {
				m = config.customText;
			} else {
				m = "30";
			}
		}

		abc = title;
		t = title;

		SpannableString word = new SpannableString(t);
		int color = AppUtils.highlightColor;
		// 在相应的位置更换颜色
		word.setSpan(new ForegroundColorSpan(color), t.indexOf(m), t.indexOf(m)
				+ m.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleText.setText(word);
		// replace swaps every occurrence of m, giving the template Auto log out after xx minutes,
		// which is passed to the seek bar row.
		abc = abc.replace(m, "xx");

		ImageView titleDivider = new ImageView(context);
		// This divider is nine tenths of the width, unlike the full-width divider in
		// createTitledView.
		titleDivider.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth*9/10, config.scaleToWidth(1)));
		titleDivider.setBackgroundColor(0xFFE9E9E9);
		root.addView(titleDivider);
		
		root.addView(createSeekBarRow(context, titleText, abc, content, m));

		View v1 = createButtonBar(context);

		if (v1 != null) {
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			root.addView(v1);
		} else {
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
		}
		
		return root;
	}

	/**
	 * setBackground needs API 16; the annotation turns off that lint check. A positive drawableId
	 * is set as the button background.
	 */
	@SuppressLint("NewApi")
	public Button createButton(Context context,
			LinearLayout.LayoutParams layoutParams, int drawableId,
			DialogInterface.OnClickListener clickListener,
			DialogInterface.OnClickListener cancelListener, String label) {
		Button button = new Button(context);
		button.setLayoutParams(layoutParams);
		if (drawableId > 0) {
			button.setBackground(context.getResources().getDrawable(drawableId));
		}

		button.setText(label);
		// With one argument, setTextSize reads the value as scaled pixels, so cursorX is a text
		// size here as in the other views.
		button.setTextSize(config.cursorX);
		return button;
	}

	/**
	 * Does nothing when the constructor skipped building because content was blank.
	 */
	public void show2() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public void show() {
		show2();
	}

	/**
	 * Runs at most once per instance: the first call sets dismissed and closes the window, and
	 * later calls return at once. Icon 0 takes the first switch and any other value takes the
	 * second. In each default branch the owner's runtime type is tested in the order written, so
	 * the first matching type gets the callback.
	 */
	protected void handleResult(int icon) {
		if (this.dismissed) {
			return;
		}
		this.dismissed = true;
		if (this.dialog != null) {
			dialog.dismiss();
		}

		if (icon == 0) {

			// 931 submits param1 to param4 to an owner that must be a FormPage.
			switch (dialogId) {
			case 931:
				
				((FormPage) owner).submitParams(dialogId, param1, param2, param3,
						param4);
				break;
			case 934:
			case 935:
				new DownloadDialog(context).show();
				break;
			case 942:
				

					// remarkInput exists only when the share constructor built this dialog;
					// otherwise nothing is submitted.
					if (this.remarkInput != null){

						String remarkstring = remarkInput.getText().toString();

						((FormPage) owner).submitRemark(dialogId,remarkstring);
					}
				break;
			case 943:
				// shareCheck and remarkInput are created only by the share constructor, so this
				// branch depends on that constructor. No CRLF is inserted before remark= here,
				// unlike in ConfirmClickListener.
				if (shareCheck.isChecked()) {
					this.content+="remark="+remarkInput.getText();
					((BasePage) owner).sendRemark(dialogId, true, this.content);
				}
				break;
			case 953:

				// 953 finishes both the login activity and the app-wide activity.
				LoginActivity.activity.finish();
				AppSession.activity.finish();

				break;
			default:
				// Passes code 23 on this branch and 4 on the other. An owner of none of the tested
				// types gets no callback.
				if (owner instanceof PageView) {
					((PageView) owner).DealDialogAction(dialogId, 23, "");
				}else if(owner instanceof ViewGroupBase) {
					((ViewGroupBase) owner).handleDialogResult(dialogId, 23, "");
				}
				break;
			}
		} else {

			if (dialogId == 944) {
			
			}
			switch (dialogId) {
			case 934:
				// With a non-zero icon, 934 goes to the app-wide handler with id 939 instead of to
				// the owner.
				MainActivity.pInitRectThread.handler.handleDialogResult(939, 23, "");
				break;
			default:
				if (owner instanceof FormBase) {
					((FormBase) owner).DealDialogAction(dialogId, 4, "");
				}else if (owner instanceof PageLayout) {
					((PageLayout) owner).DealDialogAction(dialogId, 4, "");
				}else if(owner instanceof ViewGroupBase) {
					((ViewGroupBase) owner).handleDialogResult(dialogId, 4, "");
				}
				break;
			}

		}
	}
}
