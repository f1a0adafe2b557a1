package com.galvovel.event;

/**
 * Posted on logout; screens return to the logged-out state.
 */
public class LoginOutEvent {
}
