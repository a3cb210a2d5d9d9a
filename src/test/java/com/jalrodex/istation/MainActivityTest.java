/*
 * Drives MainActivity through Robolectric and checks each bridge command and callback by what it
 * leaves behind: the script the web view last evaluated, the URL it last loaded, started
 * activities, notifications and files. A local HttpServer, started fresh for each test, serves
 * update packages and share logos, so downloads run over real HTTP. bridge calls the registered
 * interface as the page would. waitFor polls while running the main looper, so work posted back
 * from download threads reaches the view. Whole script strings are compared, so two identical
 * scripts in a row cannot be told apart.
 */
package com.jalrodex.istation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.jalrodex.istation.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

// Each job as Android runs it: Robolectric starts MainActivity from the manifest, and a test
// plays only the host's part (the page calling the bridge, the runtime, WeChat, a web server).
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> m_controller;
	private MainActivity m_activity;
	/**
	 * Shadow of the activity's XWalkView, which is a WebView here, so loads, scripts, history and
	 * lifecycle calls can be read back.
	 */
	private ShadowWebView m_web;
	private HttpServer m_server;

	@Before
	public void setUp() throws Exception {
		m_controller = Robolectric.buildActivity(MainActivity.class).setup();
		m_activity = m_controller.get();
		m_web = shadowOf(m_activity.m_XWalkView);
		// Port 0 lets the system pick a free port, which serverUrl reads back; backlog 0 takes the
		// system default.
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_server.start();
	}

	@After
	public void tearDown() {
		m_server.stop(0);
	}

	private String serverUrl(String path) {
		return "http://127.0.0.1:" + m_server.getAddress().getPort() + path;
	}

	/**
	 * Answers every request on path with status 200 and the fixed body; a path with no context
	 * gets the server's 404, which the update test counts on as a failed download.
	 */
	private void serve(String path, byte[] body) {
		m_server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	/**
	 * Fetches the object registered under the R.string.func name and calls dealFunc with a command
	 * and JSON text, then runs the main looper so work the command posted to the UI thread is done
	 * before anything is asserted.
	 */
	private void bridge(String func, String json) throws Exception {
		JsInterface bridge = (JsInterface) m_web.getJavascriptInterface(m_activity.getString(R.string.func));
		bridge.dealFunc(func, json);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 20 ms, about ten seconds, each running the main looper so results
		// from background threads are applied; the final assertTrue fails the test on timeout.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private void waitForScript(String script) throws InterruptedException {
		// Only the exact last script counts, so a script equal to the one already there matches at
		// once; callers run a different script in between to wait for a fresh one.
		waitFor(() -> script.equals(m_web.getLastEvaluatedJavascript()));
	}

	@Test
	public void startLoadsThePageWithTheBridgeAndShowsItAfterThreeSeconds() throws Exception {
		assertEquals(View.VISIBLE, m_activity.m_imgView.getVisibility());
		assertEquals(m_activity.getString(R.string.webPage), m_web.getLastLoadedUrl());
		assertTrue(m_web.getJavascriptInterface(m_activity.getString(R.string.func)) instanceof JsInterface);
		assertEquals(View.INVISIBLE, m_activity.m_XWalkView.getVisibility());
		// Created but neither started nor resumed, so its runtime is not ready yet when the delay
		// runs out.
		ActivityController<MainActivity> late = Robolectric.buildActivity(MainActivity.class).create();
		Thread.sleep(3100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, m_activity.m_XWalkView.getVisibility());
		// a runtime ready after the three seconds keeps the page shown
		assertEquals(View.VISIBLE, late.start().resume().get().m_XWalkView.getVisibility());
	}

	@Test
	public void alertShowsAToastAndIsConfirmedWhileConfirmIsLeftToTheView() {
		boolean[] confirmed = { false };
		// The receiver records whether the result was confirmed.
		JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
		WebChromeClient chrome = m_web.getWebChromeClient();
		// true means the alert is handled here, not by the view.
		assertTrue(chrome.onJsAlert(m_activity.m_XWalkView, "http://localhost:8080/", "hello", result));
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertTrue(confirmed[0]);
		// false leaves confirm to the view's default handling.
		assertFalse(chrome.onJsConfirm(m_activity.m_XWalkView, "http://localhost:8080/", "sure?", result));
	}

	@Test
	public void loadErrorShowsTheErrorPageWhoseButtonGoesBackPastRepeatedErrors() throws Exception {
		// The \A delimiter makes next() return the whole asset, so the check covers the entire
		// page.
		try (Scanner page = new Scanner(m_activity.getAssets().open("error.html"), "UTF-8")) {
			assertTrue(page.useDelimiter("\\A").next()
					.contains(m_activity.getString(R.string.func) + ".dealFunc('go_back'"));
		}
		WebViewClient client = m_web.getWebViewClient();
		// Two failures close together are expected to count together, so go_back steps back two
		// entries.
		client.onReceivedError(m_activity.m_XWalkView, -2, "unreachable", "http://localhost:8080/");
		client.onReceivedError(m_activity.m_XWalkView, -2, "unreachable", "http://localhost:8080/");
		assertEquals("file:///android_asset/error.html", m_web.getLastLoadedUrl());
		bridge("go_back", "");
		assertEquals("history.go(-2)", m_web.getLastEvaluatedJavascript());

		// After go_back and a 150 ms pause, one new failure counts alone, giving history.go(-1).
		Thread.sleep(150);
		client.onReceivedError(m_activity.m_XWalkView, -2, "unreachable", "http://localhost:8080/");
		bridge("go_back", "");
		assertEquals("history.go(-1)", m_web.getLastEvaluatedJavascript());
	}

	@Test
	public void backKeyGoesBackInHistoryAndWithNoneMovesTheAppToTheBackground() {
		m_web.pushEntryToHistory("http://localhost:8080/a");
		m_web.pushEntryToHistory("http://localhost:8080/b");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With an earlier entry, back goes there and reports the key handled.
		assertTrue(m_activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("http://localhost:8080/a", m_activity.m_XWalkView.getUrl());
		assertFalse(shadowOf(m_activity).isTaskMovedToBack());
		// With no earlier entry, back still returns true but moves the task to the background.
		assertTrue(m_activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(shadowOf(m_activity).isTaskMovedToBack());
	}

	@Test
	public void lifecycleReachesTheViewAndDestroyUnregistersTheReceiver() {
		assertTrue(m_web.wasOnResumeCalled());
		m_controller.pause();
		assertTrue(m_web.wasOnPauseCalled());
		m_controller.stop().destroy();
		assertTrue(m_web.wasDestroyCalled());
		// Sent after destroy: a receiver still registered would run the page's share callback, so
		// that script must not appear.
		m_activity.sendBroadcast(new Intent(m_activity.getString(R.string.wm_wechat_share_success)));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals("wechatShareCallBack()", m_web.getLastEvaluatedJavascript());
	}

	@Test
	public void delHistoryClearsTheHistory() throws Exception {
		m_web.pushEntryToHistory("http://localhost:8080/a");
		m_web.pushEntryToHistory("http://localhost:8080/b");
		bridge("del_history", "");
		assertTrue(m_web.wasClearHistoryCalled());
		assertFalse(m_activity.m_XWalkView.canGoBack());
	}

	@Test
	public void delCacheClearsTheCacheAndTellsThePage() throws Exception {
		bridge("del_cache", "");
		assertTrue(m_web.wasClearCacheCalled());
		assertEquals("iosAlert('缓存清除了')", m_web.getLastEvaluatedJavascript());
	}

	@Test
	public void getVersionGivesTheManifestsVersion() throws Exception {
		bridge("get_version", "");
		// Exact string compare, so key order and the manifest's 1 and 1.0 both matter.
		assertEquals("setVersionInfo({\"versionCode\":1,\"versionName\":\"1.0\"})",
				m_web.getLastEvaluatedJavascript());
	}

	@Test
	public void updateDownloadsWithProgressThenOpensTheInstaller() throws Exception {
		// Marks external storage mounted, since the package is saved under it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		byte[] apk = new byte[10000];
		// Values repeat only every 256 bytes, so a lost or shifted chunk changes the content
		// compared at the end.
		for (int i = 0; i < apk.length; i++)
			apk[i] = (byte) i;
		CountDownLatch halfway = new CountDownLatch(1);
		// Sends half, flushes, then holds until the test has seen the progress notification, so it
		// is checked mid-download; the 10 s await stops the handler hanging if it never comes.
		m_server.createContext("/istation.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(apk, 0, 5000);
				out.flush();
				halfway.await(10, TimeUnit.SECONDS);
				out.write(apk, 5000, 5000);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		NotificationManager notifications = (NotificationManager) m_activity
				.getSystemService(Context.NOTIFICATION_SERVICE);

		bridge("update", new JSONObject().put("url", serverUrl("/istation.apk"))
				.put("filename", "istation.apk").toString());
		waitFor(() -> shadowOf(notifications).getNotification(R.id.downLoadIcon) != null);
		halfway.countDown();
		waitFor(() -> shadowOf(m_activity).peekNextStartedActivity() != null);

		File file = new File(Environment.getExternalStorageDirectory(), "Download/istation.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		Intent install = shadowOf(m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		// The package-archive MIME type is what sends the file to the installer.
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void updateRefusesANameOutsideDownloadAndReportsAFailedDownload() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		serve("/istation.apk", new byte[] { 1, 2, 3 });
		// "../x" would leave Download for the storage root; the download must fail and write
		// nothing there.
		bridge("update", new JSONObject().put("url", serverUrl("/istation.apk"))
				.put("filename", "../x").toString());
		waitForScript("iosAlert('下载升级包失败')");
		assertFalse(new File(Environment.getExternalStorageDirectory(), "x").exists());

		bridge("del_cache", ""); // another script in between, so that the next alert is a new one
		// No context serves /missing.apk, so the server answers 404 and no installer starts.
		bridge("update", new JSONObject().put("url", serverUrl("/missing.apk"))
				.put("filename", "istation.apk").toString());
		waitForScript("iosAlert('下载升级包失败')");
		assertNull(shadowOf(m_activity).getNextStartedActivity());
	}

	@Test
	public void wechatShareSendsTheWebPageToAChatOrTheTimeline() throws Exception {
		String share = new JSONObject().put("url", "http://localhost:8080/news/1").put("title", "标题")
				.put("des", "描述").put("logo", serverUrl("/logo.png")).toString();
		// No com.tencent.mm package is installed yet, so the share stops at the not-installed
		// alert.
		bridge("wechat_share", new JSONObject(share).put("flag", "0").toString());
		waitForScript("iosAlert('您还未安装微信客户端')");

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// A package of that name is all isWXAppInstalled looks for.
		shadowOf(m_activity.getPackageManager()).installPackage(wechat);
		ByteArrayOutputStream logo = new ByteArrayOutputStream();
		// 400 wide in, 100 wide expected in the thumbnail, so the app scales the logo down.
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", logo);
		serve("/logo.png", logo.toByteArray());
		// Flag 0 gives scene 0 (WXSceneSession, a chat); flag 1 gives scene 1 (WXSceneTimeline).
		String[][] flagsAndScenes = { { "0", "0" }, { "1", "1" } };
		for (String[] flagAndScene : flagsAndScenes) {
			bridge("wechat_share", new JSONObject(share).put("flag", flagAndScene[0]).toString());
			waitFor(() -> shadowOf(m_activity).peekNextStartedActivity() != null);
			// Consuming the intent makes the next round wait for its own send.
			Intent sent = shadowOf(m_activity).getNextStartedActivity();
			assertEquals("com.tencent.mm", sent.getPackage());
			assertEquals(Integer.parseInt(flagAndScene[1]), sent.getIntExtra("scene", -1));
			assertEquals("标题", sent.getStringExtra("title"));
			assertEquals("描述", sent.getStringExtra("description"));
			assertEquals("http://localhost:8080/news/1", sent.getStringExtra("webpageUrl"));
			BufferedImage thumb = ImageIO.read(new ByteArrayInputStream(sent.getByteArrayExtra("thumbData")));
			assertEquals(100, thumb.getWidth());
		}
	}

	@Test
	public void successfulShareReportedByWeChatCallsThePagesCallback() {
		// errCode -2 is not ERR_OK, so WXEntryActivity finishes without broadcasting.
		Intent failed = new Intent(m_activity, WXEntryActivity.class).putExtra("errCode", -2);
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, failed).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(entry.isFinishing());
		assertNotEquals("wechatShareCallBack()", m_web.getLastEvaluatedJavascript());

		// errCode 0 is ERR_OK, so the broadcast makes the page's callback the last script.
		Intent ok = new Intent(m_activity, WXEntryActivity.class).putExtra("errCode", 0);
		Robolectric.buildActivity(WXEntryActivity.class, ok).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("wechatShareCallBack()", m_web.getLastEvaluatedJavascript());
	}
}
