package com.zalravel.android.simple.base;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.TztRequest;

import java.io.IOException;

/**
 * A page of the framework: PageLayout, FormBase, PageNavigator and the elnoza BaseActivity. Requests
 * are filled through setData and answered through getData; the rest is the page's life cycle.
 */
public interface PageView {
    byte[] setData(TztRequest request);

    void getData(TztRequest request) throws IOException;

    void ResizePage(PageRect rect, String title);

    void sendData(boolean flag1, boolean flag2, int direction);

    void initData();

    void BackPage();

    void createReq(boolean isTimer);

    void createBackReq(boolean isTimer);

    void setTitle();

    void onbtnClicked(ButtonEvent event);

    View getM_pView();

    int getPageType();

    void setM_bHaveSending(boolean sending);

    boolean onKeyUp(int keyCode);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onTouchEvent(MotionEvent event);

    void onResume();

    void repaint();

    void SetReqErrorMsg(String msg, int errorNo, TztRequest request);

    void ChangePage(int pageType, boolean flag);

    void DealDialogAction(int dialogId, int button, String value);

    void CancelRefreshTimer();

    void setScrollMessage(String message);

    void setValueFormDialog(int type, String value, int index);

    void OpenMarket(int market);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void startDialog(int dialogId, String title, String message, int buttons);
}
