// Stand-in for the Facebook SDK's instrument data type: only the members this app calls.
package instrument

enum class InstrumentType {
    FensaTix,
}
