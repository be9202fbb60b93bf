/*
 * Base activity that fills the PageView callback interface with empty or default-valued methods,
 * so subclasses override only what they need, such as getData for request replies. The one shared
 * path is error reporting: SetReqErrorMsg stores the text in errorMsg and sends message 0 to
 * handler, an ErrorMessageHandler bound to this activity. AccountLinkingActivity uses the same
 * pair in its own getData.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;

public class BaseActivity extends Activity implements PageView
{
	/**
	 * Holds only the latest text: it is written just before each message 0 is sent, so a second
	 * write before the first message is handled replaces it.
	 */
	public String errorMsg;

	public Handler handler = new ErrorMessageHandler(this);

	@Override
	public byte[] setData(TztRequest request)
	{
		// Returns null, so no request body is built at this level.
		return null;
	}

	@Override
	public void getData(TztRequest request)
	{
	}

	@Override
	public void ResizePage(PageRect rect, String sTitle)
	{
	}

	@Override
	public void sendData(boolean send, boolean isBack, int nTimeOut)
	{
	}

	@Override
	public void initData()
	{
	}

	@Override
	public void BackPage()
	{
	}

	@Override
	public void createBackReq(boolean isSend)
	{
	}

	@Override
	public void createReq(boolean isSend)
	{
	}

	public View createPage(Activity activity, View m_pView, int nPageID, PageRect rect)
	{
		return null;
	}

	@Override
	public void setTitle()
	{
	}

	public void setToolBar()
	{
	}

	@Override
	public void onbtnClicked(ButtonEvent btn)
	{
	}

	@Override
	public View getM_pView()
	{
		return null;
	}

	public void setM_pView(View m_pView)
	{
	}

	@Override
	public int getPageType()
	{
		// 0 is the page type for every subclass that does not override this.
		return 0;
	}

	public void setType(int nType)
	{
	}

	public boolean isM_bHaveSending()
	{
		return false;
	}

	@Override
	public void setM_bHaveSending(boolean value)
	{
	}

	/**
	 * This one-argument form is separate from Activity's onKeyDown(int, KeyEvent), so the
	 * framework's key dispatch never reaches it.
	 */
	public boolean onKeyDown(int keyCode)
	{
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode)
	{
		return false;
	}

	@Override
	public void onResume()
	{
		// Activity requires the super call; without it the framework throws when the activity
		// resumes.
		super.onResume();
	}

	public void onInit()
	{
	}

	@Override
	public void repaint()
	{
	}

	@Override
	public void SetReqErrorMsg(String ErrorMsg, int ErrorNo, TztRequest request)
	{
		errorMsg = ErrorMsg;
		// Message.obtain takes a pooled message with what set to 0 and target set to handler.
		handler.sendMessage(Message.obtain(handler, 0));
	}

	@Override
	public void ChangePage(int Target, boolean flag)
	{
	}

	@Override
	public void DealDialogAction(int eventId, int which, String result)
	{
	}

	@Override
	public void CancelRefreshTimer()
	{
	}

	public void StartRefreshTimer(PageView pageView, int time)
	{
	}

	@Override
	public void setScrollMessage(String info)
	{
	}

	@Override
	public void setValueFormDialog(int col, String strValue, int index)
	{
	}

	public void setToolBar(String[][] funcNames)
	{
	}

	public void setScrollRect()
	{
	}

	@Override
	public void OpenMarket(int market)
	{
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
	}

	public ProgressBar m_ProgressBar;

	public void showErrorMessage(String showMsg, int delayTime)
	{
	}

	@Override
	public void startDialog(int eventId, String title, String msg, int time)
	{
	}
}
