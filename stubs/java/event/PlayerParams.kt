// Stand-in for the ad controller's player parameters: only the members this app calls.
package event

class PlayerParams
