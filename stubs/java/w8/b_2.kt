// Stand-in for Digital Turbine Ignite's error codes (renamed by R8).
package w8

enum class b_2 {
    IGNITE_SERVICE_UNAVAILABLE
}
