// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (a location
// device); the calls the app makes have nothing to do here, so it reports no location.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void stopLocation() {
    }

    public void onDestroy() {
    }
}
