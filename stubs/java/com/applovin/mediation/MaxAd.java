// Stand-in for the AppLovin MAX SDK's MaxAd: the getters this app reads.
package com.applovin.mediation;

public interface MaxAd {
    String getPlacement();

    String getNetworkName();

    String getNetworkPlacement();

    String getDspName();

    String getAdUnitId();

    String getCreativeId();

    String getAdReviewCreativeId();

    String getDspId();

    double getRevenue();

    String getRevenuePrecision();
}
