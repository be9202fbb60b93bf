/*
 * Helpers for camera photos: decoding files or byte arrays at a reduced sample size, correcting
 * rotation and front-camera mirroring, scaling, stamping a watermark and writing JPEG output. The
 * save path runs from saveBitmap(context, ...) through saveWaterMark into
 * qualityCompressAndSaveBitmap. That last step lowers JPEG quality until the bytes fit a size
 * limit taken from config. Several methods recycle the bitmap they are given, so callers must not
 * use it afterwards. The byte-array decoder reads the static EditPhotoView.cameraType to decide
 * whether to mirror the image.
 */
package com.jalvirex.mobile.account.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.Log;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.util.ResourceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class PictureUtils {
	/**
	 * JPEG quality used only by bitmapToString.
	 */
	private static final int compressVal = 75;

	/**
	 * 将图片转为JPEG格式的Base64字符串
	 * 
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, compressVal, out);
		// Base64.DEFAULT inserts line breaks into the encoded output.
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * 计算压缩率,先读取图片尺寸
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		// Relies on outWidth and outHeight already being filled by a bounds-only decode, as both
		// getSmallBitmap methods do first.
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Example: a 4000 by 3000 image with a 1000 by 1000 target gives ratios 4 and 3, so 3 is
		// returned; an image within the target in both sizes keeps 1.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 删除本地对应文件
	 * 
	 * @param path
	 * @return
	 */
	public static boolean deleteTempFile(String path) {
		File file = new File(path);
		// Returns true when the file is already absent or was deleted, and false only when an
		// existing file could not be removed.
		if (file == null || !file.exists() || file.delete()) {
			return true;
		}
		return false;
	}

	public static int getBitmapDegree(String imagePath) {
		int degree = 0;
		try {
			// Any orientation other than the three plain rotations, including a flipped one or a
			// missing tag, yields 0, as does a read error.
			ExifInterface exifInterface = new ExifInterface(imagePath);
			int attributeInt = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// 判断图片是否顺时针旋转了一定的角度 画面自行调整
			if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90)
				degree = 90;
			else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180)
				degree = 180;
			else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270)
				degree = 270;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 获取文件扩展名
	 * 
	 * @param filename
	 * @return
	 */
	public static String getExtensionName(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			// The dot must exist and not be the last character: "a.jpg" gives "jpg", while
			// "photo", "photo.", an empty string and null come back unchanged.
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	/**
	 * 
	 * 根据给定的宽和高进行拍摄图片压缩
	 * 
	 * @param filePath
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap getSmallBitmap(String filePath, int reqWidth,
			int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight without allocating pixels; the second
		// pass decodes with the computed sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// 计算压缩率
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		// 使用压缩率解析bitmap
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 从字节数组中获取图片并根据给定的宽和高进行压缩
	 * 
	 * @param bytes
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap getSmallBitmap(byte[] bytes, int reqWidth,
			int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		// 计算压缩率
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
				options);
		//前置摄像头修正镜像问题
		if (EditPhotoView.cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			Matrix matrix = new Matrix();
			matrix.postScale(-1, 1);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);
		}
		return bitmap;
	}

	/**
	 * 质量压缩,并存储到本地
	 * @param image
	 * @param maxSize 图片最大阈值(KB)
	 * @param param 保存目录与文件名
	 * @return
	 */
	public static String qualityCompressAndSaveBitmap(Bitmap image, final int maxSize, String... param) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality starts at 100 and drops by 10 per pass while the JPEG exceeds maxSize KB; for
		// maxSize 200 the loop stops at the first quality whose output is at most 204800 bytes.
		int options = 100;
		FileOutputStream fileOuputStream = null;

		try {
			image.compress(Bitmap.CompressFormat.JPEG, options, out);
			Log.e("asos", String.format("当前图片大小为:%sKB图片最大阈值为%sKB", out.toByteArray().length / 1024, maxSize + " "));
			while (out.toByteArray().length > maxSize * 1024) {
				Log.e("asos", "达到阈值,触发质量压缩");
				options -= 10;
				out.reset();
				image.compress(Bitmap.CompressFormat.JPEG, options, out);
				Log.e("asos", "质量压缩后:" + out.toByteArray().length / 1024 + "kb");
			}
			Log.e("asos", "final quality == " + options);

			// param[0] is the directory and param[1] the file name; with fewer than two entries
			// the exception is caught below and null is returned.
			File backUpFile = new File(param[0], param[1]);
			File file = backUpFile.getParentFile();
			if (!file.exists()) {
				// mkdir creates only the last directory level, so the directory above it must
				// already exist.
				file.mkdir();
			}
			if (!backUpFile.exists()) {
				backUpFile.createNewFile();
			}
			fileOuputStream = new FileOutputStream(backUpFile);
			out.writeTo(fileOuputStream);
			String imgPath = backUpFile.getAbsolutePath();
			// On success the absolute path is returned; any exception falls through to the null at
			// the end.
			return imgPath;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				out.flush();
				out.close();
				if (image != null) {
					// The input bitmap is recycled on success and on failure alike.
					image.recycle();
				}
				if (fileOuputStream != null) {
					fileOuputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree, boolean isRecycle){
		Bitmap returnBm = null;
		// Any multiple of 360, including 0 and -360, returns the same bitmap untouched and never
		// recycles it.
		if(rotateDegree % 360 != 0){
			// 根据旋转角度，生成旋转矩阵
			int workingWidth = bitmap.getWidth();
			int workingHeight = bitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postRotate(rotateDegree);
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bitmap, 0, 0, workingWidth, workingHeight, matrix, true);
			// createBitmap may return the source itself, so the source is recycled only when a
			// distinct bitmap was made.
			if(isRecycle && returnBm != bitmap){
				bitmap.recycle();
			}
		}else{
			returnBm = bitmap;
		}
		return returnBm;
	}
	
	public static Bitmap rotateBitmapByDegree(Bitmap bm, final int orientationDegree) {

		Matrix m = new Matrix();
		m.postRotate(orientationDegree);
		Bitmap newBm = null;
			// If the rotated copy cannot be allocated, the OutOfMemoryError is swallowed and the
			// unrotated input is returned; otherwise the input is recycled.
			try {
				newBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			} catch (OutOfMemoryError ex) {

			}
		
		if (newBm == null) {
			newBm = bm;
		}
		if(bm != newBm) {
			bm.recycle();
		}
		return newBm;
	}

	/**
	 * 添加水印后根据bitmap保存图片至本地
	 * 
	 * @param context
	 * @param photoBmp
	 * @param param 保存目录与文件名
	 * @return
	 */
	public static String saveBitmap(Context context, Bitmap photoBmp,
			String... param) {
		Bitmap waterMarkImg = BitmapFactory.decodeResource(
				context.getResources(), ResourceUtil.getResourceID(context,
						"drawable", "fxc_kh_watermark"));

		// The watermark is scaled to a fifth of the photo width: a 1000 pixel wide photo and a 250
		// pixel watermark give scale 0.8, a 200 pixel mark.
		float scale = (float) photoBmp.getWidth() * 0.2f
				/ waterMarkImg.getWidth();
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		waterMarkImg = Bitmap.createBitmap(waterMarkImg, 0, 0,
				waterMarkImg.getWidth(), waterMarkImg.getHeight(), m, true);
		photoBmp = PictureUtils.saveWaterMark(photoBmp, waterMarkImg);
		waterMarkImg.recycle();
		ConfigManager instance = ConfigManager.getInstance(context);
		String systemConfigValue = instance.getSystemConfigValue("IMG_SIZE");
		// IMG_SIZE must hold an integer number of KB; parseInt throws on anything else.
		int maxSize = Integer.parseInt(systemConfigValue);
		return PictureUtils.qualityCompressAndSaveBitmap(photoBmp, maxSize,
				param);

	}

	public static String saveBitmap(Bitmap image, String targetPath) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FileOutputStream fileOuputStream = null;
		try {
			// Writes at quality 100 with no size limit; the parent directory is created one level
			// at most, and the input bitmap is recycled either way.
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);
			File backUpFile = new File(targetPath);
			File file = backUpFile.getParentFile();
			if (!file.exists()) {
				file.mkdir();
			}
			if (!backUpFile.exists()) {
				backUpFile.createNewFile();
			}
			fileOuputStream = new FileOutputStream(backUpFile);
			out.writeTo(fileOuputStream);
			String imgPath = backUpFile.getAbsolutePath();
			return imgPath;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				out.flush();
				out.close();
				if (image != null) {
					image.recycle();
				}
				if (fileOuputStream != null) {
					fileOuputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 添加水印
	 * @param backgroundBmp
	 * @param waterMarkImg
	 * @return
	 */
	private static Bitmap saveWaterMark(Bitmap backgroundBmp,
			Bitmap waterMarkImg) {
		Bitmap newBmp = null;
		// A null background gives null without any drawing.
		if (backgroundBmp != null) {
			newBmp = Bitmap.createBitmap(backgroundBmp.getWidth(),
					backgroundBmp.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(newBmp);
			cv.drawBitmap(backgroundBmp, 0, 0, null);// 在0，0坐标开始画入src
			// The mark sits 5 pixels in from the top-left corner, over the copied photo.
			cv.drawBitmap(waterMarkImg, 5, 5, null);// 在src的左上角画入水印
			cv.save(Canvas.ALL_SAVE_FLAG);// 保存
			cv.restore();// 存储
		}
		return newBmp;
	}

	/**
	 * 图片等比缩放
	 * @param bb
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap zoomBitmap(Bitmap bb, int newWidth, int newHeight) {
		// 获得图片的宽高
		int width = bb.getWidth();
		int height = bb.getHeight();
		// 计算缩放比例
		float scale;
		Matrix matrix = new Matrix();
		float aspectRatio = (float) width / (float) height;
		// Landscape or square images scale by width and portrait ones by height, keeping the
		// aspect ratio: 800 by 600 with newWidth 400 gives 400 by 300, and 600 by 800 with
		// newHeight 400 gives 300 by 400.
		if (aspectRatio >= 1.0f)// 横图按宽度缩放
		{
			scale = ((float) newWidth) / width;
		} else
			// 竖图按高度缩放
		{
			scale = ((float) newHeight) / height;
		}

		matrix.postScale(scale, scale);
		// 得到新的图片
		return Bitmap.createBitmap(bb, 0, 0, width, height, matrix, true);
	}

}
