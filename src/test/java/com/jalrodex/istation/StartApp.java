package com.jalrodex.istation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

// The start (README's start command): Robolectric starts MainActivity as Android does, the 3 s
// start-up passes, and what the screen then shows is printed.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// setup() runs create, start and resume.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The 3 s start-up must pass in real time before the main looper runs the delayed show.
		Thread.sleep(3100);
		shadowOf(Looper.getMainLooper()).idle();

		ShadowWebView web = shadowOf(activity.m_XWalkView);
		System.out.println(activity.getString(R.string.app_name) + " started");
		System.out.println("launch image shown: " + (activity.m_imgView.getVisibility() == View.VISIBLE));
		System.out.println("web view visible: " + (activity.m_XWalkView.getVisibility() == View.VISIBLE));
		System.out.println("page loaded: " + web.getLastLoadedUrl());
		String func = activity.getString(R.string.func);
		// A missing bridge prints as null.
		System.out.println("bridge '" + func + "': " + web.getJavascriptInterface(func));
	}
}
