// Stand-in for an HTTP client instance: only the members this app calls.
package netclient

class WebClient
