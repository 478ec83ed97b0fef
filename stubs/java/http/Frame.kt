// Stand-in for OkHttp's Headers built from a name/value array: only the members this app calls.
package http

class Frame(val namesAndValues: Array<String>)
