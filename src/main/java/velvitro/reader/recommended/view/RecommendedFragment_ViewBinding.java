/*
 * Connects RecommendedFragment to its inflated layout when ButterKnife.bind runs in onCreateView.
 * It assigns the five view fields from the root using required lookups, which throw if an id is
 * missing or a typed view has the wrong class, and then resolves the title string. The fragment
 * reads every one of these fields after binding, so all of them must exist in
 * fragment_recommended.
 */
package velvitro.reader.recommended.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesView;
import velvitro.reader.recommended.view.tutorial.RecommendedTutorialView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RecommendedFragment_ViewBinding implements Unbinder {
    private RecommendedFragment target;

    public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {
        this.target = target;

        target.recommendedEmptyViewText = Utils.findRequiredViewAsType(source, R.id.recommended_empty_view_text, "field 'recommendedEmptyViewText'", TextView.class);
        target.recommendedTutorialView = Utils.findRequiredViewAsType(source, R.id.recommended_tutorial_view, "field 'recommendedTutorialView'", RecommendedTutorialView.class);
        target.emptyListView = Utils.findRequiredView(source, R.id.recommended_empty_list, "field 'emptyListView'");
        target.recommendedPagesView = Utils.findRequiredViewAsType(source, R.id.recommended_pages_view, "field 'recommendedPagesView'", RecommendedPagesView.class);
        target.onLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'onLoadingView'", NotTouchableLoadingView.class);

        // The title comes from the resources of the root view's context. It is set during binding,
        // which is why onCreateView can pass mTitle to setTitleAndShow right after bind.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mTitle = resources.getString(R.string.RECOMMENDATIONS);
    }

    @Override
    public void unbind() {
    }
}
