/*
 * Lists the physical fascicles of a record grouped by year, using the same layout and list id as
 * the descendant screen. The navigator comes from the parent fragment on attach, and the adapter
 * is built in onCreateView. showFascicles turns the flat fascicle list into year categories before
 * handing them to the adapter. Only the second item action opens a record.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import recorddetail.RecordDetailPresenter;

import app.reader4.BaseFragment;

import recordadapter.ItemActionListener;

import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter;

import app.reader.contracts.RecordNavigator;

import app.review.RecordDetails;

import app.model2.Category;

import es.velvitro.cra.R;

public class PhysicalFascicleFragment extends BaseFragment implements ItemActionListener {
  @BindView(R.id.recyclePhysical)
  RecyclerView recycleFascicle;

  /**
   * Static, so every instance shares it, and it is replaced on each view creation.
   */
  private static PhysicalFascicleRecyclerAdapter fasciclesAdapter;
  private RecordNavigator presenter;

  public static PhysicalFascicleFragment newInstance() {
    Bundle bundle = new Bundle();
    PhysicalFascicleFragment fragment = new PhysicalFascicleFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // presenter is set only when the parent fragment implements RecordNavigator, so onSecondAction
    // depends on that kind of parent.
    if (getParentFragment() instanceof RecordNavigator) {
      presenter = (RecordNavigator) getParentFragment();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_fascicle_and_descendient, container, false);
    ButterKnife.bind(this, view);
    // Created after onAttach, so it gets the captured navigator, with this fragment as the item
    // listener.
    fasciclesAdapter = new RecordDetailPresenter(presenter, getContext()).getFascicleAdapter(this);
    setTitleAndShow(getString(R.string.PHYSICAL_FASCICLES_TABLE_TITLE));
    setHasOptionsMenu(true);
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Left empty, so the first action on a fascicle does nothing on this screen.
   */
  @Override
  public void onFirstAction(String isbn) {
  }

  @Override
  public void onSecondAction(String isbn) {
    presenter.openRecordScreen(isbn);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    if (menu != null) {
      menu.clear();
    }
  }

  /**
   * Requires a non-empty list, because grouping reads the first element's year. Nested scrolling
   * is turned off so the list does not take part in nested scrolling with its parent.
   */
  public void showFascicles(List<RecordDetails.PhysicalFascicle> fascicles) {
    fasciclesAdapter.setFascicles(groupFascicles(fascicles));
    recycleFascicle.setVisibility(View.VISIBLE);
    recycleFascicle.setLayoutManager(new LinearLayoutManager(getContext()));
    recycleFascicle.setAdapter(fasciclesAdapter);
    recycleFascicle.setNestedScrollingEnabled(false);
  }

  // Groups consecutive fascicles of the same year into one category each.
  private List<Category> groupFascicles(List<RecordDetails.PhysicalFascicle> fascicles) {
    List<Category> categories = new ArrayList<>();
    List<Category.KeyValue> options = new ArrayList<>();
    Category category = new Category();
    // The first fascicle's year names the first category, so an empty list throws
    // IndexOutOfBoundsException here.
    category.setName(fascicles.get(0).getYear());
    for (RecordDetails.PhysicalFascicle fascicle: fascicles) {
      // A change of year closes the current category, so only adjacent entries merge. For example,
      // years 2020, 2020, 2021, 2020 give three categories holding 2, 1 and 1 options.
      if (!fascicle.getYear().equals(category.getName())) {
        category.setOptions(options);
        categories.add(category);
        options = new ArrayList<>();
        category = new Category();
        category.setName(fascicle.getYear());
      }
      // Each option holds the fascicle's number together with its record id.
      options.add(new Category.KeyValue(fascicle.getNumber(), fascicle.getRecordId()));
    }
    // The loop never closes the category that is still open at the end, so it is added here.
    category.setOptions(options);
    categories.add(category);
    return categories;
  }
}
