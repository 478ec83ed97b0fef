// Stand-in for an analytics session event's window and period: only the members this app calls.
package session

class SessionEventInfo(val windowIndex: Int, val periodId: Any?)
