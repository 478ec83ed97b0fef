// Stand-in for the library state object CommonUtils.sharedState holds; the app uses no member of it.
package util

class SharedState
