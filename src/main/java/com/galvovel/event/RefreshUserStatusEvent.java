package com.galvovel.event;

/**
 * Posted when the login or membership changed; screens fetch the user again.
 */
public class RefreshUserStatusEvent {
}
