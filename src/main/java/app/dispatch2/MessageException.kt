/*
 * An Exception with a message, built either from a message alone or from a message and an Int
 * code.
 */
package app.dispatch2

class MessageException : Exception {
    constructor(message: String, code: Int) : super(message)
    constructor(message: String?) : super(message)
}
