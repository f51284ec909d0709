/*
 * Shows a list of DeviceSession items. onCreate binds the views, creates the ReadingSession that
 * supplies the adapter, and picks a two-column spaced grid on tablets or a divided vertical list
 * otherwise. onPostCreate then fills the list from a JSON device list carried by the intent, or
 * falls back to loadAll. The DeactivateView callbacks switch the loading view, show errors as
 * toasts and show a confirmation dialog, each moving its work onto the UI thread.
 */
package velvitro.reader.deactivateDevice.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import deactivate.DeactivateView;

import es.velvitro.cra.R;

import app.util2.AppPreferences;
import util.AppUtils;
import app.util2.FixedLayoutManager;

import java.lang.reflect.Type;
import java.util.List;

import app.reader.panel.BaseActivity;
import app.reader.ReadingSession;
import decoration.SpacingItemDecoration;
import layout.BookshelfLayoutManager;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import app.session.model.DeviceSession;

public class DeactivateActivity extends BaseActivity implements DeactivateView {

    @BindString(R.string.DEVICES_MANAGEMENT_TITLE)
    String titleApp;

    @BindView(R.id.recycleDevices)
    RecyclerView recycleDevices;
    @BindView(R.id.loading_view)
    View mLoadingView;

    /**
     * Created with this activity as its view; it supplies the adapter and receives the loadAll and
     * showList calls.
     */
    private ReadingSession deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_deactivate);
        ButterKnife.bind(this);

        deviceAdapter = new ReadingSession(this);

        if (AppUtils.isTablet()) {
            recycleDevices.setLayoutManager(new GridLayoutManager(this, 2));
            recycleDevices.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.tablet_list_spacing), 2));
        } else {
            recycleDevices.setLayoutManager(new BookshelfLayoutManager(this));
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
            recycleDevices.addItemDecoration(divider);
        }
        recycleDevices.setAdapter(deviceAdapter.getAdapter());

        recycleDevices.setItemAnimator(new FixedLayoutManager());
        setToolbarTitle(titleApp, true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Runs before super.onPostCreate, after onCreate has already set up deviceAdapter, which
        // the loading depends on.
        loadDevicesFromIntent(intent);

        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        AppPreferences.getInstance().setUserId("");
        super.onBackPressed();
    }

    private void loadDevicesFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing key and an empty string both lead to loadAll; a non-empty JSON array, such
            // as one holding two devices, goes to showList.
            String json = extras.getString("bundle_list_activation", "");
            if (json.isEmpty()) {
                deviceAdapter.loadAll();
            } else {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<DeviceSession> type, so
                // Gson builds DeviceSession objects rather than maps.
                Type type = new TypeToken<List<DeviceSession>>() {
                }.getType();
                List<DeviceSession> list = gson.fromJson(json, type);
                // A JSON null literal gives null and an empty array gives size 0, and both fall
                // back to loadAll; malformed JSON throws from fromJson.
                if (list != null && list.size() > 0) {
                    deviceAdapter.showList(list);
                } else {
                    deviceAdapter.loadAll();
                }
            }
        } else {
            deviceAdapter.loadAll();
        }
    }

    private void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message) {
        // Callbacks may arrive off the main thread, so each one moves to it: errors and
        // confirmations through runOnUiThread, loading changes through a post on the loading view.
        runOnUiThread(() -> showError(message));
    }

    @Override
    public void onHideLoading() {
        mLoadingView.post(this::hideLoading);
    }

    @Override
    public void onShowLoading() {
        mLoadingView.post(this::showLoading);
    }

    @Override
    public void onConfirmation() {
        runOnUiThread(this::showConfirmation);
    }

    private void showError(String message) {
        onHideLoading();
        showToast(message);
    }

    private void showConfirmation() {
        onHideLoading();
        showErrorDialogRes(-1, R.string.DEVICES_MANAGEMENT_CONFIRMATION);
    }
}
