// Stand-in for Compose UI's pointer input scope (PointerInputScope): only the members this app calls.
package pointer

class PointerScope {
    suspend fun awaitEvents(block: Any?) {
    }
}
