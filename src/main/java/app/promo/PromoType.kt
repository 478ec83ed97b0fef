package app.promo

/**
 * The kinds of promo card in the menu's banner pager; viewType is the card's RecyclerView view
 * type.
 */
enum class PromoType(val viewType: Int) {
    PREMIUM(0),
    NOTIFICATION(1),
    BEAT_MACHINE(2),
    INTERNET(3),
}
