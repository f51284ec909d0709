/*
 * Binds one row of an editable tutor email list in a RecyclerView. The row shows the email, an add
 * button and a remove button, and sends edits and clicks to the presenter reached through the
 * TutorActionListener. Email edits are checked as the user types. Valid or empty text goes to the
 * presenter with the row's current adapter position, while malformed text only marks the field as
 * in error.
 */
package velvitro.reader.userData.presenter.adapter.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import listeners.TutorActionListener;

import es.velvitro.cra.R;

import app.util2.Validators;

import velvitro.reader.userData.view.widgets.SelectorWithTitle;

public class TutorsFieldRowViewHolder extends RecyclerView.ViewHolder
        implements SelectorWithTitle.SelectionListener {

    @BindView(R.id.tutorTitle)
    TextInputLayout tutorTitle;

    @BindView(R.id.tutorEmail)
    AppCompatEditText tutorEmail;

    @BindString(R.string.TUTORS_EMAIL)
    String title;

    @BindView(R.id.addTutor)
    AppCompatImageView addTutor;

    @BindView(R.id.removeTutor)
    AppCompatImageView removeTutor;

    private final TutorActionListener listener;

    public TutorsFieldRowViewHolder(View view, TutorActionListener listener) {
        super(view);
        this.listener = listener;
        ButterKnife.bind(this, view);
    }


    /**
     * The text is set before the watcher is attached, so the initial value does not itself send an
     * update to the presenter.
     */
    public void bindEmail(String personalTutorEmail) {
        tutorEmail.setText(personalTutorEmail);
        tutorEmail.addTextChangedListener(new EmailTextWatcher());
    }

    /**
     * Both buttons share this handler, and the view id picks the action. Removal passes
     * getAdapterPosition(), the row's position at click time, which is RecyclerView.NO_POSITION
     * (-1) while the row is not attached to the adapter.
     */
    @OnClick({R.id.addTutor, R.id.removeTutor})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addTutor:
                this.listener.getPresenter().addTutor();
                break;
            case R.id.removeTutor:
                this.listener.getPresenter().removeTutor(getAdapterPosition());
                break;
        }
    }

    // The hint always comes from the bound string resource.
    public void bindTitle(String title) {
        tutorTitle.setHint(this.title);
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden button takes no space in the row.
     */
    public void setAddTutorVisible(boolean visible) {
        addTutor.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRemoveTutorVisible(boolean visible) {
        removeTutor.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSelectionChanged(int position) {

    }

    private class EmailTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null && tutorTitle.getEditText() != null && !editable.toString().isEmpty() && !Validators.isValidEmail(editable.toString())) {
                if(!editable.toString().isEmpty()){
                    tutorTitle.setError(" ");
                }
            } else if(editable != null){
                listener.getPresenter().updateTutorEmail(editable.toString(), getAdapterPosition());
                tutorTitle.setErrorEnabled(false);
            }
        }
    }
}
