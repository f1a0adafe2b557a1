/*
 * Checks gcj02ToWgs84 against a reference pair in China, within 2e-5 degrees, and shows that a
 * point outside China comes back exactly as given.
 */
package com.selvenex.location;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PositionConvertUtilTest {

    @Test
    public void gcj02ToWgs84TakesOffTheOffsetInChinaOnly() {
        // a reference pair in Shanghai: WGS-84 31.1774276, 121.5272106 is GCJ-02 31.17530398364597, 121.531541859215
        CoordinateBean wgs = PositionConvertUtil.gcj02ToWgs84(31.17530398364597, 121.531541859215);
        // 2e-5 degrees of latitude is roughly two metres.
        assertEquals(31.1774276, wgs.getLatitude(), 2e-5);
        assertEquals(121.5272106, wgs.getLongitude(), 2e-5);

        // outside China there is no offset: Paris comes back unchanged
        CoordinateBean paris = PositionConvertUtil.gcj02ToWgs84(48.8566, 2.3522);
        // A delta of 0 demands exact equality, so no conversion arithmetic may touch a point
        // outside China.
        assertEquals(48.8566, paris.getLatitude(), 0);
        assertEquals(2.3522, paris.getLongitude(), 0);
    }
}
