// Stand-in for the BidMachine SDK's Waterfall protobuf messages: only the members this app calls.
package io.bidmachine.protobuf;

import com.ralrero.protobuf.DoubleValue;
import com.ralrero.protobuf.StringValue;
import com.ralrero.protobuf.Struct;
import com.ralrero.protobuf.UInt32Value;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Waterfall {
    private Waterfall() {
    }

    public static final class Configuration {
        private Configuration() {
        }

        public static final class AdUnit {
            private final String adUnitId;
            private final double price;
            private final Struct serverParams;
            private final UInt32Value sleepTimeBefore;
            private final String requestAgent;
            private final Map<String, String> customTargeting;

            /**
             * Generated protobuf messages have no public constructor and reject null field values;
             * this one takes any values, null included, as given.
             */
            public AdUnit(String adUnitId, double price, Struct serverParams, UInt32Value sleepTimeBefore,
                          String requestAgent, Map<String, String> customTargeting) {
                this.adUnitId = adUnitId;
                this.price = price;
                this.serverParams = serverParams;
                this.sleepTimeBefore = sleepTimeBefore;
                this.requestAgent = requestAgent;
                this.customTargeting = customTargeting;
            }

            public String getAdUnitId() {
                return adUnitId;
            }

            public double getPrice() {
                return price;
            }

            public Struct getServerParams() {
                return serverParams;
            }

            public boolean hasSleepTimeBefore() {
                return sleepTimeBefore != null;
            }

            public UInt32Value getSleepTimeBefore() {
                return sleepTimeBefore != null ? sleepTimeBefore : UInt32Value.newBuilder().build();
            }

            /**
             * A protobuf string getter returns an empty string when the field is unset; this
             * returns null if null was passed in.
             */
            public String getRequestAgent() {
                return requestAgent;
            }

            /**
             * A protobuf map getter returns a non-null, unmodifiable map; this returns the
             * constructor's map itself, which may be null or mutable.
             */
            public Map<String, String> getCustomTargetingMap() {
                return customTargeting;
            }
        }
    }

    /**
     * Protobuf messages compare by field values; Result, AdUnit, CachedAdUnit and EstimatedPrice
     * keep Object's identity equals and hashCode.
     */
    public static final class Result {
        private final Map<String, Object> fields;

        private Result(Map<String, Object> fields) {
            this.fields = fields;
        }

        /** The stand-in's wire form: its fields as text, in UTF-8. */
        public byte[] toByteArray() {
            // A generated message's toByteArray gives the binary protobuf encoding; this prints
            // the map instead, and since AdUnit and CachedAdUnit have no toString override, list
            // entries print only as class name and hash.
            return fields.toString().getBytes(StandardCharsets.UTF_8);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final Map<String, Object> fields = new LinkedHashMap<>();
            private final ArrayList<AdUnit> adUnitResults = new ArrayList<>();
            private final ArrayList<CachedAdUnit> cachedAdUnits = new ArrayList<>();

            private Builder() {
            }

            public Builder setFormat(StringValue value) {
                fields.put("format", value);
                return this;
            }

            /**
             * Protobuf addAll throws NullPointerException on a null element; this loop adds nulls
             * as they come.
             */
            public Builder addAllAdUnitResults(Iterable<? extends AdUnit> values) {
                for (AdUnit value : values) {
                    adUnitResults.add(value);
                }
                return this;
            }

            public Builder addAllCachedAdUnits(Iterable<? extends CachedAdUnit> values) {
                for (CachedAdUnit value : values) {
                    cachedAdUnits.add(value);
                }
                return this;
            }

            public Builder setWaterfallId(String value) {
                fields.put("waterfall_id", value);
                return this;
            }

            public Builder setExt(Struct value) {
                fields.put("ext", value);
                return this;
            }

            public Builder setServerParams(Struct value) {
                fields.put("server_params", value);
                return this;
            }

            public Result build() {
                Map<String, Object> result = new LinkedHashMap<>(fields);
                result.put("ad_unit_results", new ArrayList<>(adUnitResults));
                result.put("cached_ad_units", new ArrayList<>(cachedAdUnits));
                return new Result(result);
            }
        }

        public static final class AdUnit {
            private final Map<String, Object> fields;

            private AdUnit(Map<String, Object> fields) {
                this.fields = fields;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public enum Status {
                STATUS_SKIPPED,
                STATUS_LOADED,
                STATUS_FAILED
            }

            public static final class Error {
                private final int code;
                private final String description;

                private Error(int code, String description) {
                    this.code = code;
                    this.description = description;
                }

                public static Builder newBuilder() {
                    return new Builder();
                }

                public static final class Builder {
                    private int code;
                    private String description;

                    private Builder() {
                    }

                    public Builder setCode(int value) {
                        code = value;
                        return this;
                    }

                    public Builder setDescription(String value) {
                        description = value;
                        return this;
                    }

                    public Error build() {
                        return new Error(code, description);
                    }
                }
            }

            public static final class Builder {
                private final Map<String, Object> fields = new LinkedHashMap<>();

                private Builder() {
                }

                public Builder setStatus(Status value) {
                    fields.put("status", value);
                    return this;
                }

                public Builder setPrice(double value) {
                    fields.put("price", value);
                    return this;
                }

                public Builder setAdUnitId(String value) {
                    fields.put("ad_unit_id", value);
                    return this;
                }

                public Builder setServerParams(Struct value) {
                    fields.put("server_params", value);
                    return this;
                }

                public Builder setEstimatedPrice(EstimatedPrice value) {
                    fields.put("estimated_price", value);
                    return this;
                }

                public Builder setAdResponse(StringValue value) {
                    fields.put("ad_response", value);
                    return this;
                }

                public Builder setError(Error.Builder value) {
                    fields.put("error", value.build());
                    return this;
                }

                public AdUnit build() {
                    return new AdUnit(new LinkedHashMap<>(fields));
                }
            }
        }

        public static final class CachedAdUnit {
            private final Map<String, Object> fields;

            private CachedAdUnit(Map<String, Object> fields) {
                this.fields = fields;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private final Map<String, Object> fields = new LinkedHashMap<>();

                private Builder() {
                }

                public Builder setPrice(double value) {
                    fields.put("price", value);
                    return this;
                }

                public Builder setFrozen(boolean value) {
                    fields.put("frozen", value);
                    return this;
                }

                public Builder setAdUnitId(String value) {
                    fields.put("ad_unit_id", value);
                    return this;
                }

                public Builder setServerParams(Struct value) {
                    fields.put("server_params", value);
                    return this;
                }

                public Builder setEstimatedPrice(EstimatedPrice value) {
                    fields.put("estimated_price", value);
                    return this;
                }

                public Builder setAdResponse(StringValue value) {
                    fields.put("ad_response", value);
                    return this;
                }

                public CachedAdUnit build() {
                    return new CachedAdUnit(new LinkedHashMap<>(fields));
                }
            }
        }

        public static final class EstimatedPrice {
            private final DoubleValue value;
            private final StringValue currency;
            private final UInt32Value precision;

            private EstimatedPrice(DoubleValue value, StringValue currency, UInt32Value precision) {
                this.value = value;
                this.currency = currency;
                this.precision = precision;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private DoubleValue value;
                private StringValue currency;
                private UInt32Value precision;

                private Builder() {
                }

                public Builder setValue(DoubleValue value) {
                    this.value = value;
                    return this;
                }

                public Builder setCurrency(StringValue value) {
                    currency = value;
                    return this;
                }

                public Builder setPrecision(UInt32Value value) {
                    precision = value;
                    return this;
                }

                public EstimatedPrice build() {
                    return new EstimatedPrice(value, currency, precision);
                }
            }
        }
    }
}
