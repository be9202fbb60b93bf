package com.weldevel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.elnoza.R;

import java.io.File;

/**
 * 头像选择：拍照或从相册选取，结果回到调用的Activity的onActivityResult
 */
public class ButtonEvent extends Dialog {
	/** 拍照的请求码 */
	public static final int REQUEST_CAMERA = 4;
	/** 相册的请求码 */
	public static final int REQUEST_ALBUM = 5;
	/** 拍照保存的文件 */
	public static final File CAMERA_FILE = new File(Environment.getExternalStorageDirectory(), "avatar_camera.jpg");

	final Activity activity;

	public ButtonEvent(Activity activity) {
		super(activity, R.style.diatztdialogthemelog);
		this.activity = activity;
		setContentView(R.layout.dialog_photo);
		getWindow().setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(true);
		View.OnClickListener listener = new PhotoChoiceClickListener(this);
		findViewById(R.id.photo_camera).setOnClickListener(listener);
		findViewById(R.id.photo_album).setOnClickListener(listener);
		findViewById(R.id.photo_cancel).setOnClickListener(listener);
	}

	void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(CAMERA_FILE));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}
}
