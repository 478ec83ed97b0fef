// Stand-in for Firebase transport's Transport interface: only the members this app calls.
package transport

interface EventTransport
