// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation.
package com.amap.api.location;

public class AMapLocation {

    /**
     * Never assigned in this stub, so getCity always gives null; the AMap SDK fills it with the
     * located city.
     */
    private String city;

    public String getCity() {
        return city;
    }
}
