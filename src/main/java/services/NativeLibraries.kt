package services

/**
 * Loads the native library [name], trying up to [attempts] times; the last failure is thrown.
 */
fun loadLibrary(attempts: Int, name: String) {
    repeat(attempts - 1) {
        try {
            System.loadLibrary(name)
            return
        } catch (e: UnsatisfiedLinkError) {
            // tried again below
        }
    }
    System.loadLibrary(name)
}
