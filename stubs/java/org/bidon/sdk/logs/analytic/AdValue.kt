// Stand-in for the Bidon SDK's AdValue: only the members this app calls.
package org.bidon.sdk.logs.analytic

open class AdValue(@JvmField val adRevenue: Double, @JvmField val currency: String?)
