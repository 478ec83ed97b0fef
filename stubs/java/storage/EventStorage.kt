// Stand-in for Firebase transport's event store: only the members this app calls.
package storage

interface EventStorage
