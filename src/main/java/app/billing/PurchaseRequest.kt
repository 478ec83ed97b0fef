package app.billing

/**
 * A purchase flow that can be started. launch gives the billing response code, or null when the
 * flow could not start.
 */
abstract class PurchaseRequest {
    abstract fun launch(): Int?
}
