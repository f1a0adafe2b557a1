/*
 * Generic view contract exposing its Context, Activity and a presenter setter.
 */
package com.ft.mapp.abs;

import android.app.Activity;
import android.content.Context;

public interface BaseView<T> {
	
	Context getContext();

    Activity getActivity();

	void setPresenter(T presenter);
}
