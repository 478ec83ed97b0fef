// Stand-in for the ad controller's load error: only the members this app calls.
package event

class LoadError
