/*
 * Connects LibraryFragment's annotated fields to its layout and string resources. The constructor
 * looks up four views in the given root by id, failing if any is missing or of the wrong type,
 * then reads fourteen strings from the root's context resources. unbind nulls the four view fields
 * and clears the target, so a second call throws; the strings stay set.
 */
package velvitro.reader.library.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  /**
   * The source view must contain all four ids; Utils.findRequiredView throws
   * IllegalStateException, naming the field, when one is absent.
   */
  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    target.mLibraryRecyclerView = Utils.findRequiredViewAsType(source, R.id.library_list, "field 'mLibraryRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.librarySwipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.libraryEmpty = Utils.findRequiredView(source, R.id.library_empty, "field 'libraryEmpty'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // Strings come from the source view's context, so they follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.BOOKSHELF_SECTION_TITLE);
    target.strTitleDownloadBook = res.getString(R.string.ALERT_TITLE_ATTENTION);
    target.strDownloadBook = res.getString(R.string.BOOKSHELF_CONFIRM_DOWNLOAD);
    target.strReturnLoanLabel = res.getString(R.string.STRING_MENU_SPINNER_RETURN_LOAN_LABEL);
    target.strDeletingLoanLabel = res.getString(R.string.STRING_MENU_SPINNER_DELETING_LOAN_LABEL);
    target.strInformationPopUpLabel = res.getString(R.string.MENU_POPUP_INFORMATION_LABEL);
    target.strDeletePopUpLabel = res.getString(R.string.STRING_MENU_POPUP_DELETE_LABEL);
    target.strReturnLoanPopUpLabel = res.getString(R.string.STRING_MENU_POPUP_RETURN_LOAN_LABEL);
    target.strLoadingPopUpLabel = res.getString(R.string.STRING_POPUP_MESSAGE_LOADING);
    target.mLabelDeleteTitleItem = res.getString(R.string.STRING_DELETE_TITLE_ITEM);
    target.msgDownloadCompleted = res.getString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD);
    target.msgDownloading = res.getString(R.string.BOOKSHELF_DOWNLOADING);
    target.msgFileError = res.getString(R.string.BOOKSHELF_DAMAGED_FILE);
    target.msgDownloadError = res.getString(R.string.BOOKSHELF_FAILED_DOWNLOAD);
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    // A second unbind fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are released; the string fields keep their values after unbinding.
    target.mLibraryRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.libraryEmpty = null;
    target.loadingView = null;
  }
}
