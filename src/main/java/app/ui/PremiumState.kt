package app.ui

/**
 * What the premium screen shows: the check in progress, the plans to buy, the current plan, or
 * the note that the store can't be reached.
 */
enum class PremiumState {
    Loading,
    Unsubscribed,
    Subscribed,
    Unavailable,
}
