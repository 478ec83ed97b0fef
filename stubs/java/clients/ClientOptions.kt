// Stand-in for a client library's options object: only the members this app calls.
package clients

class ClientOptions
