// Stand-in for Digital Turbine Ignite's error categories (renamed by R8).
package w8

enum class c_2 {
    ONE_DT_GENERAL_ERROR
}
