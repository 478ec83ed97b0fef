// Stand-in for Compose runtime's Recomposer.State.
package runtime

enum class RuntimeState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
