// Stand-in for Firebase's event Publisher: only the members this app calls.
package events

interface EventPublisher
