// Stand-in for the Crosswalk runtime (org.xwalk.core), a web runtime that no registry serves:
// the view hands its work on to android.webkit.WebView.
package org.xwalk.core;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Unlike Crosswalk's view, which is not a WebView, this stub extends WebView. load ignores its
 * content argument and loads the URL, and onHide, onShow and onDestroy become onPause, onResume
 * and destroy.
 */
public class XWalkView extends WebView {
	public XWalkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(String url, String content) {
		loadUrl(url);
	}

	public void setUIClient(final XWalkUIClient client) {
		setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return dialog(XWalkUIClient.JavascriptMessageType.JAVASCRIPT_ALERT, url, message, null, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				return dialog(XWalkUIClient.JavascriptMessageType.JAVASCRIPT_CONFIRM, url, message, null, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
					JsPromptResult result) {
				return dialog(XWalkUIClient.JavascriptMessageType.JAVASCRIPT_PROMPT, url, message, defaultValue, result);
			}

			private boolean dialog(XWalkUIClient.JavascriptMessageType type, String url, String message,
					String defaultValue, JsResult result) {
				return client.onJavascriptModalDialog(XWalkView.this, type, url, message, defaultValue,
						new XWalkJavascriptResult(result));
			}
		});
	}

	public void setResourceClient(final XWalkResourceClient client) {
		setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				client.onReceivedLoadError(XWalkView.this, errorCode, description, failingUrl);
			}
		});
	}

	public XWalkNavigationHistory getNavigationHistory() {
		return new XWalkNavigationHistory(this);
	}

	public void onHide() {
		onPause();
	}

	public void onShow() {
		onResume();
	}

	public void onDestroy() {
		destroy();
	}

	// Activity results and new intents are the runtime's own business: a WebView has nothing to do with them.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}
}
