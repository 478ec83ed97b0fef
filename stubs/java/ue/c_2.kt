// Stand-in for Firebase Installations' API interface (renamed by R8): the id and token tasks.
package ue

interface c_2 {
    fun <T> e(): T

    fun <T> d(): T
}
