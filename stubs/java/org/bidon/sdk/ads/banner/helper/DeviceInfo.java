// Stand-in for the Bidon SDK's device info: this stand-in reports a phone.
package org.bidon.sdk.ads.banner.helper;

public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    public static final boolean isTablet = false;

    private DeviceInfo() {
    }

    public boolean isTablet() {
        return isTablet;
    }
}
