// Stand-in for the Appodeal Meta adapter's initializer: its init listeners and init state.
package com.appodeal.ads.adapters.meta;

import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;

public class c_2 {
    public ArrayList<AudienceNetworkAds.InitListener> a = new ArrayList<>();
    public boolean b;
    public boolean c;
}
