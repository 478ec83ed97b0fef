// Stand-in for an ad SDK's ad controller: only the members this app calls.
package controller

open class AdController
