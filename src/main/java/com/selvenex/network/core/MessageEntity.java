/*
 * Carries a parsed server answer. code and msg have no setters here, so whatever builds the object
 * writes those fields directly. sourceData is transient, so serializers that honour the keyword
 * skip it, and it is filled only through setSourceData.
 */
package com.selvenex.network.core;

/**
 * The launcher server's answer: a code (200 is success) and a message, with the raw answer kept
 * beside it.
 */
public class MessageEntity {
    private int code;
    private String msg;
    private transient String sourceData;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }
}
