// Stand-in for the Crosswalk runtime (org.xwalk.core): told of the view's failed loads.
package org.xwalk.core;

public class XWalkResourceClient {
	public XWalkResourceClient(XWalkView view) {
	}

	public void onReceivedLoadError(XWalkView view, int errorCode,
			String description, String failingUrl) {
	}
}
