// Stand-in for Firebase Sessions' ApplicationDetails: only the members this app calls.
package sessions

class ApplicationDetails
