// Stand-in for an R8-merged SDK holder class: one captured delegate in field a_5.
package nf

class c_2(@JvmField var a_5: Any?)
