/*
 * Implements the virtual engine's component hooks with empty bodies, so each activity and
 * application lifecycle callback does nothing and invokeFromAnyWhere returns null. It also offers
 * static helpers that read the default display's size through WindowManager. getScreenWidth and
 * getScreenHeight both pass a null Point to getScreenSize, which then allocates a fresh one on
 * each call.
 */
package com.ft.mapp.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.WindowManager;

import com.fun.vbox.client.hook.delegate.ComponentDelegate;

public class MyComponentDelegate implements ComponentDelegate {

	@Override
	public void beforeActivityCreate(Activity activity) {

	}

	@Override
	public void afterActivityCreate(Activity activity) {

	}

	@Override
	public void beforeActivityResume(Activity activity) {

	}

	@Override
	public void afterActivityResume(Activity activity) {

	}

	@Override
	public void beforeActivityPause(Activity activity) {
		
	}

	@Override
	public void afterActivityPause(Activity activity) {
		
	}

	@Override
	public void beforeActivityDestroy(Activity activity) {
		
	}

	@Override
	public void afterActivityDestroy(Activity activity) {
		
	}

	@Override
	public void beforeApplicationCreate(String packageName, String processName, Application application) {
		
	}

	@Override
	public void afterApplicationCreate(String packageName, String processName, Application application) {

	}

	@Override
	public void beforeStartApplication(String packageName, String processName, Context context) {

	}

	/**
	 * Ignores the incoming bundle, so callers never get reply data back.
	 */
	@Override
	public Bundle invokeFromAnyWhere(Bundle bundle) {
		return null;
	}

	/**
	 * Width in pixels taken from the default display's reported size.
	 */
	public static int getScreenWidth(Context context) {
		return getScreenSize(context, null).x;
	}
	
	/**
	 * 默认显示屏可用区域的高
	 */
	public static int getScreenHeight(Context context) {
		return getScreenSize(context, null).y;
	}
	
	/**
	 * Fills the caller's Point when one is given, so it can be reused across calls; with null, a
	 * new Point is created. Display.getSize may exclude system decoration areas.
	 */
	public static Point getScreenSize(Context context, Point screenSize) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if(screenSize == null) {
			screenSize = new Point();
		}
		wm.getDefaultDisplay().getSize(screenSize);
		return screenSize;
	}
}
