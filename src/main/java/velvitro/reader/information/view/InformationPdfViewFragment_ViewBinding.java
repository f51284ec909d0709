/*
 * Looks up the required PDFView with id pdfView in the fragment's root view, naming the field
 * mPdfReaderViewer in the lookup's missing-view message; unbind holds no state to clear.
 */
package velvitro.reader.information.view;

import android.view.View;

import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class InformationPdfViewFragment_ViewBinding implements Unbinder {

    public InformationPdfViewFragment_ViewBinding(InformationPdfViewFragment target, View source) {
        PDFView pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfReaderViewer'", PDFView.class);
        // the fragment declares no field to receive the bound view
        throw null;
    }

    /**
     * Nothing is stored on the target, so there is no reference to release.
     */
    @Override
    public void unbind() {
    }
}
