package app.tracking;

import com.ralrero.protobuf.Struct;

/**
 * What a finished event reports besides its timing: the ad network, the price and extra params.
 */
public final class EventContext {

    public String network;
    public Double price;
    public Struct.Builder params;
}
