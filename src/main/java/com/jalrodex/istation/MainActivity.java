/*
 * Hosts the page in an XWalkView and keeps it hidden behind a launch image until a 3-second timer
 * sends INIT_COMPLETED to m_handler. Once the runtime is ready, onXWalkReady installs the resource
 * and UI clients, exposes JsInterface to the page and loads the start page. m_handler also
 * receives failure messages from AppFileDownUtils. A broadcast receiver forwards the share-success
 * action to the page. b_view_ready and b_init_completed record which of the two startup events has
 * happened, since they can arrive in either order.
 */
package com.jalrodex.istation;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Date;

import org.xwalk.core.XWalkActivity;
import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class MainActivity extends XWalkActivity {
	/**
	 * Set at the end of onXWalkReady; onPause and onResume check it so they don't touch the view
	 * before the runtime is ready.
	 */
	boolean b_view_ready = false;
	boolean b_init_completed = false;

	public class MyUIClient extends XWalkUIClient {
		public MyUIClient(XWalkView view) {
			super(view);
		}

		@Override
		public boolean onJavascriptModalDialog(XWalkView view,
				JavascriptMessageType type, String url, String message,
				String defaultValue, XWalkJavascriptResult result) {
			// show alerts as toasts instead of dialogs
			boolean returnValue = false;
			// Alerts become toasts, and confirm() completes the dialog so the script continues;
			// every other dialog type gets the default handling.
			if (type.equals(JavascriptMessageType.JAVASCRIPT_ALERT)) {

				Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT)
						.show();
				result.confirm();
				returnValue = true;

			} else {
				returnValue = super.onJavascriptModalDialog(view, type, url,
						message, defaultValue, result);
			}

			return returnValue;

		}
	}

	public class MyResourceClient extends XWalkResourceClient {
		/**
		 * Time in milliseconds of the previous load error; starting at 0 means the first error
		 * never counts as a repeat.
		 */
		Long m_lasttime = 0L;
		int m_page_repeat = 0;

		public MyResourceClient(XWalkView view) {
			super(view);
		}

		@Override
		public void onReceivedLoadError(XWalkView view, int errorCode,
				String description, String failingUrl) {
			Date time = new Date();
			Long curTime = time.getTime();
			// Errors less than 100 ms apart are counted. Each one loads error.html, so the count
			// tracks the extra history entries.
			if (curTime - m_lasttime < 100)
				m_page_repeat++;

			m_lasttime = curTime;

			view.load("file:///android_asset/error.html", null);
		}

		public void goBack() {
			// With m_page_repeat at 2, this runs history.go(-3) and resets the count; with no
			// repeats it goes back one entry.
			if (m_page_repeat > 0) {
				m_page_repeat++;
				String str = "history.go(-" + m_page_repeat + ")";
				m_XWalkView.evaluateJavascript(str, null);
				m_page_repeat = 0;
			} else
				m_XWalkView.evaluateJavascript("history.go(-1)", null);
		}
	}

	private static final int INIT_COMPLETED = 0;
	private static final int UPDATE_FAILURE = 1;

	XWalkView m_XWalkView;
	ImageView m_imgView;
	MyResourceClient m_Resource;
	BroadcastReceiver m_receiver;
	IntentFilter m_intentFilter;

	@SuppressLint("HandlerLeak")
	public Handler m_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows the view after the timer. b_init_completed stops onXWalkReady from hiding the
			// view if the runtime becomes ready later.
			case INIT_COMPLETED:
				m_XWalkView.setVisibility(View.VISIBLE);
				b_init_completed = true;
				break;
			// Falls through into default, which only breaks.
			case UPDATE_FAILURE:
				m_XWalkView.evaluateJavascript("iosAlert('下载升级包失败')", null);
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The timer starts before the layout is set; the handler only touches m_XWalkView after
		// the 3-second delay.
		Start();
		setContentView(R.layout.activity_main);
		m_XWalkView = (XWalkView) findViewById(R.id.webView1);
		m_imgView = (ImageView) findViewById(R.id.launch_img);

		m_receiver = new MyBroadcastReceiver(this);
		m_intentFilter = new IntentFilter();
		m_intentFilter.addAction(getString(R.string.wm_wechat_share_success));
		// Registered here and unregistered in onDestroy before super.onDestroy runs.
		registerReceiver(m_receiver, m_intentFilter);
	}

	public class MyBroadcastReceiver extends BroadcastReceiver {
		MainActivity m_view;

		public MyBroadcastReceiver(MainActivity view) {
			m_view = view;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Compares against the same resource string the filter uses; on a match the page's
			// wechatShareCallBack is called.
			if (intent.getAction().equals(
					getString(R.string.wm_wechat_share_success))) {
				m_view.m_XWalkView.evaluateJavascript("wechatShareCallBack()",
						null);
			}

		}
	}

	public void Start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = INIT_COMPLETED;
				m_handler.sendMessage(msg);
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back steps one entry through the view's history. At the start of the history the
			// task moves to the background instead of finishing, and the key is consumed in both
			// cases.
			if (m_XWalkView.getNavigationHistory().canGoBack()) {
				m_XWalkView.getNavigationHistory().navigate(
						XWalkNavigationHistory.Direction.BACKWARD, 1);
			} else {
				moveTaskToBack(true);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (b_view_ready && m_XWalkView != null) {
			m_XWalkView.pauseTimers();
			m_XWalkView.onHide();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (b_view_ready && m_XWalkView != null) {
			m_XWalkView.resumeTimers();
			m_XWalkView.onShow();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(m_receiver);
		super.onDestroy();
		if (m_XWalkView != null) {
			m_XWalkView.onDestroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (m_XWalkView != null) {
			m_XWalkView.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (m_XWalkView != null) {
			m_XWalkView.onNewIntent(intent);
		}
	}

	@Override
	protected void onXWalkReady() {

		m_Resource = new MyResourceClient(m_XWalkView);
		m_XWalkView.setResourceClient(m_Resource);
		m_XWalkView.setUIClient(new MyUIClient(m_XWalkView));
		// The resource string R.string.func names the JavaScript global through which the page
		// calls dealFunc.
		m_XWalkView.addJavascriptInterface(new JsInterface(this),
				getString(R.string.func));
		m_XWalkView.load(getString(R.string.webPage), null);
		// If the timer has already fired, the view stays visible; otherwise it stays hidden until
		// INIT_COMPLETED.
		if (!b_init_completed)
			m_XWalkView.setVisibility(View.INVISIBLE);
		b_view_ready = true;
	}
}
