// Stand-in for a platform configuration type.
package platform

open class PlatformConfig
