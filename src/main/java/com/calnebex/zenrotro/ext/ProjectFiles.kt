package com.calnebex.zenrotro.ext

import android.content.Context
import java.io.File

// File naming of saved projects and their renders: a project is "Name.easy", its render beside it
// "Name.easy.mp3" or "Name.easy.wav", so both share the name before ".easy".

/**
 * The name to save under in file's folder: name itself when no other file there uses it, else
 * name without any " (n)" suffix, numbered from 1. file itself never counts, so keeping a file's
 * name is always possible.
 */
fun Project.Companion.availableName(context: Context, name: String, file: File): String {
    val directory = file.parentFile ?: defaultDirectory(context)
    val taken = directory.listFiles()
        ?.filter { it != file }
        ?.map { it.name.substringBefore(".easy") }
        ?.toSet()
        ?: emptySet()
    if (name !in taken) return name

    val baseName = copyIndexRegex.replace(name, "")
    var index = 1
    var candidate = baseName
    while (candidate in taken) candidate = "$baseName (${index++})"
    return candidate
}

/** The file called name plus extension (e.g. ".easy.mp3") in directory. */
fun Project.Companion.resolveFile(directory: File, name: String, extension: String): File =
    File(directory, name + extension)

/** Where rendered audio goes when no folder is known for it. */
fun Project.Companion.defaultDirectory(context: Context): File = File(context.filesDir, "audio")
