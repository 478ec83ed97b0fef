package services

/** What the user did in this run of the app: play taps and the packs whose rating screen opened. */
class SessionTracker {
    var plays = 0
        private set
    val ratedPackIds = mutableSetOf<String>()

    fun trackPlay() {
        plays++
    }

    fun trackPackRate(packId: String) {
        ratedPackIds += packId
    }
}
