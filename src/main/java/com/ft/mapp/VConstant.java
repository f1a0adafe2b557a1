/*
 * Holds one shared integer constant, BIT_64_VERSION, set to 104.
 */
package com.ft.mapp;

public class VConstant {

    public static final int BIT_64_VERSION = 104;
}
