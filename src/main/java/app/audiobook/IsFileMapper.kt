/*
 * Predicate object keeping only regular files while walking a download tree.
 */
package app.audiobook

import java.io.File

internal object IsFileMapper : (File) -> Boolean by { it.isFile }
