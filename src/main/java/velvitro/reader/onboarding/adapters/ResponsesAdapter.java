/*
 * Shows a list of form responses in a RecyclerView, either as radio rows or as tags depending on
 * the mode string passed to the constructor, and keeps a stack of parent responses so nested
 * answers can be browsed and backed out of. Callers fill the list through setItems or pushItems.
 * View holders report clicks to the registered listener together with the current parent, which is
 * the top of history, or null at the root. An item whose uuid is "<-" acts as a back entry:
 * clicking it pops the history and reports the new top. Selection state lives on the FormResponse
 * objects themselves, so the toggle, deselect and clear methods only flip flags and refresh rows.
 */
package velvitro.reader.onboarding.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.main.model.network.response.FormResponse;

import androidx.core.content.ContextCompat;
/**
 * Adapter for the list of onboarding responses
 */
public class ResponsesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Holds a copy of the list passed to setItems, but the elements are the caller's own
	 * FormResponse objects, so selection changes made here are visible to the caller too.
	 */
	private final ArrayList<FormResponse> items = new ArrayList<>();
	/**
	 * Stack of parents whose children are currently shown, with the top as the last element;
	 * pushItems adds to it, back clicks remove from it, and setItems leaves it unchanged.
	 */
	private final ArrayList<FormResponse> history = new ArrayList<>();
	/**
	 * Mode string: "RADIOBUTTON" produces header and radio rows, and any other value produces tag
	 * rows.
	 */
	private final String viewType;

	private OnResponseListener listener;

	public ResponsesAdapter(String viewType) {
		this.viewType = viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView;

		// The codes come from getItemViewType: 0 is a header row for an item with children, 1 is a
		// plain radio row, and 2 or any other code is a tag row.
		switch (viewType) {
			case 0:
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_responses_list_item, parent, false);
				return new ViewHolderHeader(itemView);
			case 1:
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_responses_list_item, parent, false);
				return new ViewHolderRadio(itemView);
			case 2:
			default:
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_responses_list_item, parent, false);
				return new ViewHolderTags(itemView);
		}
	}

	/**
	 * Clear all selection
	 */
	public void clearSelection() {
		for (FormResponse item : items) {
			item.setSelected(false);
		}

		// Only the flags change and every row is refreshed; history is left as it is.
		notifyItemRangeChanged(0, items.size());
	}

	/**
	 * Set adapter items
	 *
	 * @param items list of responses
	 */
	public void setItems(List<FormResponse> items) {
		this.items.clear();
		this.items.addAll(items);

		// A full refresh is used because both the row count and the row types can change.
		notifyDataSetChanged();
	}

	/**
	 * Push the parent into the history and show the given items
	 *
	 * @param parent response whose items are shown
	 * @param items list of responses
	 */
	public void pushItems(FormResponse parent, List<FormResponse> items) {
		// The parent is pushed before the rows are replaced, so clicks on the new rows already see
		// it as the current parent.
		history.add(parent);

		setItems(items);
	}

	/**
	 * Deselect the item
	 *
	 * @param position adapter position
	 */
	public void deselectItem(int position) {
		// Position must be between 0 and size minus 1, or the ArrayList throws
		// IndexOutOfBoundsException.
		items.get(position).setSelected(false);
		notifyItemChanged(position);
	}

	/**
	 * Toggle the item selection
	 *
	 * @param position adapter position
	 */
	public void toggleItem(int position) {
		// Flips only this row, for example from true to false; other rows keep their flags, so
		// enforcing a single choice is left to the caller.
		items.get(position).setSelected(!items.get(position).isSelected());
		notifyItemChanged(position);
	}

	@Override
	public int getItemViewType(int position) {
		// For example, in "RADIOBUTTON" mode an item with two children gives 0 and an item with
		// null or empty children gives 1; in "TAGS" mode every item gives 2.
		if (viewType.equals("RADIOBUTTON")) {
			if (items.get(position).getChildren() != null && items.get(position).getChildren().size() > 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return 2;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Dispatch is by holder class rather than by type code, and every branch binds the same
		// item at this position.
		if (viewHolder instanceof ViewHolderRadio) {
			((ViewHolderRadio) viewHolder).bind(items.get(position));

		} else if (viewHolder instanceof ViewHolderHeader) {
			((ViewHolderHeader) viewHolder).bind(items.get(position));

		} else if (viewHolder instanceof ViewHolderTags) {
			((ViewHolderTags) viewHolder).bind(items.get(position));

		}
	}

	public void setListener(OnResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public interface OnResponseListener {
		void onItemClicked(FormResponse parent, int position);

		void onItemSelected(FormResponse parent, int position);

		void onBackSelected(FormResponse parent);
	}

	public class ViewHolderHeader extends RecyclerView.ViewHolder {

		@BindView(R.id.tvResponse)
		protected AppCompatTextView tvResponse;

		@BindView(R.id.ivRadioButton)
		protected AppCompatImageView ivRadioButton;

		public ViewHolderHeader(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// The position is read at click time, so a recycled holder reports the row it
			// currently shows.
			itemView.setOnClickListener(this::onItemClick);
		}

		private void onItemClick(View itemView) {
			if (listener != null) {
				// Back path: for example, history [A, B] becomes [A] and reports
				// onBackSelected(A); a second back click leaves [] and reports
				// onBackSelected(null).
				if (items.get(getBindingAdapterPosition()).getUuid().equals("<-")) { // Go Back
					history.remove(history.size() - 1);
					if ((history.size() - 1) >= 0) {
						listener.onBackSelected(history.get(history.size() - 1));
					} else {
						listener.onBackSelected(null);
					}
				} else {
					// Header rows report onItemClicked rather than onItemSelected, which lets the
					// listener tell items with children apart from leaf answers.
					if(history.isEmpty()){
						listener.onItemClicked(null, getBindingAdapterPosition());
					}else{
						listener.onItemClicked(history.get(history.size() - 1), getBindingAdapterPosition());
					}
				}
			}
		}

		public void bind(FormResponse item) {
			// Back entries ignore the item text and selection flag and always show the fixed back
			// label and arrow.
			if (item.getUuid().equals("<-")) {
				tvResponse.setText(tvResponse.getContext().getString(R.string.REUSABLE_KEY_BACK));
				ivRadioButton.setImageResource(R.drawable.i_arrow_back_24);
				ivRadioButton.setContentDescription(tvResponse.getContext().getString(R.string.REUSABLE_KEY_BACK));
			} else {
				tvResponse.setText(item.getText());
				if (item.isSelected()) {
					ivRadioButton.setImageResource(R.drawable.i_radio_button_checked_24);
				} else {
					ivRadioButton.setImageResource(R.drawable.i_radio_button_24);
				}
			}
		}
	}

	public class ViewHolderRadio extends RecyclerView.ViewHolder {

		@BindView(R.id.tvResponse)
		protected AppCompatTextView tvResponse;

		@BindView(R.id.ivRadioButton)
		protected ImageView ivRadioButton;

		public ViewHolderRadio(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			itemView.setOnClickListener(this::onItemClick);
		}

		private void onItemClick(View itemView) {
			if (listener != null) {
				if (items.get(getBindingAdapterPosition()).getUuid().equals("<-")) { // Go Back
					history.remove(history.size() - 1);
					if ((history.size() - 1) >= 0) {
						listener.onBackSelected(history.get(history.size() - 1));
					} else {
						listener.onBackSelected(null);
					}
				} else {
					// A leaf radio click reports onItemSelected with the current parent, or with
					// null when history is empty.
					listener.onItemSelected((history.size() > 0) ? history.get(history.size() - 1) : null, getBindingAdapterPosition());
				}
			}
		}

		public void bind(FormResponse item) {
			if (item.getUuid().equals("<-")) {
				tvResponse.setText(tvResponse.getContext().getString(R.string.REUSABLE_KEY_BACK));
				ivRadioButton.setImageResource(R.drawable.i_arrow_back_24);
				ivRadioButton.setContentDescription(tvResponse.getContext().getString(R.string.REUSABLE_KEY_BACK));
			} else {
				tvResponse.setText(item.getText());
				if (item.isSelected()) {
					ivRadioButton.setImageResource(R.drawable.i_radio_button_checked_24);
				} else {
					ivRadioButton.setImageResource(R.drawable.i_radio_button_24);
				}
			}
		}
	}

	public class ViewHolderTags extends RecyclerView.ViewHolder {

		@BindView(R.id.tvResponse)
		protected AppCompatTextView tvResponse;

		public ViewHolderTags(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			itemView.setOnClickListener(this::onItemClick);
		}

		private void onItemClick(View itemView) {
			if (listener != null) {
				// Tag rows never consult history, so the parent is always reported as null.
				listener.onItemSelected(null, getBindingAdapterPosition());
			}
		}

		public void bind(FormResponse item) {
			tvResponse.setText(item.getText());

			// A selected tag gets the selected background and color_04; an unselected tag gets the
			// default background and text color.
			if (item.isSelected()) {
				tvResponse.setBackgroundResource(R.drawable.background_onboarding_tag_selected);
				tvResponse.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_04));
			} else {
				tvResponse.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected);
				tvResponse.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_default));
			}
		}
	}

}
