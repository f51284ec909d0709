/*
 * Shows a list of form options, using one layout for every row: the radio layout while answers are
 * hidden and the tag layout when they are shown. setItems replaces the options and the flag
 * together and redraws every row, since the flag can change the view type of all of them. Each
 * row's binding gets its option, its position and the shared selection callback.
 */
package questionnaire

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RadioResponsesListItemBinding
import app.databinding2.TagResponsesListItemBinding
import app.model.FormOption

class QuestionItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<FormOption> = mutableListOf()
    /**
     * Must be set through setOnClick before the first row is bound, because binding reads it and
     * an unset lateinit throws.
     */
    private lateinit var mOnClick: (selected: FormOption) -> Unit
    private var showAnswers = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            HeaderViewHolder(RadioResponsesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ItemViewHolder(TagResponsesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.binding.clickHandler = mOnClick
            holder.binding.response = items[position]
            holder.binding.position = position
        } else if(holder is HeaderViewHolder) {
            holder.binding.onItemSelected = mOnClick
            holder.binding.radioResponse = items[position]
            holder.binding.position = position
        }
    }

    fun setItems(items: List<FormOption>, showAnswers: Boolean) {
        this.items.clear()
        this.items.addAll(items)
        this.showAnswers = showAnswers
        notifyDataSetChanged()
    }

    fun setOnClick(onClick: (FormOption) -> Unit) {
        this.mOnClick = onClick
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The type ignores position, so either every row is 1 (radio) or every row is 2 (tag).
        return if (showAnswers) 2 else 1
    }

    inner class HeaderViewHolder(val binding: RadioResponsesListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: TagResponsesListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
    }
}
