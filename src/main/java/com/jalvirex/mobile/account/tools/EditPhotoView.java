package com.jalvirex.mobile.account.tools;

import android.hardware.Camera;

/**
 * 开户拍照：记录照片所用的摄像头（前置摄像头的照片需镜像修正）
 */
public class EditPhotoView {
	/** Camera.CameraInfo.CAMERA_FACING_BACK 或 CAMERA_FACING_FRONT */
	public static int cameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
}
