package com.moloco.sdk.internal.configs

/**
 * Data class to hold configuration for operational metrics reporting.
 *
 * @param reportingUrl The URL to which the metrics are reported.
 * @param pollingIntervalSeconds The interval in seconds at which the metrics are reported.
 */
data class OperationalMetricsConfig(
    val reportingUrl: String,
    val pollingIntervalSeconds: Int
)
