// Stand-in for the AMap search SDK's GeocodeResult (address to point): only named by
// OnGeocodeSearchListener here; no caller geocodes forwards.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
