// Stand-in for an ad SDK's holder (renamed by R8): c holds the MRAID ad whose post body its task sends.
package app.concurrent

class s_2(@JvmField val c: Any?)
