// Stand-in for the Crosswalk runtime (org.xwalk.core): the answer to a page's dialog, handed on
// to the android.webkit.JsResult that the WebView waits on.
package org.xwalk.core;

import android.webkit.JsResult;

public class XWalkJavascriptResult {
	private final JsResult m_result;

	XWalkJavascriptResult(JsResult result) {
		m_result = result;
	}

	public void confirm() {
		m_result.confirm();
	}
}
