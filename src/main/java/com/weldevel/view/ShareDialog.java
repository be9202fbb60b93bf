/*
 * Bottom-anchored, full-width dialog that shares an image to WeChat friends, WeChat Moments, QQ,
 * Qzone and Sina Weibo. Every target reads the same local picture, shareDir plus the channel
 * data's selected value plus ".jpg", so that file must exist before a button is pressed. The
 * constructor sizes the window and creates the three SDK clients, onCreate binds the buttons, and
 * onClick calls the chosen share method and then dismisses the dialog. QQ and Qzone shares are
 * posted as tasks to the TaskManager handler, and their completion reaches ShareHandler, which
 * shows a toast and clears the share directory on a background thread. Weibo results come back
 * through onResponse.
 */
package com.weldevel.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.elnoza.R;
import com.elnoza.channel.ChannelData;
import com.elnoza.manager.TaskManager;
import com.zalravel.android.simple.app.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * Also acts as the Weibo response callback, registered in the constructor through
 * handleWeiboResponse.
 */
public class ShareDialog extends Dialog implements View.OnClickListener,IWeiboHandler.Response {
	
	/**
	 * Supplies the selected value that names the picture file, and the channel id used as the
	 * Qzone title.
	 */
	private ChannelData data;
	
	/**
	 * Package-visible so the share tasks and ShareHandler can use it as their context.
	 */
	Activity activity;
	
	private TextView cancelButton;//取消按钮
	private LinearLayout sinaButton;//新浪
	private LinearLayout qzoneButton;//qq空间
	private LinearLayout wechatMomentsButton;//微信朋友圈
	private LinearLayout wechatButton;//微信好友
	private LinearLayout qqButton;//qq
	
	private String picDirName = "appSharePic";
	/**
	 * Ends with a separator, so file names are appended directly; for example, selected value 3
	 * gives <external storage>/appSharePic/3.jpg.
	 */
	String shareDir = Environment.getExternalStorageDirectory()+File.separator+picDirName+File.separator;
	
	/**
	 * Receives the QQ/Qzone completion message. Its implicit Handler() constructor binds it to the
	 * looper of the thread that creates the dialog.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ShareHandler(this);
	
	public ShareDialog(Activity activity,ChannelData data) {
		super(activity,R.style.diatztdialogthemelog);
		setContentView(R.layout.dialog_share);
		this.activity = activity;
		this.data = data;
		
		
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);//获取屏幕当前分辨率
        // 大小个性化
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = metrics.widthPixels;    //宽度设置为屏幕宽度
        Window window = getWindow();
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);//显示在底部
        window.setWindowAnimations(R.style.mystyle);// 添加动画
        
        setCancelable(true); // back键可关闭
        setCanceledOnTouchOutside(true); // touch外部可关闭
        
        // The WeChat client is registered with its app id here, before shareImageToWechat ever
        // calls sendReq on it.
        wxApi = WXAPIFactory.createWXAPI(activity, null);
		wxApi.registerApp("YOUR_WECHAT_APP_ID") ;
		
        weiboApi = WeiboShareSDK.createWeiboAPI(this.activity, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        // Inspects the activity's current intent, so a Weibo result carried by that intent is
        // delivered to onResponse.
        weiboApi.handleWeiboResponse(this.activity.getIntent(), this);
		
		// Read by QqShareTask and QzoneShareTask, which skip the share if it is null.
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
	}
	
	/**
	 * 追加时间戳
	 * */
	private String appendTimestamp(final String prefix)
	    {
	        // Builds the prefix followed by the current milliseconds; for example, "img" at 42 ms
	        // gives "img42". A null prefix yields only the digits.
	        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix+System.currentTimeMillis();
	    }
	
	/**
	 * 分享图片至qq
	 * @param activity
	 */
	private void shareImageToQQ(Activity activity){
		// Builds the QQ bundle that points at the local picture path and leaves the actual SDK
		// call to postToQQ.
		final Bundle bundle = new Bundle();
		bundle.putInt("req_type", 5);
		bundle.putString("imageLocalUrl",shareDir+data.getSelected()+".jpg");
		postToQQ(bundle);
	}

	/**
	 * 分享图片至微信
	 * @param activity
	 * @param id 0 朋友，1朋友圈
	 */
	private void shareImageToWechat(Activity activity,int id){
		// Returns with a toast before any file is read when WeChat is not installed.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(shareDir+data.getSelected()+".jpg");//需要分享图片在手机的默认路径

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("img");//transaction字段用于唯一标识一个请求
        // The full picture is decoded only to derive a 120x120 thumbnail, and it is recycled right
        // after scaling because only the thumbnail is sent as thumbData.
        Bitmap bmp = BitmapFactory.decodeFile(shareDir+data.getSelected()+".jpg");
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        bmp.recycle();
        // Passing true frees the thumbnail once its JPEG bytes have been produced.
        msg.thumbData = bitmapToJpegBytes(thumbBmp, true);
        req.message = msg;
        // id goes straight into scene: 0 for a friend chat and 1 for Moments, as the javadoc
        // states.
        req.scene = id;
        AppUtils.sharingToWechat=true;
        wxApi.sendReq(req);
	}
	
	/**
	 * 分享内容至Qq
	 * @param params 需要分享的内容
	 */
	private void postToQQ(final Bundle params) {
		// Posting instead of calling directly means the QQ SDK call runs from the TaskManager
		// handler after this method returns; completion goes to ShareUiListener.
		TaskManager.getHandler().post(new QqShareTask(this, params));
    }

	/**
	 * 将图片转换为JPG字节数组
	 * @param bmp 需要转换的位图
	 * @param needRecycle 是否需要回收位图？
	 */
	private byte[] bitmapToJpegBytes(final Bitmap bmp, final boolean needRecycle) {
        // Compresses at quality 100 into memory. The bytes are copied out before the stream is
        // closed, and a close failure is only printed, so the array is still returned.
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bas);
        if (needRecycle)
            bmp.recycle();

        byte[] buff = bas.toByteArray();
        try {
			bas.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return buff;
    }
	
	/**
	 * Looks up the six buttons and routes all of them to onClick. It is called from onCreate after
	 * setContentView, because findViewById needs the inflated layout.
	 */
	private void bindViews() {
		cancelButton = (TextView) findViewById(R.id.cancel);
		sinaButton = (LinearLayout) findViewById(R.id.sina);
		qzoneButton = (LinearLayout) findViewById(R.id.qzone);
		wechatMomentsButton = (LinearLayout) findViewById(R.id.wechatmoments);
		wechatButton = (LinearLayout) findViewById(R.id.wechat);
		qqButton = (LinearLayout) findViewById(R.id.qq);

		cancelButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
		wechatMomentsButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);

	}
	
	/**
	 * 分享网页内容至qzone
	 * @param activity
	 */
	private void shareWebToQzone(Activity activity){
		// The Qzone share carries the channel id as its title, a fixed target link, and the local
		// picture as the only entry in the imageUrl list.
		final Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", data.getChannelId());
		bundle.putString("targetUrl","http://www.share-home.example/home/index.html");
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(shareDir+data.getSelected()+".jpg");
        bundle.putStringArrayList("imageUrl", imageUrls);
        postToQzone(bundle);
	}
	
	/**
	 * 分享网页内容至qzone
	 * @param params
	 */
	private void postToQzone(final Bundle params) {
        // Deferred through the TaskManager handler in the same way as the QQ path; completion is
        // reported to ShareUiListener.
        TaskManager.getHandler().post(new QzoneShareTask(this, params));
    }
	
	/**
	 * Created and registered in the constructor, where it also feeds pending responses to
	 * onResponse.
	 */
	private IWeiboShareAPI  weiboApi;
	/**
	 * 创建 新浪微博需要分享的图片对象
	 */
	private ImageObject buildWeiboImage(){
		ImageObject weiboImage = new ImageObject();
		// The full-size decoded bitmap is set as the Weibo image without scaling, unlike the
		// WeChat thumbnail.
		Bitmap bitmap = BitmapFactory.decodeFile(shareDir+data.getSelected()+".jpg");
		weiboImage.setImageObject(bitmap);
		return weiboImage;
	}
	
	/**
	 * 分享至新浪微博
	 */
	private void shareToWeibo(Activity activity){
        // Decides between sending and a toast, so no request is built when the Weibo client cannot
        // take it.
        if (weiboApi.isWeiboAppSupportAPI()) {
        	sendWeiboMessage();
        } else {
        	Toast.makeText(this.activity, "微博客户端未安装!", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void sendWeiboMessage() {
	     WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
	     weiboMessage.mediaObject = buildWeiboImage();
	     SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
	     // The transaction id is the raw millisecond time, unlike the prefixed WeChat id from
	     // appendTimestamp.
	     request.transaction = String.valueOf(System.currentTimeMillis());
	     request.multiMessage = weiboMessage;
	     weiboApi.sendRequest(activity, request);
	}
	
	/**
	 * 清除目录
	 * @param dir 目录文件
	 */
	public void clearDirectory(File dir) {
		// Removes each entry directly inside dir and keeps dir itself; it is called from
		// CleanupThread, off the UI thread.
		if (dir.exists() && !dir.isFile()) {//存在且不是文件
			File[] files = dir.listFiles();//声明目录下所有的文件 files[];
			for (int i = 0; i < files.length; i++) {//遍历目录下所有的文件
				files[i].delete(); // 删除所有文件
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each share branch starts its share before the dismiss after the switch runs, so the
		// dialog closes after every button.
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.wechat://分享至微信
			shareImageToWechat(activity,0);
			break;
		case R.id.wechatmoments://分享至微信朋友圈
			shareImageToWechat(activity,1);
			break;
		case R.id.qq://分享至qq
			shareImageToQQ(activity);
			break;
		case R.id.qzone://分享至qq空间
			shareWebToQzone(activity);
			break;
		case R.id.sina://分享至新浪微博
			shareToWeibo(activity);
			break;
		}
		dismiss();//关闭对话框
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindViews must follow setContentView so that the button ids resolve.
		setContentView(R.layout.dialog_share);
		bindViews();
	}
	
	private IWXAPI wxApi;//唯一标识微信参数
	/**
	 * Package-visible so the QQ and Qzone tasks can reach it.
	 */
	Tencent tencentApi;//qq对象
	
	
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Null responses are ignored. Codes 0, 1 and 2 each show a long toast, and any other code
		// shows nothing.
		if (baseResp != null) {
            switch (baseResp.errCode) {
            case 0:
    			Toast.makeText(this.activity, "分享成功", Toast.LENGTH_LONG).show();
                break;
            case 1:
    			Toast.makeText(this.activity, "分享成功1", Toast.LENGTH_LONG).show();
                break;
            case 2:
    			Toast.makeText(this.activity, "分享成功1", Toast.LENGTH_LONG).show();
                break;
            }
        }
	}
	
	/**
	 * qqUi 分享接口
	 */
	class ShareUiListener implements IUiListener{

		/**
		 * Cancellation shows no toast and triggers no cleanup.
		 */
		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Object response) {
			// Only completion notifies the handler; ShareHandler reacts to any message by showing
			// a toast and clearing the share directory.
			handler.sendEmptyMessage(0);
		}

		/**
		 * Errors are ignored, so the picture files stay in the share directory.
		 */
		@Override
		public void onError(UiError error) {
		}
		
	}
	
}
