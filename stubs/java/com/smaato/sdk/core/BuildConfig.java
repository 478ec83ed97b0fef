// Stand-in for the Smaato core SDK's BuildConfig: its default endpoint URLs.
package com.smaato.sdk.core;

public final class BuildConfig {
    public static final String SOMA_API_URL = "https://soma.smaato.net/oapi/v6/ad";
    public static final String SOMA_VIOLATIONS_AGGREGATOR_URL = "https://sdk-violations.smaato.net";
}
