// Stand-in for Firebase Sessions' SessionSource: only the members this app calls.
package sessions

class SessionSource
