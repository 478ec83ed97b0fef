package app.pack2

/**
 * Anything listed in a pack list by its unique name.
 */
interface Pack2 {
    val name: String
}
