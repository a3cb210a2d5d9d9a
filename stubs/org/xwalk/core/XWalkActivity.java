// Stand-in for the Crosswalk runtime (org.xwalk.core), which no registry serves: the runtime is
// taken as ready once onCreate has set the content view, at the first onResume.
package org.xwalk.core;

import android.app.Activity;

public abstract class XWalkActivity extends Activity {
	private boolean m_ready = false;

	protected abstract void onXWalkReady();

	@Override
	protected void onResume() {
		super.onResume();
		if (!m_ready) {
			m_ready = true;
			onXWalkReady();
		}
	}
}
