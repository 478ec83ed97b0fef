// Stand-in for Firebase Sessions' registrar factories: there is no sessions service to make.
package com.google.firebase.sessions

class FirebaseSessionsRegistrar {
    companion object {
        @JvmStatic
        fun a(container: Any?): Any? = null

        @JvmStatic
        fun b(container: Any?): Any? = null
    }
}
