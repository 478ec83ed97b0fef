// Stand-in for an ad SDK's HTTP method enum: only the members this app calls.
package core

enum class HttpMethod {
    Post,
}
