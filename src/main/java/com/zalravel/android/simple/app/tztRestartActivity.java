/*
 * Restarts the main screen. onStart posts message 0 to a RestartHandler built with this activity.
 * dealRefresh sets the head page to 2004 in both MainActivity and AppUtils, starts MainActivity
 * with the extra restart set to "1", then finishes itself. onDestroy flushes the session log
 * before the activity goes.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.zalravel.android.simple.tool.Logger;

public class tztRestartActivity extends Activity
{

    /**
     * Created with the activity on the main thread, so it works on the main looper; onStart posts
     * message 0 to it.
     */
    private Handler handler = new RestartHandler(this);

    public void dealRefresh()
    {
        Logger.debug("tztRestartActivity", "dealRefresh()");
        if(AppSession.clientConfig.useAltHeadPage){
            MainActivity.m_nHeadPage = 2004;
            AppUtils.headPage = 2004;
        }else{
            MainActivity.m_nHeadPage = 2004;
            AppUtils.headPage = 2004;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("restart", "1");
        // finish() removes this activity, so the back stack goes from here straight to the new
        // MainActivity.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        AppSession.getInstance().flushLog();
        super.onDestroy();
    }

    @Override
    protected void onStart()
    {
        Logger.debug("tztRestartActivity", "onStart()");
        // sendMessage only queues the message; the handler processes it after onStart has
        // returned.
        handler.sendMessage(Message.obtain(handler, 0));
        super.onStart();
    }

    public static String m_pZhishu[][];
}
