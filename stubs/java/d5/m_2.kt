// Stand-in for AndroidX SQLite's SimpleSQLiteQuery (renamed by R8): a query string and its argument count.
package d5

class m_2(@JvmField val a: String, @JvmField val b: Int)
