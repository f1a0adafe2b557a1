/*
 * Carries a payment string and body text, and can nest another OrderInfo under key.
 */
package com.galvovel.bean;

public class OrderInfo {
    private String alipaystr;
    private String body;
    /**
     * The type refers to itself, so a chain of orders ends where key is null.
     */
    private OrderInfo key;

    public String getAlipaystr() {
        return alipaystr;
    }

    public void setAlipaystr(String alipaystr) {
        this.alipaystr = alipaystr;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public OrderInfo getKey() {
        return key;
    }

    public void setKey(OrderInfo key) {
        this.key = key;
    }
}
