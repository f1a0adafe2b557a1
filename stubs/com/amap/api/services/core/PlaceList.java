// Stand-in for the place data behind the AMap search and geocoding servers: the places of
// places.csv (next to this class on the classpath), read once.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads places.csv once, lazily and under the class lock, into an unmodifiable list with one Place
 * per line that is neither empty nor starts with #, split on commas. nearest scans every place
 * with the haversine distance, using a 6371000 m earth radius.
 */
public final class PlaceList {

    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final double latitude;
        public final double longitude;

        Place(String[] columns) {
            name = columns[0];
            address = columns[1];
            province = columns[2];
            city = columns[3];
            district = columns[4];
            latitude = Double.parseDouble(columns[5]);
            longitude = Double.parseDouble(columns[6]);
        }

        /** Province, the city unless it is the province itself, district, street and the name. */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + address + name;
        }
    }

    private static List<Place> places;

    private PlaceList() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PlaceList.class.getResourceAsStream("places.csv")) {
                if (in == null) {
                    throw new IllegalStateException("places.csv is not on the classpath next to " + PlaceList.class.getName());
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    list.add(new Place(line.split(",")));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The place closest to the point. */
    public static Place nearest(double latitude, double longitude) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : all()) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        // An empty places.csv leaves nearest as null.
        return nearest;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
