package app.pack2

/**
 * How a pack is unlocked. Stored by name in the pack list JSON and by ordinal in parcels, so the
 * order of the constants must not change.
 */
enum class PackPurchaseType {
    FREE,
    AD,
    PAID,
    BOUGHT,
    FREE_AD,
    FREE_AD2,
    PAID_DISCOUNT,
}
