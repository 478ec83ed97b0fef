// Stand-in for Firebase transport's synchronization guard: only the members this app calls.
package sync

interface SyncGuard
