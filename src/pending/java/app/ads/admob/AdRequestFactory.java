/*
 * Builds AdMob ad requests that carry the request agent from requestInfo and a fixed query-info
 * network extra.
 */
package app.ads.admob;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public final class AdRequestFactory {

    /**
     * Must be set before any build call, because newBuilder dereferences it.
     */
    public com.appodeal.ads.network.httpclients.verification.a_2 requestInfo;

    public final AdRequest buildRequest(String str) {
        // An empty string produces a request with no ad string, and a null argument throws on
        // isEmpty.
        return str.isEmpty() ? newBuilder().build() : newBuilder().setAdString(str).build();
    }

    public final AdRequest.Builder newBuilder() {
        com.appodeal.ads.network.httpclients.verification.a_2 info = this.requestInfo;
        String agent = info.b;
        return new AdRequest.Builder()
                .setRequestAgent(agent)
                .addNetworkExtrasBundle(AdMobAdapter.class, com.android.billingclient.api.a_2.g("query_info_type", "requester_type_5"));
    }
}
