package com.galvovel.event;

/**
 * Posted when the server no longer accepts the stored token.
 */
public class TokenLoseEffectiveEvent {
}
