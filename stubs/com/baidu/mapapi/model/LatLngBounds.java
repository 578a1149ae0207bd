/* Stand-in for the Baidu map SDK's LatLngBounds: the box around the positions included, and its centre. */
package com.baidu.mapapi.model;

/**
 * Unlike Baidu's LatLngBounds, this stub has no contains(LatLng) check.
 */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    public static final class Builder {
        private double minLat = Double.MAX_VALUE, minLng = Double.MAX_VALUE;
        private double maxLat = -Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;

        public Builder include(LatLng p) {
            minLat = Math.min(minLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLat = Math.max(maxLat, p.latitude);
            maxLng = Math.max(maxLng, p.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
        }
    }
}
