// Stand-in for a library's callback owner: only the members this app calls.
package callbacks

interface CallbackOwner
