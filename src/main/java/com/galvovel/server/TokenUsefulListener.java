/*
 * Callback pair for the token check: one method for a refused token and one for an accepted one.
 */
package com.galvovel.server;

/**
 * The answer of TokeHelps.getTokenUseful.
 */
public interface TokenUsefulListener {
    void tokenUnUseful();

    void tokenUseful();
}
