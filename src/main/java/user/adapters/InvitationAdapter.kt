/*
 * Manages editable invitation rows, where each row shows an InvitationUi through its holder's
 * InvitationItemViewModel and an email field whose typed text is written back into the invitation
 * at that row's position. The adapter keeps invitations and viewHolders as parallel lists indexed
 * by position. onBindViewHolder fills viewHolders, the add, remove and set methods keep both lists
 * aligned, and validEmails and checkDuplicateEmail read them together. Each edit is checked first
 * for format and then for duplicates, and the result is reported through onValidEmail or
 * onInvalidEmail and through the field's error display.
 */
package user.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemInvitationsBinding
import es.velvitro.cra.R
import domain.InvitationAction
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel
import uimodel.InvitationUi
import app.util2.Validators

class InvitationAdapter : RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder>() {
    private val invitations = arrayListOf<InvitationUi>()
    // Bound holders, kept in the same order as the invitations they show
    private val viewHolders = mutableListOf<InvitationViewHolder>()
    var onItemClick: ((InvitationUi) -> Unit)? = null
        private set
    var onRemoveClick: ((InvitationUi) -> Unit)? = null
    var onResendClick: ((InvitationUi) -> Unit)? = null
    /**
     * onValidEmail fires after an edit that leaves the field non-empty, well-formed and unique.
     * onInvalidEmail fires for a wrong format, a duplicate or an empty field.
     */
    var onValidEmail: (() -> Unit)? = null
    var onInvalidEmail: (() -> Unit)? = null


    fun addInvitation(value: InvitationUi) {
        invitations.add(value)
        // The new row is appended, so its position is the old size: with two invitations it is
        // inserted at 2.
        notifyItemInserted(invitations.size - 1)
    }

    fun removeInvitation(value: InvitationUi) {
        val pos = invitations.indexOf(value)
        invitations.remove(value)
        // viewHolders is trimmed at the same index as invitations to keep the two lists aligned
        // for getValidEmails and checkDuplicateEmail; a row never bound has no holder to trim.
        if (pos < viewHolders.size) viewHolders.removeAt(pos)
        notifyItemRemoved(pos)
    }

    fun updateInvitation(invitation: InvitationUi) {
        // The row to replace is found by email, so the incoming invitation must carry the email of
        // an existing one. That row is then replaced in place at the same position.
        val invitationToReplace = invitations.firstOrNull { it.email == invitation.email }
        val pos = invitations.indexOf(invitationToReplace)
        invitations[pos] = invitation
        notifyItemChanged(pos)
    }

    fun updateInvitationName(email: String?, name: String?) {
        val invitation =
            invitations.firstOrNull { it.email == email && it.state == InvitationAction.New }
        invitation?.let {
            it.state = InvitationAction.NameChange(name.orEmpty())
            notifyItemChanged(invitations.indexOf(invitation))
        }
    }

    val validEmails: List<String> get() {
        // For each stored holder, this reads the invitation at the same index, so it depends on
        // the two lists staying aligned. A holder counts only if that invitation is New and its
        // view model reports a valid email.
        return viewHolders.filterIndexed { index, holder -> invitations[index].state == InvitationAction.New && holder.viewModel.isEmailValid() }
            .map { it.viewModel.email ?: "" }
    }

    fun setInvitations(data: List<InvitationUi>) {
        // The whole list is reported changed, so rows are added or removed when its length differs.
        invitations.clear()
        invitations.addAll(data)
        // Holders past the new end are dropped, so viewHolders is never longer than invitations.
        viewHolders.subList(data.size.coerceAtMost(viewHolders.size), viewHolders.size).clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemInvitationsBinding.inflate(inflater, parent, false)
        return InvitationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InvitationViewHolder, position: Int) {
        // This records which holder shows this position. An existing index is overwritten, and a
        // position at the end appends the holder.
        if (position < viewHolders.size) viewHolders[position] = holder
        else viewHolders.add(holder)
        val invitation = invitations[position]
        holder.bind(invitation)
    }

    override fun getItemCount(): Int = invitations.size

    // True when another row already holds this email
    private fun checkDuplicateEmail(email: String, position: Int): Boolean {
        return viewHolders.any {
            // A holder matches when its view model has the same email but a different id from the
            // invitation at position, so the row being edited is never its own duplicate.
            it.viewModel.email == email && invitations[position].id != it.viewModel.id
        }
    }

    inner class InvitationViewHolder(binding: ItemInvitationsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: ItemInvitationsBinding = binding
            private set
        /**
         * The view model is public so the adapter can read its email and validity in validEmails
         * and checkDuplicateEmail.
         */
        val viewModel = InvitationItemViewModel()

        init {
            binding.root.setOnClickListener {
                invitations.getOrNull(adapterPosition)?.let { item -> onItemClick?.let { it(item) } }
            }
            binding.iconImage.setOnClickListener {
                invitations.getOrNull(adapterPosition)?.let { item -> onRemoveClick?.let { it(item) } }
            }
            binding.coverImage.setOnClickListener {
                invitations.getOrNull(adapterPosition)?.let { item -> onResendClick?.let { it(item) } }
            }
            // One watcher is attached when the holder is created. It keeps serving every
            // invitation the recycled row is later bound to, always using the current
            // adapterPosition.
            binding.codeInput.addTextChangedListener(EmailTextWatcher())
        }

        fun bind(invitation: InvitationUi) {
            binding.setViewModel(viewModel)
            viewModel.bind(invitation)
        }

        inner class EmailTextWatcher() : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let { typedEmail ->
                    invitations[adapterPosition].email = typedEmail.toString()
                    // A row equal to NameChange with an empty name goes back to New once its email
                    // is edited. This lets it count again in validEmails and updateInvitationName.
                    if (invitations[adapterPosition].state == InvitationAction.NameChange("")) {
                        invitations[adapterPosition].state = InvitationAction.New
                    }
                    when {
                        // The format check runs first, so a malformed email that also matches
                        // another row shows the format message. An empty field skips this check
                        // but can still be flagged as a duplicate.
                        typedEmail.toString().isNotEmpty() && !Validators.isValidEmail(typedEmail.toString()) -> {
                            onInvalidEmail?.invoke()
                            binding.codeInput.error =
                                binding.root.context.getString(R.string.GUESTS_ERROR_TEXT_FIELD_WRONG_EMAIL)
                            // The message is shown on the input. The layout only gets a blank
                            // error to switch on its error display.
                            binding.codeLayout.error = " "
                            binding.codeLayout.isErrorEnabled = true
                        }
                        checkDuplicateEmail(typedEmail.toString(), adapterPosition) -> {
                            onInvalidEmail?.invoke()
                            binding.codeInput.error =
                                binding.root.context.getString(R.string.GUESTS_DUPLICATED_EMAIL)
                            binding.codeLayout.error = " "
                            binding.codeLayout.isErrorEnabled = true
                        }
                        else -> {
                            binding.codeInput.error = null
                            binding.codeLayout.error = null
                            binding.codeLayout.isErrorEnabled = false
                            // An empty, non-duplicate field clears the error but still reports
                            // invalid, so an empty row never signals a usable email.
                            if (typedEmail.toString().isNotEmpty()) {
                                onValidEmail?.invoke()
                            } else {
                                onInvalidEmail?.invoke()
                            }
                        }
                    }
                }
            }
        }
    }
}
