/*
 * Set once in the constructor and never changed; only the result text has a getter.
 */
package com.galvovel.event;

/**
 * A payment's outcome text for the member screen's result dialog, and the pay channel it came from.
 */
public class PayResultEvent {
    private final String payRsult;
    private final String payType;

    public PayResultEvent(String payRsult, String payType) {
        this.payRsult = payRsult;
        this.payType = payType;
    }

    public String getPayRsult() {
        return payRsult;
    }
}
