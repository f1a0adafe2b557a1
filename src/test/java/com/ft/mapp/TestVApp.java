/*
 * Runs VApp's normal startup, then sets ButterKnife's DebouncingOnClickListener.enabled field to
 * true by reflection. The field is private and static, hence setAccessible and a null receiver. If
 * the field is not found, the application fails to start with IllegalStateException.
 */
package com.ft.mapp;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric's application for every test (found by the "Test" prefix): the app's own VApp, with
 * ButterKnife's static click debounce reset, since a test that ended right after a click leaves it
 * off (its re-enable is dropped with the looper's queue) and every bound click of later tests dead.
 */
public class TestVApp extends VApp {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
