// Stand-in for WorkManager's StartStopToken: only the members this app calls.
package tokens

class RunToken(@JvmField val id: Any?)
