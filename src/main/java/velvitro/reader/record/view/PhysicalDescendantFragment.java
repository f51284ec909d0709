/*
 * Shows the lower-level child records of a record as a vertical list, and forwards a tap on any
 * item to the parent navigator so it opens that record. The parent fragment is taken as the
 * navigator on attach. The view is inflated and bound in onCreateView, where the adapter is also
 * built, and showDescendants fills the list later. Both item actions open the same record screen
 * with the tapped identifier. The options menu is emptied, so this screen shows no menu items.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import recorddetail.RecordDetailPresenter;

import app.reader4.BaseFragment;

import recordadapter.ItemActionListener;

import velvitro.reader.record.presenter.adapter.PhysicalDescendantsRecyclerAdapter;

import app.reader.contracts.RecordNavigator;

import app.review.RecordDetails;

import androidx.core.content.ContextCompat;
import es.velvitro.cra.R;

public class PhysicalDescendantFragment extends BaseFragment implements ItemActionListener {

  @BindView(R.id.recyclePhysical)
  RecyclerView recyclePhysical;

  /**
   * Static, so every instance of this fragment shares it, and it is replaced each time a view is
   * created.
   */
  private static PhysicalDescendantsRecyclerAdapter descendantsAdapter;
  private RecordNavigator presenter;

  public static PhysicalDescendantFragment newInstance() {
    Bundle bundle = new Bundle();
    PhysicalDescendantFragment fragment = new PhysicalDescendantFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // presenter is set only when the parent fragment implements RecordNavigator. Otherwise it
    // stays null, and it is handed on as null to the adapter's presenter and to the item actions.
    if (getParentFragment() instanceof RecordNavigator) {
      presenter = (RecordNavigator) getParentFragment();
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_fascicle_and_descendient, container, false);
    ButterKnife.bind(this, view);
    // Built after onAttach has run, so it receives the navigator captured there. This fragment is
    // passed in as the item listener.
    descendantsAdapter =
        new RecordDetailPresenter(presenter, getContext()).getDescendantsAdapter(this);
    setTitleAndShow(getString(R.string.PHYSICAL_LOWER_LEVEL_TITLE));
    setHasOptionsMenu(true);
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Needs onCreateView to have run first, because it uses both the bound list view and the adapter
   * created there. Each call adds one more divider decoration to the list.
   */
  public void showDescendants(List<RecordDetails.ChildRecord> childRecords) {
    descendantsAdapter.setItems(childRecords);
    recyclePhysical.setVisibility(View.VISIBLE);
    recyclePhysical.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclePhysical.setAdapter(descendantsAdapter);
    DividerItemDecoration itemDecorator = new DividerItemDecoration(
        activity,
        DividerItemDecoration.VERTICAL);
    itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.line_divider));
    recyclePhysical.addItemDecoration(itemDecorator);
  }

  @Override
  public void onFirstAction(String isbn) {
    // Both actions lead to the same screen. The string is whatever identifier the adapter reports
    // for the item.
    presenter.openRecordScreen(isbn);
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
    // Clearing removes every item in the menu, including items added by the activity or other
    // fragments, while this screen is shown.
    if (menu != null) {
      menu.clear();
    }
  }
}
