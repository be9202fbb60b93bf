/*
 * Packs the arguments of one WebFormView.downloadFile call so the download can be handed to a
 * thread or executor and run later; a failure turns into an error dialog followed by a step back.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.base.PageView;

import java.io.File;

class DownloadRunnable
    implements Runnable
{

    final WebFormView webForm;
    private final PageView pageView;
    private final String url;
    private final String dir;
    private final File file;
    private final String name;
    private final String mode;

    DownloadRunnable(WebFormView webForm, PageView pageview, String s, String s1, File file, String s2, String s3)
    {
        this.webForm = webForm;
        pageView = pageview;
        url = s;
        dir = s1;
        this.file = file;
        name = s2;
        mode = s3;
        
    }

    @Override
    public void run()
    {
        try
        {
            webForm.downloadFile(pageView, url, dir, file, name, mode);
        }
        catch(Exception e)
        {
            // Any exception from the download, checked or not, shows dialog 941 with an empty
            // title and a fixed message, then calls BackPage.
            webForm.startDialog(941, "", "\u6587\u4EF6\u4E0D\u5B58\u5728\u6216\u4E0B\u8F7D\u5931\u8D25\uFF01", 1);
            webForm.BackPage();
        }
            return;
    }

}
