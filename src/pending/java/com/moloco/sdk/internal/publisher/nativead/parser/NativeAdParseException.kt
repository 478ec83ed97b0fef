/*
 * Exception that carries an integer code and an ErrorSubType, with no message or cause.
 */
package com.moloco.sdk.internal.publisher.nativead.parser

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorSubType

internal class NativeAdParseException(val code: Int, val errorSubType: ErrorSubType) : Exception()
