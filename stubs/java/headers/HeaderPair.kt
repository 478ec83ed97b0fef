// Stand-in for Ktor's HeaderValueParam: a header parameter's name and value.
package headers

data class HeaderPair(val name: String, val value: String)
