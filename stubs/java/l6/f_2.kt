// Stand-in for okio's zip EocdRecord (renamed by R8): entry count, central directory offset, comment length.
package l6

class f_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Int)
