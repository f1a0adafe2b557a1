/*
 * Single-method callback that receives one value of type T.
 */
package com.ft.mapp.abs;

public interface Callback<T> {
    public void callback(T obj);
}
