/*
 * Holds error metadata consisting of a single nullable mtid value.
 */
package com.moloco.sdk.internal.error

data class ErrorMetadata(
    val mtid: String?,
)
