/*
 * Tracks which providers are test providers, so that test-provider calls act on the base shadow's
 * provider state. A provider must be added before its enabled state or location can be set.
 * Locations are copied, marked as mock under the provider's name, and handed to simulateLocation.
 */
package com.ft.mapp;

import android.location.Location;
import android.location.LocationManager;
import android.location.provider.ProviderProperties;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Robolectric's LocationManager with test providers: ShadowLocationManager leaves
 * addTestProvider/setTestProviderEnabled/setTestProviderLocation/removeTestProvider as no-ops.
 * A test provider's location becomes the provider's last known location; removing it gives the
 * provider back its enabled state.
 */
@Implements(LocationManager.class)
public class TestProviderShadow extends ShadowLocationManager {
    /** Test provider name to the enabled state its real provider had before. */
    private final Map<String, Boolean> testProviders = new HashMap<>();

    @Implementation
    protected void addTestProvider(String provider, boolean requiresNetwork, boolean requiresSatellite,
            boolean requiresCell, boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed,
            boolean supportsBearing, int powerRequirement, int accuracy) {
        // All three addTestProvider forms share add; the properties and flags are ignored.
        add(provider);
    }

    @Implementation
    protected void addTestProvider(String provider, ProviderProperties properties) {
        add(provider);
    }

    @Implementation
    protected void addTestProvider(String provider, ProviderProperties properties, Set<String> extraAttributionTags) {
        add(provider);
    }

    private void add(String provider) {
        // Only the first add records the enabled state, so adding twice still restores the
        // original on removal.
        if (!testProviders.containsKey(provider)) {
            testProviders.put(provider, isProviderEnabled(provider));
        }
    }

    @Implementation
    protected void removeTestProvider(String provider) {
        // Removing a provider that was never added does nothing, since remove returns null.
        Boolean wasEnabled = testProviders.remove(provider);
        if (wasEnabled != null) {
            // Reapplies the state recorded at add time, undoing any setTestProviderEnabled.
            setProviderEnabled(provider, wasEnabled);
        }
    }

    @Implementation
    protected void setTestProviderEnabled(String provider, boolean enabled) {
        // Unlike add, the setters need a prior add and throw IllegalArgumentException otherwise.
        check(provider);
        setProviderEnabled(provider, enabled);
    }

    @Implementation
    protected void setTestProviderLocation(String provider, Location location) {
        check(provider);
        // Copying keeps setProvider and setMock from changing the caller's Location.
        Location copy = new Location(location);
        copy.setProvider(provider);
        // Marks the copy as coming from a test provider, as Location.isMock then reports.
        copy.setMock(true);
        simulateLocation(copy);
    }

    private void check(String provider) {
        if (!testProviders.containsKey(provider)) {
            throw new IllegalArgumentException(provider + " provider is not a test provider");
        }
    }
}
