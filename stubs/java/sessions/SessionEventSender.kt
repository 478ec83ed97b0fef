// Stand-in for Firebase Sessions' SessionEventSender: only the members this app calls.
package sessions

class SessionEventSender
