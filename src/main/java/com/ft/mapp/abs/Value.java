/*
 * Mutable holder for one public value of type T, initially null.
 */
package com.ft.mapp.abs;

public class Value<T> {
    public T val;
}
