package app.pack2

/**
 * First name part after the base name of the app's own audio files: a saved project is
 * "Name.easy" and its render "Name.easy.mp3" or "Name.easy.wav".
 */
enum class NameEntry(val asString: String) {
    EASY("easy");
}
