// Stand-in for the AppLovin MAX SDK's MaxNetworkResponseInfo: the getter this app reads.
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    Bundle getCredentials();
}
