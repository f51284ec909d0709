/*
 * Shows one onboarding question page. newInstance packs the page position and optional preset
 * answers into arguments, onCreate reads them and builds a ResponseTreePresenter, and
 * onViewCreated asks that presenter to load the page. The OnboardingListener methods here set the
 * question text, description and answer list, and onResponsesSelected forwards answer changes to
 * the host through Callback, which onAttach requires the host to implement.
 */
package velvitro.reader.onboarding.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import app.onboarding2.ResponseTreePresenter;

import app.onboarding3.OnboardingListener;

import com.google.android.flexbox.FlexboxLayoutManager;

public class QuestionFragment extends Fragment implements OnboardingListener {

    @BindView(R.id.rvResponses) protected RecyclerView rvResponses;
    @BindView(R.id.tvQuestion) protected AppCompatTextView tvQuestion;
    @BindView(R.id.tvDescription) protected AppCompatTextView tvDescription;

    private int position;
    private List<String> responses;
    private ResponseTreePresenter questionPresenter;
    private Callback callback;

    /**
     * Answers are copied into an ArrayList for putStringArrayList; a null list leaves the key
     * absent, so onCreate reads null.
     */
    public static QuestionFragment newInstance(int position, List<String> responses) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("position_question", position);
        if (responses != null) {
            bundle.putStringArrayList("response_question", new ArrayList<String>(responses));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * callback is set in onAttach, so this must not run before the fragment is attached.
     */
    @Override
    public void onResponsesSelected(int position, ArrayList<String> responses, boolean canContinue) {
        callback.onResponsesChanged(position, responses, canContinue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0 and responses stays null.
        if (getArguments() != null) {
            this.position = getArguments().getInt("position_question");
            this.responses = getArguments().getStringArrayList("response_question");
        }
        // The presenter is created before the view exists and receives this fragment and the
        // preset answers.
        questionPresenter = new ResponseTreePresenter(this, responses);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void showQuestion(String question) {
        tvQuestion.setText(question);
    }

    @Override
    public void hideDescription() {
        tvDescription.setVisibility(View.GONE);
    }

    @Override
    public void showDescription(String description) {
        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setText(description);
    }

    /**
     * "RADIOBUTTON" gives a vertical linear list; any other type lays the items out horizontally
     * with FlexboxLayoutManager. questionType must be non-null, since equals is called on it.
     */
    @Override
    public void setupResponses(String questionType) {
        RecyclerView.LayoutManager layoutManager;
        if (questionType.equals("RADIOBUTTON")) {
            layoutManager = new LinearLayoutManager(requireContext());
            rvResponses.setLayoutManager(layoutManager);
        } else {
            layoutManager = new FlexboxLayoutManager(requireContext(), RecyclerView.HORIZONTAL);
            FlexboxLayoutManager flm = (FlexboxLayoutManager) layoutManager;
            // Chips wrap onto new rows and start at the left (justify content 0 = flex start).
            flm.setJustifyContent(0);
            rvResponses.setLayoutManager(flm);
        }
        // rvResponses must already be bound, so this must not run before onCreateView.
        rvResponses.setAdapter(questionPresenter.getAdapter());
        rvResponses.setNestedScrollingEnabled(false);
    }

    /**
     * Loading starts here, after onCreateView has bound the views, so they exist before the
     * presenter starts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        questionPresenter.load(position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement Callback; any other host fails at attach time with
            // a clear message.
            callback = (Callback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement Callback ");
        }
    }

    /**
     * Implemented by the hosting activity; it receives the page position, the current answers, and
     * a flag the host treats as enabling continue by itself.
     */
    public interface Callback {
        void onResponsesChanged(int position, List<String> responses, boolean canContinue);
    }
}
