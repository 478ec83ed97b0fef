// Stand-in for Compose runtime's Recomposer.State.
package runtime

enum class SchedulerState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
