/*
 * Presenter contract whose only operation, start, takes no arguments.
 */
package com.ft.mapp.abs;

public interface BasePresenter {
	
	public void start();

}
