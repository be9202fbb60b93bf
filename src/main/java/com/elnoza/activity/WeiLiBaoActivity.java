/*
 * Lending screen for one product code and day count taken from the launching intent: initData
 * requests the time info and schedules a RefreshTask every five seconds, and account replies fill
 * bankVolume, accountGrid and the two-column, five-level quote ladder. Server replies come in
 * through getData and SetReqErrorMsg, which only store values and post numbered messages (0 to 4)
 * to uiHandler. The trade button checks rate and amount before submitSellOrder sends a sell order.
 * The plus and minus buttons step the rate by 0.005 and the amount by the product's unit.
 * onDestroy stops the timer and clears the static context.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoza.R;
import com.weldevel.view.PromptDialog;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class WeiLiBaoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView lessRateBtn;
	private ImageView addRateBtn;
	private ImageView lessMoneyBtn;
	private ImageView addMoneyBtn;
	private Dialog progressDialog;
	EditText rateEt;
	EditText moneyEt;
	TextView amountTv;
	TextView loanTv;
	TextView kequTv;
	TextView usableTv;
	TextView incomeTv;
	TextView sell15Tv;
	TextView sell14Tv;
	TextView sell13Tv;
	TextView sell12Tv;
	TextView sell11Tv;
	TextView buy11Tv;
	TextView buy12Tv;
	TextView buy13Tv;
	TextView buy14Tv;
	TextView buy15Tv;
	private TextView sell25Tv;
	private TextView sell24Tv;
	private TextView sell23Tv;
	private TextView sell22Tv;
	private TextView sell21Tv;
	private TextView buy21Tv;
	private TextView buy22Tv;
	private TextView buy23Tv;
	private TextView buy24Tv;
	private TextView buy25Tv;
	private TextView codeTv;
	private TextView daysTv;
	private Button tradeBtn;
	/**
	 * Lendable amount kept as a string: "0" when the reply is blank, otherwise an int string
	 * rounded down to the unit, because the trade and plus-amount checks read it with
	 * Integer.parseInt.
	 */
	String bankVolume="0";
	private LinearLayout sell5Layout;
	private LinearLayout sell4Layout;
	private LinearLayout sell3Layout;
	private LinearLayout sell2Layout;
	private LinearLayout sell1Layout;
	private LinearLayout buy1Layout;
	private LinearLayout buy2Layout;
	private LinearLayout buy3Layout;
	private LinearLayout buy4Layout;
	private LinearLayout buy5Layout;
	/**
	 * Rows parsed from the account reply's Grid, where column 0 is the account number and column 1
	 * the market label; selectedAccount is never reassigned in this class, so row 0 is the one
	 * used.
	 */
	private String[][] accountGrid;
	private int selectedAccount = 0;
	/**
	 * 0 for codes containing "204", lent in units of 100000 with a 360-day year; 1 otherwise, with
	 * units of 1000 and 365 days; set in initData.
	 */
	private int productMode = 0;
	/**
	 * While true, every account reply also posts message 1; an order reply sets it back to true.
	 */
	boolean firstLoad=true;
	boolean ready=true;
	/**
	 * The BuySell reply split on '|'; refreshQuoteViews reads indices 1 to 4 and 8 to 23, so it
	 * needs at least 24 entries.
	 */
	String[] entrustFields;
	/**
	 * Static reference to the live screen, used as the PromptDialog context and set to null in
	 * onDestroy.
	 */
	public static Activity context;
	/**
	 * Amount that the plus and minus buttons step from and then write into moneyEt.
	 */
	Integer moneyAmount=0;
	String stockCode;
	int borrowDays=1;
	/**
	 * Daemon timer, so it does not keep the process alive; onDestroy cancels it and sets it to
	 * null.
	 */
	Timer refreshTimer = new Timer(true);
	TimerTask refreshTask = null;
	/**
	 * Last error text and code, stored before messages 3 or 4 are posted.
	 */
	String errorMsg;
	int errorCode=0;
	String contactId;
	
	private void bindTextWatchers() {
		// Must run after bindViews, because both EditTexts are looked up there.
		rateEt.addTextChangedListener(new WeiLiBaoTextWatcher(this));
		//金额
		moneyEt.addTextChangedListener(new AmountTextWatcher(this));
	}

	private void requestBorrowTime(int days) {
		// Action 46154 asks wlbTime for the given productDay; getData stores the three time
		// strings from its reply.
		TztRequest request=new TztRequest(46154,2,this);
		request.sendWithDefaultCode();
		request.addParam("funcNo", "wlbTime");
		request.addParam("productDay", days);
		request.sendRequest();
	}
	/**查询账户信息*/
	void queryAccountInfo(String stockCode){
		// Action 150 asks for up to 100 rows from position 1 for this code, including the account
		// list; getData reads ContactID, BankVolume, BuySell, MaxCount and Grid from the reply.
		TztRequest request=new TztRequest(150,1,this);
		request.sendWithDefaultCode();
		request.addParam("StartPos", "1");
		request.addParam("MaxCount", "100");
		request.addParam("StockCode",stockCode);
		request.addParam("NeedCheck", "1");
		request.addParam("CommBatchEntrustInfo", "1");
		request.addParam("AccountList", "1");
		request.addParam("NewMarketNo", "");
		request.sendRequest();
	}
	private void submitSellOrder(){
		// ready is cleared and the progress dialog is shown before the action 110 order is sent.
		ready=false;
		showProgressDialog();
		TztRequest request=new TztRequest(110,1,this);
		request.sendWithDefaultCode();
		// The labels Shanghai, Shenzhen and third board become SHACCOUNT, SZACCOUNT and SBACCOUNT;
		// any other label is sent unchanged.
		String accountType=accountGrid[selectedAccount][1];
		if(accountType.equals("上海")){
			accountType= "SHACCOUNT";
		}else if(accountType.equals("深圳")){
			accountType="SZACCOUNT";
		}else if(accountType.equals("三板")){
			accountType="SBACCOUNT";
		}
		request.addParam("WTAccountType", accountType);
		request.addParam("WTAccount",accountGrid[selectedAccount][0]);
		request.addParam("StockCode",stockCode);
		request.addParam("Price",rateEt.getText().toString());
		// Volume is the amount divided by 100 with integer division, so 300000 is sent as "3000".
		request.addParam("Volume",new StringBuilder().append(Integer.valueOf(moneyEt.getText().toString())/100).toString());
		request.addParam("Direction", "S");
		request.addParam("CommBatchEntrustInfo", "1");
		request.addParam("PriceType", "0");
		request.sendRequest();
	}
	
	private void bindViews(){
		daysTv=(TextView) findViewById(R.id.days_tv);
		codeTv=(TextView) findViewById(R.id.code_tv);
		loanTv=(TextView) findViewById(R.id.loan_tv);
		usableTv=(TextView) findViewById(R.id.keyong_tv);
		kequTv=(TextView) findViewById(R.id.kequ_tv);
		rateEt=(EditText) findViewById(R.id.rate_n);
		moneyEt=(EditText) findViewById(R.id.money_j);
		lessRateBtn=(ImageView) findViewById(R.id.Less_btn_n);
		addRateBtn=(ImageView) findViewById(R.id.add_btn_n);
		lessMoneyBtn=(ImageView) findViewById(R.id.Less_btn_j);
		addMoneyBtn=(ImageView) findViewById(R.id.add_btn_j);
		
		amountTv=(TextView) findViewById(R.id.amount_tv);
		incomeTv=(TextView) findViewById(R.id.income_tv);
		sell15Tv=(TextView) findViewById(R.id.sell_1_5);
		sell14Tv=(TextView) findViewById(R.id.sell_1_4);
		sell13Tv=(TextView) findViewById(R.id.sell_1_3);
		sell12Tv=(TextView) findViewById(R.id.sell_1_2);
		sell11Tv=(TextView) findViewById(R.id.sell_1_1);
		buy11Tv=(TextView) findViewById(R.id.buy_1_1);
		buy12Tv=(TextView) findViewById(R.id.buy_1_2);
		buy13Tv=(TextView) findViewById(R.id.buy_1_3);
		buy14Tv=(TextView) findViewById(R.id.buy_1_4);
		buy15Tv=(TextView) findViewById(R.id.buy_1_5);
		sell25Tv=(TextView) findViewById(R.id.sell_2_5);
		sell24Tv=(TextView) findViewById(R.id.sell_2_4);
		sell23Tv=(TextView) findViewById(R.id.sell_2_3);
		sell22Tv=(TextView) findViewById(R.id.sell_2_2);
		sell21Tv=(TextView) findViewById(R.id.sell_2_1);
		buy21Tv=(TextView) findViewById(R.id.buy_2_1);
		buy22Tv=(TextView) findViewById(R.id.buy_2_2);
		buy23Tv=(TextView) findViewById(R.id.buy_2_3);
		buy24Tv=(TextView) findViewById(R.id.buy_2_4);
		buy25Tv=(TextView) findViewById(R.id.buy_2_5);
		sell5Layout=(LinearLayout)findViewById(R.id.sell_ll_5);
		sell4Layout=(LinearLayout)findViewById(R.id.sell_ll_4);
		sell3Layout=(LinearLayout)findViewById(R.id.sell_ll_3);
		sell2Layout=(LinearLayout)findViewById(R.id.sell_ll_2);
		sell1Layout=(LinearLayout)findViewById(R.id.sell_ll_1);
		buy1Layout=(LinearLayout)findViewById(R.id.buy_ll_1);
		buy2Layout=(LinearLayout)findViewById(R.id.buy_ll_2);
		buy3Layout=(LinearLayout)findViewById(R.id.buy_ll_3);
		buy4Layout=(LinearLayout)findViewById(R.id.buy_ll_4);
		buy5Layout=(LinearLayout)findViewById(R.id.buy_ll_5);
		
		tradeBtn=(Button) findViewById(R.id.trade_btn);
		
		findViewById(R.id.back_iv).setOnClickListener(new FinishClickListener(this));
		tradeBtn.setOnClickListener(this);
		lessRateBtn.setOnClickListener(this);
		addRateBtn.setOnClickListener(this);
		lessMoneyBtn.setOnClickListener(this);
		addMoneyBtn.setOnClickListener(this);
		sell5Layout.setOnClickListener(rowClickListener);
		sell4Layout.setOnClickListener(rowClickListener);
		sell3Layout.setOnClickListener(rowClickListener);
		sell2Layout.setOnClickListener(rowClickListener);
		sell1Layout.setOnClickListener(rowClickListener);
		buy1Layout.setOnClickListener(rowClickListener);
		buy2Layout.setOnClickListener(rowClickListener);
		buy3Layout.setOnClickListener(rowClickListener);
		buy4Layout.setOnClickListener(rowClickListener);
		buy5Layout.setOnClickListener(rowClickListener);
	}
	
	/**
	 * Each ladder row takes a pair of fields, first column then second: sell level 1 uses 3 and 4,
	 * sell levels 2 to 5 use 16/17 up to 22/23, buy level 1 uses 1 and 2, and buy levels 2 to 5
	 * use 8/9 up to 14/15.
	 */
	final void refreshQuoteViews(){
		sell15Tv.setText(entrustFields[22]);
		sell25Tv.setText(entrustFields[23]);
		sell14Tv.setText(entrustFields[20]);
		sell24Tv.setText(entrustFields[21]);
		sell13Tv.setText(entrustFields[18]);
		sell23Tv.setText(entrustFields[19]);
		sell12Tv.setText(entrustFields[16]);
		sell22Tv.setText(entrustFields[17]);
		sell11Tv.setText(entrustFields[3]);
		sell21Tv.setText(entrustFields[4]);
		buy11Tv.setText(entrustFields[1]);
		buy21Tv.setText(entrustFields[2]);
		buy12Tv.setText(entrustFields[8]);
		buy22Tv.setText(entrustFields[9]);
		buy13Tv.setText(entrustFields[10]);
		buy23Tv.setText(entrustFields[11]);
		buy14Tv.setText(entrustFields[12]);
		buy24Tv.setText(entrustFields[13]);
		buy15Tv.setText(entrustFields[14]);
		buy25Tv.setText(entrustFields[15]);
	}
	
	private void showProgressDialog(){
		// A new Dialog is built on every call and replaces the one dismissProgressDialog checks.
		progressDialog=new Dialog(this,R.style.diatztdialogthemelog1);
		progressDialog.setContentView(R.layout.dialog_showprogress);
		progressDialog.show();
	}
	
	final void dismissProgressDialog(){
		// The null check covers a dismiss call before any dialog has been shown.
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	public static String keep1decimal(double num) {
		// Always three decimals with at least one integer digit, so 2.5 gives "2.500" and 0.01
		// gives "0.010".
		DecimalFormat dformat = new DecimalFormat("##0.000");
		String str = dformat.format(num);
		return str;
	}

	public static String keep1decimal1(double num) {
		// Two decimals with thousands grouping in the default locale's symbols, so 1234567.891
		// gives "1,234,567.89".
		DecimalFormat dformat = new DecimalFormat("#,##0.00");
		String str = dformat.format(num);
		return str;
	}
	
	/**
	 * WeiLiBaoHandler receives every message code this class posts.
	 */
	private Handler uiHandler=new WeiLiBaoHandler(this);
	
	@Override
	public void SetReqErrorMsg(String ErrorMsg, int LocalErr,
			TztRequest mRequest) {
		errorMsg=ErrorMsg;
		errorCode=LocalErr;
		// A failed order posts 4 and then 3; any other failure posts only 3.
		if(mRequest.action==110){
			uiHandler.sendEmptyMessage(4);
		}
		uiHandler.sendEmptyMessage(3);
	}
	
	@Override
	public void getData(TztRequest request) {
		switch (request.action) {
		case 46154:
			// Reply to requestBorrowTime: the three time strings are stored, then message 0 is
			// posted.
			borrowTimeStr=request.responseData.getString("borrowTime");
			usableTimeStr=request.responseData.getString("usableTime");
			withdrawTimeStr=request.responseData.getString("withdrawTime");
			uiHandler.sendEmptyMessage(0);
			break;
		case 150:
			contactId=request.responseData.getString("ContactID");
			bankVolume=request.responseData.getString("BankVolume");
			if(AppUtils.isBlank(bankVolume)){
				bankVolume="0";
			}else{
				// round down to the product's lending unit
				if (productMode == 0) {
					// For example, 1234567.8 is cut to 1234567 and becomes 1200000 in mode 0 or
					// 1234000 in mode 1.
					bankVolume= new StringBuilder().append(Double.valueOf(bankVolume).intValue() / 100000 * 100000).toString();
				} else if (productMode == 1) {
					bankVolume = new StringBuilder().append(Double.valueOf(bankVolume).intValue() / 1000 * 1000).toString();
				}
			}
			String BuySell=request.responseData.getString("BuySell");
			// Grid is parsed only when MaxCount is positive, so an empty reply leaves accountGrid
			// as it was, possibly null.
			int gridNum = request.responseData.getInt("MaxCount");
			if(gridNum>0) {
				accountGrid = TztRequest.parseLines(request.responseData.getString("Grid"),gridNum);
			}
			// entrustFields is updated before message 2 is posted, so handling 2 sees the new
			// fields; a blank BuySell keeps the old ones.
			if(firstLoad) uiHandler.sendEmptyMessage(1);
			if(!AppUtils.isBlank(BuySell)) entrustFields=AppUtils.splitBy(BuySell, '|');
			uiHandler.sendEmptyMessage(2);
			break;
		case 110: //下单
			// An order reply resets firstLoad and passes the request's errorMessage as the text
			// for message 4.
			firstLoad=true;
			errorMsg=request.errorMessage;
			uiHandler.sendEmptyMessage(4);
			break;
		}
	}

	/**
	 * Shown as "--" until the 46154 reply replaces them.
	 */
	String borrowTimeStr="--";
	String usableTimeStr="--";
	String withdrawTimeStr="--";

	@Override
	public void initData() {
		stockCode = getIntent().getStringExtra("code");
		borrowDays = getIntent().getIntExtra("days", 1);
		// Without a code the screen closes at once, and no request or timer is started.
		if(AppUtils.isBlank(stockCode)){
			this.finish();
			return;
		}
		daysTv.setText(new StringBuilder().append(borrowDays).append("天期").toString());
		codeTv.setText(stockCode);
		// The mode is chosen by substring, so any code that contains "204" anywhere gets mode 0.
		if (stockCode.contains("204")) {
			productMode = 0;
		} else {
			productMode = 1;
		}
		yearDays = (productMode == 0) ? 360 : 365;
		
		requestBorrowTime(borrowDays);
		
		// The task runs immediately and then every 5000 ms on the timer's own thread.
		refreshTask = new RefreshTask(this);
		// refreshTimer is null after onDestroy, and then nothing is scheduled.
		if (refreshTimer != null) {
			refreshTimer.schedule(refreshTask, 0, 5 * 1000);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trade_btn:
			// Checks run in this order: rate present, amount present and above zero, amount not above bankVolume,
			// then a whole multiple of the unit.
			if(AppUtils.isBlank(rateEt.getText().toString())){
				new PromptDialog(context,"请输入年利率",1).show();
				return;
			} if(AppUtils.isBlank(moneyEt.getText().toString()) || Double.parseDouble(moneyEt.getText().toString())<=0){
				new PromptDialog(context,"请输入借出金额",1).show();
				return;
			}else if(Double.parseDouble(moneyEt.getText().toString())>Integer.parseInt(bankVolume)){
				new PromptDialog(context,"借出金额不能大于可借出金额",1).show();
				return;
			}else if(productMode==0 && Integer.parseInt(moneyEt.getText().toString())%100000!=0){
				new PromptDialog(context,"借出金额需为100000或其整数倍",1).show();
				return;
			}else if(productMode==1 && Integer.parseInt(moneyEt.getText().toString())%1000!=0){
				new PromptDialog(context,"借出金额需为1000或其整数倍",1).show();
				return;
			}
			submitSellOrder();
			break;
		case R.id.Less_btn_n:
			// The rate only goes down when it is at least 0.01, so 0.012 becomes "0.007" while
			// 0.008 stays; an empty field stays empty.
			if (!rateEt.getText().toString().equals("")) {
				double minusRate = AppUtils.toDouble(rateEt.getText().toString(), 0);
				if (minusRate >= 0.01) {
					minusRate -= 0.005;
					rateEt.setText(keep1decimal(minusRate));
				}
			}
			break;
		case R.id.add_btn_n:
			// An empty field starts at "0.005"; otherwise 0.005 is added, so 0.015 gives "0.020".
			if (!rateEt.getText().toString().equals("")) {
				double addRate = AppUtils.toDouble(rateEt.getText().toString(), 0);
				addRate += 0.005;
				rateEt.setText(keep1decimal(addRate));
			} else {
				rateEt.setText("0.005");
			}
			break;
		case R.id.Less_btn_j:
			// Mode 0: 300000 becomes 200000, 150000 or 100000 becomes 0, and anything below 100000
			// is left as is; mode 1 works the same with 1000.
			if (productMode == 0) {
				if ((moneyAmount - 100000) >= 100000) {
					moneyAmount = moneyAmount - 100000;
					moneyEt.setText("" + moneyAmount);
				} else if ((moneyAmount - 100000) >= 0) {
					moneyAmount = 0;
					moneyEt.setText("" + moneyAmount);
				}
			} else if (productMode == 1) {
				if ((moneyAmount - 1000) >= 1000) {
					moneyAmount = moneyAmount - 1000;
					moneyEt.setText("" + moneyAmount);
				} else if ((moneyAmount - 1000) >= 0) {
					moneyAmount = 0;
					moneyEt.setText("" + moneyAmount);
				}
			}
			break;
		case R.id.add_btn_j:
			if (productMode == 0) {
				// One unit is added only if amount plus unit fits bankVolume, after rounding down
				// to the unit; with volume 300000, 150000 becomes 200000.
				if ((moneyAmount + 100000) <= Integer.parseInt(bankVolume)) {
					moneyAmount = moneyAmount / 100000 * 100000;
					moneyAmount = moneyAmount + 100000;
					moneyEt.setText("" + moneyAmount);
				}
			} else if (productMode == 1) {
				if ((moneyAmount + 1000) <= Integer.parseInt(bankVolume)) {
					moneyAmount = moneyAmount / 1000 * 1000;
					moneyAmount = moneyAmount + 1000;
					moneyEt.setText("" + moneyAmount);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 360 for mode 0 and 365 for mode 1, set in initData.
	 */
	int yearDays=360;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weilibao);
		// context is set before initData so the prompt dialogs have a context, and views are bound
		// before initData writes to daysTv and codeTv.
		context=this;
		bindViews();
		bindTextWatchers();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the task and the timer stops further refreshes once the screen is destroyed.
		if(refreshTask!=null){
			refreshTask.cancel();
			refreshTask=null;
		}
		if(refreshTimer!=null){
			refreshTimer.cancel();
			refreshTimer=null;
		}
		context=null;
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when bindViews
	 * attaches it to the ten ladder rows.
	 */
	View.OnClickListener rowClickListener=new WeiLiBaoClickListener(this);
}
