// Stand-in for AndroidX ContentInfoCompat wrapping its compat implementation.
package contentinfo

class ContentInfoWrapper(@JvmField val compat: Any?)
