// Stand-in for Firebase components' restricted event publisher: only the members this app calls.
package components

import events.EventPublisher

class LimitedPublisher(val publisher: EventPublisher)
