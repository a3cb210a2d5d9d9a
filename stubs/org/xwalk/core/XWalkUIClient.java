// Stand-in for the Crosswalk runtime (org.xwalk.core): receives the page's alert, confirm and
// prompt dialogs; returning false leaves a dialog to the WebView's default handling.
package org.xwalk.core;

public class XWalkUIClient {
	public enum JavascriptMessageType {
		JAVASCRIPT_ALERT, JAVASCRIPT_CONFIRM, JAVASCRIPT_PROMPT
	}

	public XWalkUIClient(XWalkView view) {
	}

	public boolean onJavascriptModalDialog(XWalkView view,
			JavascriptMessageType type, String url, String message,
			String defaultValue, XWalkJavascriptResult result) {
		return false;
	}
}
