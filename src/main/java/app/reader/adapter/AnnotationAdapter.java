/*
 * Lists annotations in two row layouts, notes and bookmarks, and leaves the data to the presenter
 * passed in. Item count and view type come from the presenter's list, and the presenter fills each
 * holder. The current theme and the selected position are kept here and handed to every holder
 * when it is created or bound. A tap opens the detail view and a long press opens the action menu.
 * onItemClicked opens the annotation stored in the row's tag.
 */
package app.reader.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import adapters.BaseHoldsAdapter;

import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationViewHolder;
import velvitro.reader.reader.annotations.presenter.adapter.model.BookmarkViewHolder;

import app.reader.holder.ReaderViewHolder;
import app.core.format.Theme;
import app.reader.notes.AnnotationsAdapter;
import app.annotation.Annotation;

import app.analytics2.AnalyticsTracker;
import app.di.ServiceLocator;

public class AnnotationAdapter extends BaseHoldsAdapter<ReaderViewHolder> {

  private final AnnotationsAdapter presenter;
  /**
   * Refreshed from the presenter on every getItemCount call, so it holds the last count reported.
   */
  int itemCount = 0;
  private Theme theme;
  /**
   * Starts at 0, is changed by setItemState, and is passed to holder.bind on every bind.
   */
  private int selectedIndex = 0;

  public AnnotationAdapter(AnnotationsAdapter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onBindViewHolder(final ReaderViewHolder holder, int position) {
    // Any holder that is not an AnnotationViewHolder is cast to BookmarkViewHolder, so
    // onCreateViewHolder must create only these two types.
    if (holder instanceof AnnotationViewHolder) {
      presenter.bindAnnotationHolder((AnnotationViewHolder) holder, position);
      ((AnnotationViewHolder) holder).updateTheme(theme);
    }
    else {
      presenter.bindBookmarkHolder((BookmarkViewHolder) holder, position);
      ((BookmarkViewHolder) holder).updateTheme(theme);
    }
    // Listeners are set again on every bind because a recycled holder is reused for other
    // positions; each lambda captures this holder.
    holder.itemView.setOnLongClickListener(v -> onViewLongClick(holder, v));
    holder.itemView.setOnClickListener(v -> onViewClick(v));
    holder.bind(selectedIndex);
  }

  @Override
  public ReaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // viewType comes from getItemViewType: 0 gets the note layout and any other value gets the
    // bookmark layout.
    if (viewType == 0) {
      final View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.annotations_list_item, parent, false);
      return new AnnotationViewHolder(itemView, presenter, theme);
    }
    else {
      final View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmarks_list_item, parent, false);
      return new BookmarkViewHolder(itemView, theme);
    }
  }

  public synchronized void setItems(List<Annotation> items) {
    setItemsAt(0, items);
  }

  /**
   * The theme is stored first so holders created or bound later receive it. Color.parseColor
   * throws IllegalArgumentException for a string it cannot parse, and then refreshTheme is not
   * reached.
   */
  public void applyTheme(Theme theme) {
    this.theme = theme;
    setIconColor(Color.parseColor(theme.getIconTint()));
    setBackgroundColor(Color.parseColor(theme.getBackgroundHex()));
    setAccentColor(Color.parseColor(((theme.getAccentHex()))));
    refreshTheme();
  }

  @Override
  public int getItemCount() {
    itemCount = presenter.getItemCount();
    return itemCount;
  }

  // Bookmarks use view type 1, notes view type 0
  @Override
  public int getItemViewType(int position) {
    Annotation annotation = presenter.getItems().get(position);
    return annotation.isFavorite()? 1:0;
  }

  @Override
  public void notifyItemsDeleted(List<?> addedItems) {
    final List<Annotation> items = new ArrayList<>();
    for (Object o : addedItems) {
      if (o instanceof Annotation) {
        items.add((Annotation) o);
      }
    }
    // The rows the selection mode's delete action hands over are deleted through the presenter;
    // objects of other types are dropped from the list first.
    presenter.removeItems(items);
  }

  @Override
  public void onItemsInserted(List<?> items) {}

  @Override
  public void onItemClicked(View v) {
    // A row with a null tag does nothing. The analytics event name depends on whether the
    // annotation is a favorite.
    Annotation annotation = (Annotation) v.getTag();
    if (annotation!=null) {
      ServiceLocator.get(AnalyticsTracker.class).trackEvent(annotation.isFavorite()?"EVENT_READER_GO_TO_CHAPTER_FROM_BOOKMARK":"EVENT_READER_GO_TO_CHAPTER_FROM_NOTE");
      presenter.openItem(annotation);
    }
  }

  private void onViewClick(View view) {
    showDetails(view, R.plurals.STRING_PLURAL_TITLE);
  }

  private boolean onViewLongClick(ReaderViewHolder holder, View v) {
    showActionMenu(holder.itemView, R.plurals.STRING_PLURAL_TITLE);
    // Returning true consumes the long press, so the click listener does not also fire.
    return true;
  }

  public void clearSelection() {
    super.clearSelection();
  }

  @Override
  public void setItemState(int position) {
    this.selectedIndex = position;
  }
}
