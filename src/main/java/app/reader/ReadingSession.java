/*
 * Loads the patron's registered devices, keeps only the active ones in a private list and renders
 * them through an inline RecyclerView adapter. Each row's holder gets this presenter, so a tap can
 * call addItem, which sends a PUT for that device and drops it from the list on success. Both
 * network results are delivered on the Android main thread, so the list and the adapter are only
 * changed there. The DeactivateView receives loading, error and confirmation signals, and loadAll
 * must run before any row exists, since the list starts empty.
 */
package app.reader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.session.model.DeviceRegistration;
import app.session.model.DeviceSession;
import app.util2.AppPreferences;
import deactivate.DeactivateView;
import es.velvitro.cra.R;
import loginapi.LoginApi;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import velvitro.reader.deactivateDevice.presenter.adapter.model.DeactivateViewHolder;

/**
 * Presenter and list of the device screen: the patron's active devices, each with a button that
 * deactivates it (the activation is sent back inactive).
 */
public class ReadingSession {

    private final DeactivateView view;
    private final LoginApi loginApi = new LoginApi();
    /**
     * Backing list of the adapter; it holds only devices whose isActive was true when showList
     * ran, and getItemCount reads its size.
     */
    private final List<DeviceSession> devices = new ArrayList<>();
    private final RecyclerView.Adapter<DeactivateViewHolder> adapter = new RecyclerView.Adapter<DeactivateViewHolder>() {
        @NonNull
        @Override
        public DeactivateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed only for layout parameters; RecyclerView attaches the row
            // itself, so it is not attached here.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_empty_item_layout, parent, false);
            return new DeactivateViewHolder(row, ReadingSession.this);
        }

        @Override
        public void onBindViewHolder(@NonNull DeactivateViewHolder holder, int position) {
            DeviceSession device = devices.get(position);
            // The tag carries the device so the holder can hand this exact object back to addItem,
            // where indexOf finds it by equality.
            holder.rootView.setTag(device);
            holder.setTitle(device.getDeviceName());
            holder.setStatus(device.getDeviceModel());
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    };

    public ReadingSession(DeactivateView view) {
        this.view = view;
    }

    public RecyclerView.Adapter<DeactivateViewHolder> getAdapter() {
        return adapter;
    }

    /** Loads the patron's devices from the activation service. */
    public void loadAll() {
        view.onShowLoading();
        loginApi.getDeviceApi()
                .getRegistrationDevice(AppPreferences.getInstance().getLibraryId(), AppPreferences.getInstance().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<DeviceSession>>() {
                    @Override
                    public void onSuccess(List<DeviceSession> result) {
                        view.onHideLoading();
                        showList(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onError(error.getLocalizedMessage());
                    }
                });
    }

    /** Shows the active devices of the list. */
    public void showList(List<DeviceSession> list) {
        // Clearing first makes each call a full replacement; a result with no active device leaves
        // an empty list.
        devices.clear();
        for (DeviceSession device : list) {
            if (device.isActive()) {
                devices.add(device);
            }
        }
        // A full refresh is needed because rows can both appear and vanish in one call.
        adapter.notifyDataSetChanged();
    }

    /** Deactivates the device; once done it leaves the list. */
    public void addItem(final DeviceSession device) {
        view.onShowLoading();
        loginApi.getDeviceApi()
                .putRegistrationDevice(device.getDeviceId(), new DeviceRegistration(device))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<DeviceRegistration>() {
                    @Override
                    public void onSuccess(DeviceRegistration result) {
                        // The position is looked up when the server answers, not when the tap
                        // happened, since the list may have been reloaded meanwhile; a device no
                        // longer present gives -1 and is skipped, but the confirmation still
                        // shows.
                        int index = devices.indexOf(device);
                        if (index >= 0) {
                            devices.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                        view.onConfirmation();
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onError(error.getLocalizedMessage());
                    }
                });
    }
}
