/*
 * Runs one onboarding question whose answers form a tree. load fetches the question from the
 * session and fills the adapter with the top-level answers. Given saved answer ids, it also
 * reopens the branches that lead to them and reselects those leaves. Adapter callbacks drive the
 * rest: opening a branch shows its children with a back entry appended, selecting toggles an
 * answer, and going back clears the choice. Each change reports the current labels to the listener
 * with the question id and whether several answers are allowed.
 */
package app.onboarding2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import onboarding.SessionDataProvider;

import app.onboarding3.OnboardingListener;

import velvitro.reader.main.model.network.response.FormQuestion;
import velvitro.reader.main.model.network.response.FormResponse;
import velvitro.reader.onboarding.adapters.ResponsesAdapter;

public class ResponseTreePresenter {
    /**
     * The question on screen; null until load runs, and every other method reads it.
     */
    private FormQuestion response;
    private ResponsesAdapter adapter;
    private final SessionDataProvider repository;
    private final OnboardingListener view;
    /**
     * Uuids of the chosen answers, passed to the listener after each change; on a single-choice
     * question it holds at most one entry.
     */
    private final ArrayList<String> selectedLabels = new ArrayList<>();
    /**
     * Adapter position of the last selected answer, -1 when none; a new single choice or an opened
     * branch uses it to deselect the old one.
     */
    private int selectedPosition = -1;
    private List<String> searchTerms;
    private FormResponse foundItem;
    /**
     * Path to a found leaf: each key is a parent (null for the top level) mapped to the child
     * position to open under it, and insertion order makes the branches open from the top down.
     */
    private LinkedHashMap<FormResponse, Integer> parentByItem;

    public ResponseTreePresenter(OnboardingListener view, List<String> searchTerms) {
        this.repository = new SessionDataProvider();
        this.view = view;
        if (searchTerms != null)
            this.searchTerms = searchTerms;
    }

    private void searchResponses(FormQuestion onBoarding) {
        // Each saved id is checked against every top-level answer: leaves are compared directly by
        // uuid, ignoring case, and branches are searched depth first.
        for (String searchTerm : searchTerms) {
            for (FormResponse item : onBoarding.getFormResponses()) {
                if (item.getChildren() == null || item.getChildren().isEmpty()) {
                    if (item.getUuid().equalsIgnoreCase(searchTerm)) {
                        // Orders are 1-based, so an answer with order 3 sits at adapter position
                        // 2.
                        toggleItem(item, item.getOrder() - 1);
                        break;
                    }
                } else {
                    // The path map and match are reset for each branch, so a search under an
                    // earlier branch leaves nothing behind.
                    parentByItem = new LinkedHashMap<>();
                    foundItem = null;
                    findMatch(item, null, searchTerm);
                    if (foundItem != null) {
                        for (Map.Entry<FormResponse, Integer> entry : parentByItem.entrySet()) {
                            openItem(entry.getKey(), entry.getValue());
                        }
                        toggleItem(foundItem, foundItem.getOrder() - 1);
                    }
                }
            }
        }
    }


    /**
     * Walks a branch depth first. Before descending, it records the parent with the position of
     * the item being searched. It stops scanning an item's children once a leaf's uuid equals the
     * term, ignoring case, and leaves that leaf in foundItem.
     */
    private void findMatch(final FormResponse item, final FormResponse parent, final String searchTerm) {
        if (foundItem == null) {
            parentByItem.put(parent, item.getOrder() - 1);
        }
        for (FormResponse child : item.getChildren()) {
            if (child.getChildren() == null || child.getChildren().isEmpty()) {
                if (child.getUuid() != null && child.getUuid().equalsIgnoreCase(searchTerm)) {
                    parentByItem.remove(item);
                    foundItem = child;
                    break;
                }
            } else {
                findMatch(child, item, searchTerm);
            }
        }
        if (foundItem == null)
            parentByItem.remove(item);
    }

    /**
     * position indexes the top-level answers when parent is null, otherwise parent's children; the
     * adapter then shows the opened answer with its children.
     */
    private void openChildren(final FormResponse parent, int position) {
        FormResponse currentParent;
        List<FormResponse> children;
        if (parent == null) {
            currentParent = response.getFormResponses().get(position);
            children = response.getFormResponses().get(position).getChildren();
        } else {
            currentParent = parent.getChildren().get(position);
            children = parent.getChildren().get(position).getChildren();
        }

        // The opened answer must have at least one child, since the last one is read to tell
        // whether a back entry is already there.
        FormResponse exitItem = children.get(children.size() - 1);

        // Append a back entry once so the user can return to the upper level
        if (exitItem != null && !exitItem.getUuid().equals("<-")) {
            FormResponse item = new FormResponse();
            item.setId(-1);
            item.setUuid("<-");
            List<FormResponse> others = new ArrayList<>();
            item.setChildren(others);
            item.setSelected(false);
            item.setOrder(0);

            // The back entry goes into the model's own child list, so it stays there on later
            // visits.
            children.add(item);
        }
        adapter.pushItems(currentParent, children);
    }

    /**
     * With a null parent the answer at position among the top-level answers is toggled; otherwise
     * the given answer is used. A selected answer is only deselected on multiple-choice questions.
     * On single choice, the previous pick at selectedPosition is cleared before the new one is
     * added.
     */
    private void toggleItem(final FormResponse parent, final int position) {
        FormResponse item;
        if (parent == null) {
            item = response.getFormResponses().get(position);
        } else {
            item = parent;
        }
        if (item.isSelected()) {
            if (response.isMultiple()) {
                selectedLabels.remove(item.getUuid());
                adapter.deselectItem(position);
            }
        } else {
            if (!response.isMultiple() && selectedPosition > -1) {
                selectedLabels.clear();
                adapter.deselectItem(selectedPosition);
            }
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                // For an answer that has children, the label comes from its child at position
                // rather than from its own uuid.
                selectedLabels.add(item.getChildren().get(position).getUuid());
            } else {
                selectedLabels.add(item.getUuid());
            }
            adapter.toggleItem(position);
            selectedPosition = position;
        }
        view.onResponsesSelected(response.getId(), selectedLabels, response.isMultiple());
    }

    private void openItem(final FormResponse item, final int position) {
        // Opening any branch drops the current selection and reports the empty list before the
        // children are shown.
        if (selectedPosition > -1) {
            selectedLabels.clear();
            adapter.deselectItem(selectedPosition);
            view.onResponsesSelected(response.getId(), selectedLabels, response.isMultiple());
        }
        openChildren(item, position);
    }

    /**
     * Must run before getAdapter is used. It builds a new adapter for the question type and binds
     * its listener before the items are set, then replays the saved answers.
     */
    public void load(int questionId) {
        response = repository.getItem(questionId);
        adapter = new ResponsesAdapter(response.getType());
        bindAdapter();
        view.setupResponses(response.getType());

        view.showQuestion(response.getTitle());
        if (response != null && response.getDescription() != null && !response.getDescription().isEmpty())
            view.showDescription(response.getDescription());
        else
            view.hideDescription();
        adapter.setItems(response.getFormResponses());
        if (searchTerms != null)
            searchResponses(response);
    }

    private void bindAdapter() {
        adapter.setListener(new ResponsesAdapter.OnResponseListener() {

            @Override
            public void onItemClicked(FormResponse item, int position) {
                openItem(item, position);
            }

            @Override
            public void onItemSelected(FormResponse item, int position) {
                toggleItem(item, position);
            }

            @Override
            public void onBackSelected(FormResponse parent) {
                // Going back clears every choice and reports the empty list; a null parent means
                // the top-level answers are shown again.
                adapter.clearSelection();
                selectedLabels.clear();
                view.onResponsesSelected(response.getId(), selectedLabels, response.isMultiple());
                if (parent == null) {
                    adapter.setItems(response.getFormResponses());
                } else {
                    adapter.setItems(parent.getChildren());
                }
            }

        });
    }

    public ResponsesAdapter getAdapter() {
        return adapter;
    }
}
