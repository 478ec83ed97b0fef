// Stand-in for AndroidX MultiDex's ZipUtil.CentralDirectory: offset and size of a zip's central directory.
package zip

class CentralDirectory {
    @JvmField
    var offset = 0L

    @JvmField
    var size = 0L
}
