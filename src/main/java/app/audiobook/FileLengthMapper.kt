/*
 * Function object giving a file's byte length, used to total downloaded sizes.
 */
package app.audiobook

import java.io.File

internal object FileLengthMapper : (File) -> Long by { it.length() }
