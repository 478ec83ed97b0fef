// Stand-in for the Moloco SDK's generated BidToken protobuf messages: only the members this app calls.
package com.moloco.sdk;

public final class BidToken {
    private BidToken() {
    }

    public static final class BidTokenRequestV3 {
        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            return new byte[0];
        }

        public static final class Builder {
            public BidTokenRequestV3 build() {
                return new BidTokenRequestV3();
            }
        }
    }

    public static final class BidTokenResponseV3 {
        /**
         * Ignores its bytes and never throws; protobuf's parseFrom decodes them and throws
         * InvalidProtocolBufferException on malformed input.
         */
        public static BidTokenResponseV3 parseFrom(byte[] data) {
            return new BidTokenResponseV3();
        }

        public String getBidToken() {
            return "";
        }

        public String getPk() {
            return "";
        }

        public boolean hasClientTokenConfigs() {
            return false;
        }

        public ClientTokenConfigs getClientTokenConfigs() {
            return new ClientTokenConfigs();
        }
    }

    public static final class ClientTokenConfigs {
        public boolean getEnableDbt() {
            return false;
        }
    }
}
