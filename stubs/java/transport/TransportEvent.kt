// Stand-in for Firebase transport's Event: only the members this app calls.
package transport

class TransportEvent(val payload: Any?, val priority: Any?)
