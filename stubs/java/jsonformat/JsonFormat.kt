// Stand-in for kotlinx.serialization's Json format instance as the app passes it: only the members this app calls.
package jsonformat

open class JsonFormat
