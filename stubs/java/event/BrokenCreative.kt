// Stand-in for the ad controller's broken-creative event: only the members this app calls.
package event

class BrokenCreative
