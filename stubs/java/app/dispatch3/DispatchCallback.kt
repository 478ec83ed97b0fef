// Stand-in for the Appodeal SDK's native ad click callback (an R8-merged lambda): holds the ad's callback; the stand-in ad never clicks.
package app.dispatch3

class DispatchCallback(@JvmField val callback: Any?, @JvmField val kind: Int)
