package com.elnoza.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnoza.R;
import com.weldevel.view.LoadingDialog;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.TztRequest;

public class UpdateInfoActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout manRoot,womanRoot;//男生选择
	private TextView titleView;
	TextView rightButton;
	private ImageView manImage,womanImage,backButton;//返回 男、女选中图标
	private LinearLayout nameRoot,sexRoot;//姓名和性别布局
	private EditText nameEdit;
	LoadingDialog loadingDialog;
	private int type = 0; //点击类型
	String name = "";
	private String sex = "0";
	boolean modified = false;//姓名是否改变
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new UpdateInfoHandler(this);

	// 修改 姓名
	private void submitInfo(){
		loadingDialog.show();
		TztRequest mRequest = new TztRequest(46153,1,UpdateInfoActivity.this);
		mRequest.addParam("funcNo", "408355");
		mRequest.addParam("invest_id", MainActivity.pre.getUserId());//用户id
		mRequest.addParam("login_id", nameEdit.getText().toString());//登录名
		mRequest.addParam("sex", Integer.parseInt(sex));
		if(mRequest != null){
			mRequest.silent = false;
			mRequest.sendRequest();
		}
	}
	private void bindListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		manRoot.setOnClickListener(this);
		womanRoot.setOnClickListener(this);
		nameEdit.addTextChangedListener(new UpdateInfoTextWatcher(this));
	}
	@Override
	public void SetReqErrorMsg(String req, int reqErrorMsgID, TztRequest request){// 错误信息处理
		try {
			Message msg = Message.obtain();
			msg.obj = req;
			msg.what = 1;
			uiHandler.sendMessage(msg);
		} catch (Exception e) {

		}
	}
	@Override
	public synchronized void getData(TztRequest request) {
		uiHandler.sendMessage(Message.obtain(uiHandler, 0));
		errorMsg = request.responseData.getString("ErrorMessage");
		handler.sendMessage(Message.obtain(handler, 0));
		if (request.responseData.getInt("ErrorNo") == 0) { // 成功
			MainActivity.pre.setUserName(request.responseData.getString("user_name"));
			AppSession.userName = request.responseData.getString("user_name");
			MainActivity.pre.setSex(request.responseData.getString("sex"));//0是男，1是女
			Intent intent = new Intent();
			intent.putExtra("name", request.responseData.getString("user_name"));
			if("0".equals(request.responseData.getString("sex"))){
				intent.putExtra("sex", "男");
			}else{
				intent.putExtra("sex", "女");
			}
			setResult(RESULT_OK, intent);
			finish();
        }
	}
	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		super.initData();
		type = getIntent().getIntExtra("type", 0);
		name = getIntent().getStringExtra("name");
		if("1".equals(MainActivity.pre.getSex())){// a name edit sends the stored sex, not always 0
			sex = "1";
		}
		nameEdit.setText(name);
		nameEdit.setSelection(nameEdit.getText().toString().length());
		if(type != 0){
			titleView.setText("修改性别");
			nameRoot.setVisibility(View.GONE);
			sexRoot.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			if("0".equals(MainActivity.pre.getSex())){
				manImage.setVisibility(View.VISIBLE);
			}else{
				womanImage.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.back_iv://返回/取消
			finish();
			break;
		case R.id.right_tv://完成/保存
			if(modified){
				submitInfo();
			}
			break;
		case R.id.man_root://男
			sex = "0";
			submitInfo();
			break;
		case R.id.woman_root://女
			sex = "1";
			submitInfo();
			break;
		default:break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updateinfo);
		onInit();
		initData();
		bindListeners();
	}

	@Override
	public void onInit() {
		super.onInit();
		loadingDialog = new LoadingDialog(UpdateInfoActivity.this);
		backButton  		= (ImageView) 			findViewById(R.id.back_iv);
		titleView 			= (TextView) 			findViewById(R.id.title_name_tv);
		rightButton 		= (TextView) 			findViewById(R.id.right_tv);
		nameRoot 			= (LinearLayout) 		findViewById(R.id.root_name);
		nameEdit 			= (EditText) 			findViewById(R.id.et_name);
		sexRoot 			= (LinearLayout) 		findViewById(R.id.root_sex);
		manRoot 			= (RelativeLayout) 		findViewById(R.id.man_root);
		womanRoot 			= (RelativeLayout) 		findViewById(R.id.woman_root);
		manImage 			= (ImageView)			findViewById(R.id.man_img);
		womanImage 			= (ImageView)			findViewById(R.id.woman_img);
	}
}
