// Stand-in for the Crosswalk runtime (org.xwalk.core): the navigation history of an XWalkView,
// kept by the android.webkit.WebView under it.
package org.xwalk.core;

public class XWalkNavigationHistory {
	public enum Direction {
		BACKWARD, FORWARD
	}

	private final XWalkView m_view;

	XWalkNavigationHistory(XWalkView view) {
		m_view = view;
	}

	public boolean canGoBack() {
		return m_view.canGoBack();
	}

	public void navigate(Direction direction, int steps) {
		m_view.goBackOrForward(direction == Direction.BACKWARD ? -steps : steps);
	}

	public void clear() {
		m_view.clearHistory();
	}
}
