/*
 * Turns waterfall ad-unit settings into Google Ad Manager requests, and turns price data back into
 * waterfall EstimatedPrice messages. buildRequest is shared by the banner, interstitial and
 * rewarded load methods. extractEstimatedPrice builds a price from an object looked up through y_2
 * helpers. toEstimatedPrice copies an SDK AdValue directly.
 */
package app.ads.gam;

import android.text.TextUtils;

import com.ralrero.protobuf.DoubleValue;
import com.ralrero.protobuf.StringValue;
import com.ralrero.protobuf.UInt32Value;
import com.facebook.internal.y_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import io.bidmachine.protobuf.Waterfall;

import java.util.Map;

public abstract class AdUtils {
    /**
     * Copies the unit's request agent and custom targeting into a fresh request. TextUtils.isEmpty
     * treats null and "" alike, so blank settings are simply left out.
     */
    public static AdManagerAdRequest buildRequest(Waterfall.Configuration.AdUnit adUnit) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        String requestAgent = adUnit.getRequestAgent();
        if (!TextUtils.isEmpty(requestAgent)) {
            builder.setRequestAgent(requestAgent);
        }
        // A pair is added only when both key and value are non-empty, so {"pos":"top","k":""}
        // yields exactly one targeting entry.
        for (Map.Entry<String, String> entry : adUnit.getCustomTargetingMap().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.addCustomTargeting(key, value);
            }
        }
        return builder.build();
    }

    /**
     * Returns null in three cases: the lookup yields nothing, all three parts come back null, or
     * any step throws, including a failed cast. Otherwise it returns a message that sets only the
     * parts that were found.
     */
    public static Waterfall.Result.EstimatedPrice extractEstimatedPrice(String[] fieldPath, Object source) {
        Double d;
        try {
            Object priceObject = y_2.w(fieldPath, source);
            if (priceObject != null) {
                Integer num = (Integer) y_2.v(priceObject, priceObject.getClass(), "b");
                String str = (String) y_2.v(priceObject, priceObject.getClass(), "c");
                Number value = (Number) y_2.v(priceObject, priceObject.getClass(), "d");
                if (value != null) {
                    d = Double.valueOf(value.doubleValue());
                } else {
                    d = null;
                }
                // Example: precision 2, currency null and value 0.5 give a message with value and
                // precision set and no currency field.
                if (num != null || str != null || d != null) {
                    Waterfall.Result.EstimatedPrice.Builder newBuilder = Waterfall.Result.EstimatedPrice.newBuilder();
                    if (d != null) {
                        newBuilder.setValue(DoubleValue.newBuilder().setValue(d.doubleValue()).build());
                    }
                    if (str != null) {
                        newBuilder.setCurrency(StringValue.newBuilder().setValue(str).build());
                    }
                    if (num != null) {
                        newBuilder.setPrecision(UInt32Value.newBuilder().setValue(num.intValue()).build());
                    }
                    return newBuilder.build();
                }
            }
        } catch (Throwable unused) {
        }
        // Reached on every failure path, because the catch swallows any Throwable.
        return null;
    }

    /**
     * Copies value, currency and precision type one-to-one, and adValue must be non-null. The
     * value is the micros amount taken as a double, so 1500000 micros is stored as 1500000.0.
     */
    public static Waterfall.Result.EstimatedPrice toEstimatedPrice(AdValue adValue) {
        return Waterfall.Result.EstimatedPrice.newBuilder().setValue(DoubleValue.newBuilder().setValue(adValue.getValueMicros()).build()).setCurrency(StringValue.newBuilder().setValue(adValue.getCurrencyCode()).build()).setPrecision(UInt32Value.newBuilder().setValue(adValue.getPrecisionType()).build()).build();
    }
}
