// Stand-in for the Moloco SDK's generated Init protobuf messages: only the members this app calls.
package com.moloco.sdk;

public final class Init {
    private Init() {
    }

    public static final class SDKInitResponse {
        public static SDKInitResponse parseFrom(byte[] data) {
            return new SDKInitResponse();
        }
    }
}
