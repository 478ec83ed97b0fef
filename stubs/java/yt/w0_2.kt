// Stand-in for kotlinx.serialization's ObjectSerializer (renamed by R8): the serial name and the object it stands for.
package yt

class w0_2(@JvmField val serialName: String, @JvmField val objectInstance: Any)
