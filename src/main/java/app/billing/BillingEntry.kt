package app.billing

/**
 * Anything a purchase group is made of. The store products among them are [ProductItem]s.
 */
interface BillingEntry
