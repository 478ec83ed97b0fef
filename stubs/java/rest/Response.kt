// Stand-in for Retrofit's Response: only the members this app calls.
package rest

class Response(val body: Any?)
