package com.facebook.appevents

/**
 * Outcome of a pack file download: app.core2.FileResult on success, app.core2.ErrorResult on
 * failure.
 */
abstract class Result
