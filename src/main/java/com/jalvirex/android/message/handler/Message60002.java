package com.jalvirex.android.message.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.mobile.account.tools.EditPhotoView;

import java.io.File;

/**
 * 60002 拍照或从相册选取证件照：content的photo_type为"camera"时拍照，否则打开相册。
 * 照片在开户界面的onActivityResult中压缩，以60050消息交给H5页面。
 */
public class Message60002 implements IMessageHandler {
	public static final int REQUEST_PHOTO = 60002;
	private static final File CAMERA_FILE = new File(Environment.getExternalStorageDirectory(), "open_photo.jpg");

	@Override
	public String handlerMessage(Context context, AppMessage appMessage) {
		Intent intent;
		if ("camera".equals(appMessage.getContent().optString("photo_type"))) {
			EditPhotoView.cameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(CAMERA_FILE));
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		((Activity) context).startActivityForResult(intent, REQUEST_PHOTO);
		return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
	}

	/**
	 * 拍照或选图结果的文件路径
	 */
	public static String resultPath(Activity activity, Intent data) {
		if (data == null || data.getData() == null) {
			return CAMERA_FILE.exists() ? CAMERA_FILE.getAbsolutePath() : null;
		}
		Uri uri = data.getData();
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		String path = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return path;
	}
}
