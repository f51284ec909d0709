package velvitro.reader.reader.pdfViewer.view;

import android.view.View;

import butterknife.Unbinder;

import d2.c_2;

import es.velvitro.cra.R;

public class PdfContainerItemView_ViewBinding implements Unbinder {
    private PdfContainerItemView target;

    public PdfContainerItemView_ViewBinding(PdfContainerItemView pdfContainerItemView, View view) {
        this.target = pdfContainerItemView;
        // Only the PDF view is bound; the binding ignores any other view in the layout.
        pdfContainerItemView.mPdfReaderViewer = c_2.e(view, R.id.pdfView, "field 'mPdfReaderViewer'", PdfReaderViewer.class);
    }
}
