// Stand-in for OkHttp's connection interface used by the route planner: only the members this app calls.
package connection

interface Connection
