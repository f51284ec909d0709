package app.download6;

import data.mediainfo.BookFormat;

/**
 * Interface para informar del resultado de la descarga de un libro.
 */
public interface DownloadCallback {
    /**
     * Significa que la descarga fue exitosa.
     *
     * @param resource recurso descargado
     */
    void onSuccess(BookFormat resource);

    /***
     * Significa que la descarga fallo.
     * @param throwable causa del fallo
     */
    void onError(Throwable throwable);
}
