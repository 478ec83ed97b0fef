// Stand-in for the BidMachine SDK's native media asset types.
package io.bidmachine;

import java.util.Collection;

public enum MediaAssetType {
    Icon,
    Image,
    Video,
    All;

    public static boolean isAll(Collection<?> types) {
        return types == null || types.isEmpty() || types.contains(All);
    }
}
