// Stand-in for Firebase Installations' registrar factory: there is no installations service to make.
package com.google.firebase.installations

class FirebaseInstallationsRegistrar {
    companion object {
        @JvmStatic
        fun a(container: Any?): Any? = null
    }
}
