package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.ProgressBar;

import java.io.File;

/**
 * 开户 (command 10073): asks whether to download the account-opening program from url (the
 * command's parameter), downloads it to /sdcard/updatekhapk/kh.apk with a progress dialog that
 * can be cancelled, and hands the file to the installer.
 */
public class ActionLauncher {
	public Activity activity;
	public String url;
	public int progress = 0;
	public boolean cancelled = false;
	public Handler handler;
	public ProgressBar progressBar;
	public AlertDialog progressDialog;

	public ActionLauncher(Activity activity, Object param) {
		this.activity = activity;
		this.url = param == null ? "" : param.toString();
		this.handler = new ProgressHandler(this);
	}

	public void launch() {
		new AlertDialog.Builder(activity).setTitle("开户")
				.setMessage("是否下载开户程序?")
				.setPositiveButton("确定", new ConfirmClickListener(this, url))
				.setNegativeButton("取消", new DismissClickListener(this)).show();
	}

	/** Downloads the program from address. */
	public void installApk(String address) {
		url = address;
		cancelled = false;
		progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressDialog = new AlertDialog.Builder(activity).setTitle("正在下载").setView(progressBar)
				.setNegativeButton("取消", new CancelClickListener(this)).show();
		new Thread(new ApkDownloadTask(this)).start();
	}

	/** The download is complete: the installer opens the file. */
	public void onDownloadFinished() {
		if (cancelled) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File("/sdcard/updatekhapk/kh.apk")),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
