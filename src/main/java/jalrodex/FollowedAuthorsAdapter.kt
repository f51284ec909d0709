/*
 * Keeps an ordered list of followed authors and shows one card per author, with each holder
 * binding its author through its own item view model. setAuthors, removeAuthor and addAuthor
 * change the list and send the matching range, remove or insert notices, so list changes should go
 * through them. A tap on a card looks up the author at the holder's current position and passes it
 * to the click callback, if one is set.
 */
package jalrodex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.authors.FollowedAuthorUi
import app.databinding2.ItemFollowedAuthorBinding
import app.math.MathUtils
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel

class FollowedAuthorsAdapter : RecyclerView.Adapter<FollowedAuthorsAdapter.AuthorViewHolder>() {

    /**
     * Backing list for the rows; getAuthors returns this same instance, so edits made through it
     * send no notice.
     */
    private val followedAuthors = ArrayList<FollowedAuthorUi>()
    private var onItemClick: ((item: FollowedAuthorUi) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemFollowedAuthorBinding.inflate(inflater, parent, false)
        return AuthorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        holder.bind(followedAuthors[position])
    }

    override fun getItemCount() = followedAuthors.size

    fun getAuthors(): ArrayList<FollowedAuthorUi> = followedAuthors

    fun getOnItemClick(): ((item: FollowedAuthorUi) -> Unit)? = onItemClick

    fun setAuthors(authors: List<FollowedAuthorUi>) {
        val previousSize = followedAuthors.size
        followedAuthors.clear()
        followedAuthors.addAll(authors)
        // The first min(new, old) rows are refreshed, then the rows added are inserted or the rows
        // gone removed; growing from 2 to 5 authors refreshes rows 0 and 1 and inserts 2 to 4.
        notifyItemRangeChanged(0, MathUtils.minInt(authors.size, previousSize))
        // Equal sizes take the else branch with a count of zero.
        if (authors.size > previousSize) notifyItemRangeInserted(previousSize, authors.size - previousSize)
        else notifyItemRangeRemoved(authors.size, previousSize - authors.size)
    }

    fun removeAuthor(author: FollowedAuthorUi) {
        // Matched by equals; only the first equal author is removed, and an author not in the list
        // is ignored.
        val index = followedAuthors.indexOf(author)
        if (index >= 0) {
            followedAuthors.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun addAuthor(author: FollowedAuthorUi) {
        followedAuthors.add(author)
        notifyItemInserted(followedAuthors.size - 1)
    }

    fun setOnItemClick(callback: ((item: FollowedAuthorUi) -> Unit)?) {
        this.onItemClick = callback
    }

    inner class AuthorViewHolder(private val binding: ItemFollowedAuthorBinding)
        : RecyclerView.ViewHolder(binding.getRoot()) {
        
        private val viewModel = ItemFollowedAuthorViewModel()

        init {
            binding.cardView.setOnClickListener { handleClick(it) }
        }

        fun bind(item: FollowedAuthorUi) {
            viewModel.bind(item, adapterPosition)
            binding.viewModel = viewModel
        }

        private fun handleClick(v: View) {
            // getOrNull turns NO_POSITION (-1) or a position past the end into no call.
            followedAuthors.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
        }
    }
}
