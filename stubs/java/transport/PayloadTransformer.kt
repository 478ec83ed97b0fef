// Stand-in for Firebase transport's Transformer: only the members this app calls.
package transport

interface PayloadTransformer {
    fun apply(payload: Any?): Any?
}
