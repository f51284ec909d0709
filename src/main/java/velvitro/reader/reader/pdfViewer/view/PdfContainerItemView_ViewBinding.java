/*
 * ButterKnife unbinder for PdfContainerItemView. It finds the PDF viewer by id in the given root
 * view and stores it in the item view's field. unbind clears that field once and throws if called
 * again.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class PdfContainerItemView_ViewBinding implements Unbinder {
    private PdfContainerItemView target;

    public PdfContainerItemView_ViewBinding(PdfContainerItemView pdfContainerItemView, View view) {
        this.target = pdfContainerItemView;
        pdfContainerItemView.mPdfReaderViewer = Utils.findRequiredViewAsType(view, R.id.pdfView, "field 'mPdfReaderViewer'", PdfReaderViewer.class);
    }

    @Override
    public void unbind() {
        PdfContainerItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdfReaderViewer = null;
    }
}
