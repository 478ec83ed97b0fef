// Stand-in for an R8-merged SDK holder class: one captured service in field c.
package c1

class b0_2(@JvmField var c: Any?)
