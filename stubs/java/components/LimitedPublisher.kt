// Stand-in for Firebase components' restricted event publisher: only the members this app calls.
package components

class LimitedPublisher
