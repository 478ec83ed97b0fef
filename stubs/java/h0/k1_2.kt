// Stand-in for Compose runtime's Recomposer.State (renamed by R8).
package h0

enum class k1_2 {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
