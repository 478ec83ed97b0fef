// Stand-in for AndroidX SQLite's SupportSQLiteDatabase (renamed by R8): the transaction calls Room's tracker makes.
package a7

interface c_2 {
    fun y(): Boolean

    fun o()

    fun i0()

    fun u()
}
