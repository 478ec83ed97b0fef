package app.dispatch3

import kotlinx.serialization.json.JsonElement
import recursion.RecursionScope

/**
 * Codes compared with peekNextToken; any other code fails the read.
 */
private const val TOKEN_OTHER: Byte = 0
private const val TOKEN_STRING: Byte = 1
private const val TOKEN_BEGIN_OBJECT: Byte = 6
private const val TOKEN_BEGIN_LIST: Byte = 8

/**
 * Reads the next element from the reader's lexer, choosing how to read it from the upcoming token.
 */
fun readElement(reader: JsonTreeReader): suspend RecursionScope<Unit, JsonElement>.(Unit) -> JsonElement = {
    val lexer = reader.lexer
    when (lexer.peekNextToken()) {
        // Quoted strings pass true and other literals pass false.
        TOKEN_STRING -> reader.readValue(true)
        TOKEN_OTHER -> reader.readValue(false)
        // Objects get this recursion scope so nested elements are read through it.
        TOKEN_BEGIN_OBJECT -> JsonTreeReader.readObject(reader, this)
        TOKEN_BEGIN_LIST -> reader.readArray()
        else -> lexer.fail("Can't begin reading element, unexpected token")
    }
}
