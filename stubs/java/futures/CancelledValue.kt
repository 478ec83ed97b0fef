// Stand-in for a future's cancelled-state marker: only the members this app calls.
package futures

class CancelledValue(val interrupted: Boolean)
