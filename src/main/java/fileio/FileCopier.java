/*
 * Static helper that copies a file with NIO; REPLACE_EXISTING overwrites an existing target
 * instead of throwing FileAlreadyExistsException.
 */
package fileio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies one file over another.
 */
public final class FileCopier {

    private FileCopier() {
    }

    public static void copy(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
