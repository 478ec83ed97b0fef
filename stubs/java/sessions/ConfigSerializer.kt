// Stand-in for Firebase Sessions' settings DataStore serializer: only the members this app calls.
package sessions

class ConfigSerializer private constructor() {
    companion object {
        @JvmField
        val INSTANCE = ConfigSerializer()
    }
}
