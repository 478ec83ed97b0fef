// Stand-in for Compose's ScatterSet storage: only the members this app calls.
package collection

class ElementSet(val elements: Array<Any?>, val metadata: LongArray)
