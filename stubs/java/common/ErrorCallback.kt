// Stand-in for an ad SDK's download error callback type: the app calls none of its members.
package common

interface ErrorCallback
