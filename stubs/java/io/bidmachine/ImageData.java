// Stand-in for the BidMachine SDK's native ImageData: only the members this app calls.
package io.bidmachine;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ImageData {
    String getRemoteUrl();

    Uri getLocalUri();

    Drawable getImage();
}
