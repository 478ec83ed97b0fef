/*
 * Builds a new AndroidFIdExistenceDataSource on every invoke and passes it the fully qualified
 * Firebase Analytics class name as a plain string.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidFIdExistenceDataSource
import com.unity3d.ads.core.data.datasource.FIdExistenceDataSource
import kotlin.jvm.functions.Function0

internal object FIdExistenceDataSourceProvider : Function0<FIdExistenceDataSource> {
    override fun invoke(): FIdExistenceDataSource = AndroidFIdExistenceDataSource("com.google.firebase.analytics.FirebaseAnalytics")
}
