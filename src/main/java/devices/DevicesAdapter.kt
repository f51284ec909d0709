package devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DeviceListEmptyItemBinding
import app.databinding2.DeviceListItemBinding
import app.devices.DeviceUi
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel

class DevicesAdapter : RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder>() {

    private val placeholderCount = 6
    private val devices = mutableListOf<DeviceUi>()
    private var onClick: ((deviceItem: DeviceUi) -> Unit)? = null
    private var emptyState: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding: ViewDataBinding = if (viewType == 0) {
            DeviceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            DeviceListEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // Padding rows have no device behind them, so nothing is bound to them.
        if (position < devices.size)
            holder.bind(devices[position])
    }

    // Until the devices are set (and none was removed) a fixed number of empty placeholder rows is shown
    override fun getItemCount(): Int =
        if (devices.size > 0 || emptyState) devices.size else placeholderCount

    /**
     * Type 1 marks a padding row, type 0 a device row; onCreateViewHolder inflates the empty
     * layout for type 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (position >= devices.size) 1 else 0

    fun setDevices(devices: List<DeviceUi>) {
        this.devices.clear()
        this.devices.addAll(devices)
        // The placeholder rows give way to the devices: the item count changes with them.
        notifyDataSetChanged()
    }

    fun getOnClick(): ((deviceItem: DeviceUi) -> Unit)? = onClick

    fun setOnClick(callback: ((deviceItem: DeviceUi) -> Unit)?) {
        onClick = callback
    }

    fun removeDevice(deviceItem: DeviceUi) {
        val device = devices.firstOrNull { it.id == deviceItem.id }
        val index = device?.let { devices.indexOf(it) }
        device?.let {
            devices.remove(it)
            if (devices.isNotEmpty()) {
                // Only a device matched by id reaches here, so index is never null and the 0
                // is never used.
                notifyItemRemoved(index ?: 0)
            } else {
                // Removing the last device leaves an empty list, not the placeholder rows; the item
                // count changes in a way that no single remove notice describes.
                emptyState = true
                notifyDataSetChanged()
            }
        }
    }

    inner class DeviceViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val viewModel: ItemDeactivateDeviceViewModel = ItemDeactivateDeviceViewModel()

        init {
            if (binding is DeviceListItemBinding) {
                binding.deactivateButton.setOnClickListener {
                    handleClick(it)
                }
            }
        }

        fun bind(item: DeviceUi) {
            if (binding is DeviceListItemBinding) {
                (binding as DeviceListItemBinding).setViewModel(viewModel)
            }
            viewModel.bind(item)
        }

        private fun handleClick(v: View) {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            onClick?.invoke(devices[position])
        }
    }
}
