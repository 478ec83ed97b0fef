/*
 * Builds and posts SDK analytics events. An instance holds only a fallback configuration, while
 * the static sendEvent checks that a configuration lists the action and has a URL, logs the event,
 * fills an SDKEvent with times, ad type, network, price, custom params and error details, and
 * sends it as an HTTP POST. Its boolean result tells the caller whether a request was issued, so
 * it can try another configuration.
 */
package app.tracking;

import android.text.TextUtils;

import com.ralrero.protobuf.StringValue;
import com.ralrero.protobuf.Struct;

import common.ErrorInfo;
import common.TimeUtils;

import core.AdLog;
import core.HttpMethod;

import io.bidmachine.AdsType;
import io.bidmachine.ApiRequest;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.analytics.events.SDKEvent;
import io.bidmachine.v0_2;

import tasks.EventTask;

public class TrackingEventSender {

    public AdExtension.EventConfiguration configuration;

    public TrackingEventSender(AdExtension.EventConfiguration configuration) {
        // A configuration equal to the protobuf default instance counts as absent, so it is stored
        // as null and sendEvent with it returns false straight away.
        if (configuration != null && configuration.equals(AdExtension.EventConfiguration.getDefaultInstance())) {
            configuration = null;
        }
        this.configuration = configuration;
    }

    public static boolean sendEvent(AdExtension.EventConfiguration configuration,
                                    int action,
                                    long startTimeStamp,
                                    long finishTimeStamp,
                                    AdsType adsType,
                                    String network,
                                    Double price,
                                    Struct params,
                                    ErrorInfo errorInfo) {
        try {
            // The action must appear in the configuration's action list: with a list of 1 and 3,
            // action 3 is sent, but action 2 returns false without a request.
            if (configuration != null && configuration.getActionsList().contains(action)) {
                String url = configuration.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // A plain event task is logged when there is no error, otherwise the error
                    // variant, before the request is built.
                    if (errorInfo == null) {
                        AdLog.post(new EventTask(action, 5));
                    } else {
                        AdLog.post(new v0_2(action, errorInfo, 1));
                    }

                    SDKEvent.Builder builder = SDKEvent.newBuilder()
                            .setAction(action)
                            .setContext(configuration.getContext())
                            .setStartTime(TimeUtils.toTimestamp(startTimeStamp))
                            .setFinishTime(TimeUtils.toTimestamp(finishTimeStamp));

                    // Optional fields are set only when present; an empty network string is left
                    // out just like null.
                    if (adsType != null) {
                        builder.setAdType(StringValue.newBuilder().setValue(adsType.getName()).build());
                    }
                    if (!TextUtils.isEmpty(network)) {
                        builder.setNetwork(StringValue.newBuilder().setValue(network).build());
                    }
                    if (price != null) {
                        builder.setPrice(price);
                    }
                    if (params != null) {
                        builder.setCustomParams(params);
                    }
                    if (errorInfo != null) {
                        io.bidmachine.protobuf.sdk.Error.Builder errorBuilder = io.bidmachine.protobuf.sdk.Error.newBuilder()
                                .setError(io.bidmachine.protobuf.sdk.Error.Data.newBuilder()
                                        .setCode(errorInfo.code)
                                        .setDescription(errorInfo.description)
                                        .build());
                        // Only one level of cause is sent, as the reason; any deeper causes are
                        // dropped.
                        ErrorInfo reason = errorInfo.cause;
                        if (reason != null) {
                            errorBuilder.setReason(io.bidmachine.protobuf.sdk.Error.Data.newBuilder()
                                    .setCode(reason.code)
                                    .setDescription(reason.description)
                                    .build());
                        }
                        builder.setError(errorBuilder);
                    }

                    new ApiRequest.Builder<>()
                            .url(url)
                            .setMethod(HttpMethod.Post)
                            .setDataBinder(new ApiRequest.ApiEventDataBinder())
                            .setRequestData(builder.build())
                            .request();
                    // True means the request call returned without throwing.
                    return true;
                }
            }
        } catch (Throwable t) {
            // Any failure while building or sending is logged and turned into false, so
            // SessionEventTracker falls back to the session sender's configuration.
            AdLog.error(t);
        }
        return false;
    }
}
