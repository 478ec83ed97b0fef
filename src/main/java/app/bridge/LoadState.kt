package app.bridge

/** The loading state reported to a loader's listener; the same states as [app.loading.LoadState]. */
typealias LoadState = app.loading.LoadState
