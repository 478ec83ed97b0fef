// Stand-in for an R8-merged SDK holder class: one captured value in field a.
package an

class f_2(@JvmField var a: Any?)
