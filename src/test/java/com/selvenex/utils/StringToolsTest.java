/*
 * Joins a list of strings and a list of ints with the same separator, with none after the last
 * item, and equal values must give equal text.
 */
package com.selvenex.utils;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class StringToolsTest {

    @Test
    public void joinsIntegersLikeStringsWithNoTrailingSeparator() {
        // the separator is a hidden string, handed back as written ("Xw==")
        assertEquals("1Xw==2", StringTools.listStringToString(Arrays.asList("1", "2")));
        assertEquals("1Xw==2", StringTools.listIntToString(Arrays.asList(1, 2)));
    }
}
