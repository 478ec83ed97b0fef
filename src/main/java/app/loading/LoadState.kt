package app.loading

/**
 * Where a [LoadTask] stands.
 */
enum class LoadState {
    Running,
    Success,
    Failure,
}
