// Stand-in for Firebase Sessions' TimeSource interface: only the members this app calls.
package sessions

interface TimeSource
