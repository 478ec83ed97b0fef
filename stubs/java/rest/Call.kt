// Stand-in for Retrofit's Call: only the members this app calls.
package rest

interface Call
