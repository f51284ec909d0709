/*
 * Fills ReaderViewActivity.hasCaptureScreen from the R.bool.hasCaptureScreen resource. The View
 * constructor uses the view's context, and unbind clears nothing because only a resource value is
 * bound.
 */
package velvitro.reader.reader.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class ReaderViewActivity_ViewBinding implements Unbinder {
    @Deprecated
    public ReaderViewActivity_ViewBinding(ReaderViewActivity readerViewActivity, View view) {
        this(readerViewActivity, view.getContext());
    }

    public ReaderViewActivity_ViewBinding(ReaderViewActivity readerViewActivity, Context context) {
        Resources resources = context.getResources();
        readerViewActivity.hasCaptureScreen = resources.getBoolean(R.bool.hasCaptureScreen);
    }

    @Override
    public void unbind() {
    }
}
