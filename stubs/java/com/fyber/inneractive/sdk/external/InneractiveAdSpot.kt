// Stand-in for the Fyber (DT Exchange) SDK's InneractiveAdSpot: its selected unit controller.
package com.fyber.inneractive.sdk.external

open class InneractiveAdSpot {
    var selectedUnitController: Any? = null
}
