/*
 * Contract for moving to a page and building a PDFView configurator from a file.
 */
package app.reader.pdf;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public interface PdfViewSetup {
    void setPage(long page);
    PDFView.Configurator configure(File file);
}
