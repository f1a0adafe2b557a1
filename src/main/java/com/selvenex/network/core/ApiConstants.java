/*
 * Only constants: the keys under which request parameters are put.
 */
package com.selvenex.network.core;

public class ApiConstants {

    /**
     * Request parameter names. PATH is taken out of the parameters before they are signed; it
     * names the endpoint.
     */
    public static class Params {
        public static final String PATH = "path";
        public static final String TIMESTAMP = "timestamp";
    }
}
