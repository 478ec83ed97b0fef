// Stand-in for the Bidon SDK's location data source: no location.
package org.bidon.sdk.databinders.location

class LocationDataSourceImpl {
    companion object {
        @JvmStatic
        fun a(source: LocationDataSourceImpl): Any? = null
    }
}
