// Stand-in for the Facebook SDK's install referrer callback.
package referrer

class ReferrerCallback
