/*
 * Exposes an ad's privacy-sheet and label data, plus the video check from VideoCapable.
 */
package nativeads;

import io.bidmachine.LabelData;
import io.bidmachine.PrivacySheetData;

public abstract interface NativeAdContent extends VideoCapable {

    public PrivacySheetData getPrivacySheetData();

    public LabelData getLabelData();
}
