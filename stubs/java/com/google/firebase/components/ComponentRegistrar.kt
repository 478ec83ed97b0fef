// Stand-in for Firebase's ComponentRegistrar: lists the components a library registers.
package com.google.firebase.components

interface ComponentRegistrar {
    val components: List<Any?>
}
