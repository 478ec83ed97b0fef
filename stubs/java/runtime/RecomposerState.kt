// Stand-in for Compose runtime's Recomposer.State.
package runtime

enum class RecomposerState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
