package com.galvovel.event;

/**
 * Posted on the RxBus after the private album's password was changed; the album menu finishes on it.
 */
public class SafeBoxPassModifyEvent {
}
