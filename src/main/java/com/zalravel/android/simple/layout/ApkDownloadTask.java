/*
 * Downloads the file at launcher.url to a fixed path on external storage, in 1024-byte chunks, on
 * whichever thread runs it. It shares state with the launcher: it writes launcher.progress and
 * posts message 1 after each read, posts message 2 at end of stream, and stops early once
 * launcher.cancelled is set.
 */
package com.zalravel.android.simple.layout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadTask
    implements Runnable
{
    final ActionLauncher launcher;
    ApkDownloadTask(ActionLauncher launcher)
    {
        this.launcher = launcher;
    }
    @Override
    public void run()
    {
        try
        {
            HttpURLConnection conn = (HttpURLConnection)(new URL(launcher.url)).openConnection();
            conn.connect();
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            // mkdir creates only this last directory level, not any missing parent.
            File s = new File("/sdcard/updatekhapk/");
            if(!s.exists()) {
                s.mkdir();
            }
            File ApkFile = new File("/sdcard/updatekhapk/kh.apk");
            FileOutputStream fos;
            // If the output file cannot be opened, the stream and connection are released before
            // the exception is rethrown to the outer IOException handler.
            try
            {
                fos = new FileOutputStream(ApkFile);
            }
            catch(IOException e)
            {
                is.close();
                conn.disconnect();
                throw e;
            }

            byte buf[] = new byte[1024];
            int count = 0;
            do
            {
                int numread = is.read(buf);
                count += numread;
                // The float division keeps the percentage from truncating to zero: 512 of 2048
                // bytes gives 25.
                launcher.progress = (int)(((float)count / length) * 100F);
                launcher.handler.sendEmptyMessage(1);
                // Message 1 goes out before this check, so every read refreshes the bar, including
                // the last one; read returns -1 at end of stream.
                if(numread <= 0) {
                    launcher.handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(buf, 0, numread);
            } while(!launcher.cancelled);
            fos.close();
            is.close();
        }
        catch(MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch(IOException e1)
        {
            e1.printStackTrace();
        }
    }
}
