/*
 * Keeps a process-wide list of ad responses, guarded by one lock, and answers requests from it.
 * getReadyAds returns matching type-1 ads, sorted and capped to the placement's retain count.
 * takeBestAd scans the same list for the highest-priced matching candidate and applies the
 * request's price floor. It marks the winner with state 2, posts a task for it and moves it to the
 * end of the list. removeAd posts a task and drops an ad. The retain count comes from the static
 * per-placement control map and defaults to 2.
 */
package io.bidmachine;

import sorting.AdComparator;
import io.bidmachine.protobuf.AdCachePlacementControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCache {

    public static volatile AdCache instance;

    /**
     * Double-checked locking: the volatile field is read once into a local, and the lock is taken
     * only while it is still null, so this method creates at most one instance even under
     * concurrent first calls.
     */
    public static AdCache getInstance() {
        AdCache local = instance;
        if (local == null) {
            synchronized (AdCache.class) {
                local = instance;
                if (local == null) {
                    instance = local = new AdCache();
                }
            }
        }
        return local;
    }

    /**
     * Every method below touches this list only while holding lock. Its order matters, because
     * takeBestAd treats the first matching type-2 entry as the one to finalize.
     */
    public final ArrayList<AdResponse> ads = new ArrayList<>();

    public final Object lock = new Object();

    public static final ConcurrentHashMap<String, AdCachePlacementControl> placementControls =
            new ConcurrentHashMap<String, AdCachePlacementControl>();

    public final List<AdResponse> getReadyAds(AdRequestParameters parameters) {
        synchronized (lock) {
            List<AdResponse> readyAds = new ArrayList<>();
            for (AdResponse ad : ads) {
                if (ad.getType() == 1
                        && parameters.isParametersMatched(ad.targeting)) {
                    readyAds.add(ad);
                }
            }
            if (!readyAds.isEmpty()) {
                Collections.sort(readyAds, new AdComparator(17));
                String placementName = parameters.getAdsType().getName();
                AdCachePlacementControl placementControl = placementControls.get(placementName);
                int maxRetainCount = 0;
                if (placementControl != null) {
                    maxRetainCount = placementControl.getMaxRetainCount();
                }
                // A missing control or a non-positive count both end here as 2. Example: with no
                // control for the placement, five matching ads are cut to the first two after
                // sorting.
                if (maxRetainCount <= 0) {
                    maxRetainCount = 2;
                }
                readyAds = readyAds.subList(0, Math.min(maxRetainCount, readyAds.size()));
            }
            return readyAds;
        }
    }

    public final AdResponse takeBestAd(AdRequestParameters parameters) {
        synchronized (lock) {
            AdResponse bestAd = null;
            AdResponse adResponse = null;
            int retainCount = 0;
            String placementName = parameters.getAdsType().getName();
            AdCachePlacementControl placementControl = placementControls.get(placementName);
            int maxRetainCount = 0;
            if (placementControl != null) {
                maxRetainCount = placementControl.getMaxRetainCount();
            }
            if (maxRetainCount <= 0) {
                maxRetainCount = 2;
            }

            for (AdResponse ad : ads) {
                if (ad.state.finished.get()
                        || !parameters.isParametersMatched(ad.targeting)) {
                    continue;
                }

                int scenario = ad.getType();
                if (scenario == 1) {
                    // Strict comparison: among type-1 ads of equal price, the earliest in list
                    // order stays chosen.
                    if (bestAd == null || ad.pricing.price > bestAd.pricing.price) {
                        bestAd = ad;
                    }
                } else if (scenario == 2) {
                    // once the retain limit is reached, the oldest such ad is finalized and offered as a candidate
                    retainCount++;
                    if (adResponse == null) {
                        adResponse = ad;
                    }
                    // With the default of 2, the second type-2 match triggers this block on the
                    // first one, and each further type-2 match runs it again on that same first
                    // ad.
                    if (retainCount >= maxRetainCount) {
                        adResponse.setListener(null);
                        adResponse.release();
                        adResponse.setState(1);
                        // Ties go to the type-2 ad here, since the comparison is >=.
                        if (bestAd == null || adResponse.pricing.price >= bestAd.pricing.price) {
                            bestAd = adResponse;
                        }
                    }
                }
            }
            // When the floor check fails, null is returned, yet a type-2 ad finalized in the loop
            // keeps state 1 and its released resources.
            if (bestAd != null && parameters.isPricePassedByPriceFloor(bestAd.pricing.price)) {
                bestAd.setState(2);
                utils.AdLog.post("AdResponseManager", new AdTask(bestAd, 16));
                // Removing and re-adding moves the taken ad behind every ad not yet taken.
                ads.remove(bestAd);
                ads.add(bestAd);
                return bestAd;
            } else {
                return null;
            }
        }
    }

    public final void removeAd(AdResponse ad) {
        utils.AdLog.post("AdResponseManager", new AdTask(ad, 18));
        synchronized (lock) {
            ads.remove(ad);
        }
    }
}
