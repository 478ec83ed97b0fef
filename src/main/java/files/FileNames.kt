package files

import java.io.File

object FileNames {
    /**
     * The dot-separated parts of the file name after the base name: "Beat.easy.mp3" gives
     * ["easy", "mp3"], "Beat" gives none.
     */
    fun nameParts(file: File): List<String> = file.name.split('.').drop(1)
}
