package com.weldevel.view;

import static com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailQuoteTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.MainActivityTest;
import com.zalravel.android.simple.layout.hkstocktong.QuotationView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/** The update: the version check (action 2) offers a newer version, 确定 downloads it and asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		MainActivity activity = MainActivityTest.startToMainPage();
		Path data = folder.getRoot().toPath();
		try (Stream<Path> files = Files.walk(new File("stubs/standin/data").toPath())) {
			for (Path f : (Iterable<Path>) files::iterator)
				Files.copy(f, data.resolve(new File("stubs/standin/data").toPath().relativize(f)), StandardCopyOption.REPLACE_EXISTING);
		}
		StandInServer server = new StandInServer(data.toString());
		int http = server.listenHttp(0);
		Files.write(data.resolve("version.txt"), ("9.9.9|http://127.0.0.1:" + http + "/www/ad.png|\u65b0\u7248\u672c|\n").getBytes("UTF-8"));
		AppUtils.jyConnection = new TztNetWork.RequestConnection(RuntimeEnvironment.getApplication(), "127.0.0.1",
				String.valueOf(server.listen(0)), 0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage
		QuotationView.closeLinks(1); // as the web page asks
		MainActivityTest.settle(1500);
		while (shadowOf(activity).getNextStartedActivity() != null)
			; // the guide and login of the first start
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a"); // 确定
		int text = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(com.elnoza.R.id.message)).getCurrentTextColor();
		assertTrue(Integer.toHexString(text), android.graphics.Color.red(text) < 0x80); // 正在下载 readable on the dialog's white
		Intent install = null;
		for (int i = 0; i < 100 && install == null; i++) {
			MainActivityTest.settle(20);
			install = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals("application/vnd.android.package-archive", install.getType());
		server.stop();
	}
}
