/*
 * Downloads an update package to external storage while showing its progress, then launches the
 * installer. onCreate binds the views and starts a background DownloadThread. The thread reads
 * from AppSession's updateAddress in 1 KB chunks. It posts what=1 progress messages to a
 * ProgressHandler on the main thread, and what=2 when the stream ends. The handler updates the bar
 * and then calls installApk. cancel sets a flag that the loop checks after each chunk.
 */
package com.weldevel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnoza.R;
import com.zalravel.android.simple.app.AppSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadDialog extends Dialog {
	
	private int progress;
	
	ProgressBar progressBar;
	private AppSession appSettings = AppSession.getInstance(); 
	TextView messageView;
	
	private String downloadDir;
	private String fileName = "elnoza.apk";
	/**
	 * Written by cancel on the UI thread and read by the download thread, hence volatile.
	 */
	private volatile boolean cancelled = false;
	/**
	 * Created together with the dialog, so it runs on the constructing thread's looper; the
	 * download thread only posts messages to it.
	 */
	private Handler handler = new ProgressHandler(this);
	private Activity activity;
	public DownloadDialog(Context context) {
		super(context, R.style.diatztdialogthemelog);
		// The context must be an Activity, which is needed for the window metrics and for starting
		// the installer.
		activity = (Activity)context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = dm.widthPixels;
        this.getWindow().setAttributes(params);
		
        setCancelable(true);
        setCanceledOnTouchOutside(false);
      
	}

	@Override
	public void cancel() {
		cancelled = true;
		super.cancel();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_download);
		initViews();
	}
	
	private void initViews() {
		progressBar = (ProgressBar) getWindow().findViewById(R.id.progress);
		messageView = (TextView) getWindow().findViewById(R.id.message);
		
		startDownload();
	}
	
	private void startDownload() {
		DownloadThread downloadThread = new DownloadThread();
		downloadThread.start();
	}
	
	/**
	 * Called from ProgressHandler once the stream ends. If the file is missing, nothing happens.
	 */
	final void installApk(){
		File file = new File(downloadDir, fileName);
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://"
					+ file.toString()),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
			// Ends the app's own process right after the installer activity is started.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private class DownloadThread extends Thread {
		
		@Override
		public void run() {
			URL url;
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// When external storage is not mounted, nothing is downloaded and the dialog
				// simply dismisses.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String sdPath = Environment.getExternalStorageDirectory() + "/";
					downloadDir =  sdPath + "download";
					url = new URL(appSettings.updateAddress);

			        conn = (HttpURLConnection) url.openConnection();
			        conn.connect();
			        // Total size reported by the server, used as the divisor for the percentage
			        // below.
			        int length = conn.getContentLength();
			        is = conn.getInputStream();

			        File file = new File(downloadDir);
			        if(!file.exists()){
			            file.mkdir();
			        }
			        File apkFile = new File(downloadDir, fileName);
			        fos = new FileOutputStream(apkFile);
			        int count = 0;
			        byte buf[] = new byte[1024];

			        do{   
			            int numread = is.read(buf);
			            count += numread;
			            // Percentage of bytes received so far; for example, 51200 of 204800 bytes
			            // gives 25.
			            progress =(int) (((float) count / length) * 100);


			            //更新进度
			            Message m = new Message();
			            // Sent as a string; ProgressHandler turns it back into a number with
			            // Integer.parseInt.
			            m.obj = ""+progress;
			            m.what = 1;
			            handler.sendMessage(m);
			            
			            // read returns -1 at the end of the stream, and only then is the install
			            // message posted, so a loop stopped by cancel never installs.
			            if(numread <= 0){   
			            	handler.sendEmptyMessage(2);
			                break;
			            }
			            fos.write(buf,0,numread);
			        } while(!cancelled);


			        fos.close();
			        is.close();
				}		        
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			// Runs after success, after caught IO errors and after cancellation, closing the
			// dialog from the worker thread.
			dismiss();
		}
		
	}
}
