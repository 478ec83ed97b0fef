// Stand-in for Firebase's app instance: only the members this app calls.
package appcore

open class AppInstance
