/*
 * Gson model that pairs a question id with its chosen answers; it is the element type the
 * onboarding response endpoints send and receive.
 */
package velvitro.reader.onboarding.model.network.request;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuestionResponse {
    @SerializedName("questionId")
    int questionId;
    /**
     * The JSON key is "response" while the Java field is responses.
     */
    @SerializedName("response")
    List<String> responses;

    /**
     * Creates the list lazily so callers never get null and can add to the result directly; the
     * new list is stored, so later calls return that same instance.
     */
    public List<String> getResponses() {
        if (responses == null) {
            responses = new ArrayList<>();
        }
        return responses;
    }

    public int getQuestionId() { return questionId; }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setResponses(List<String> responses) {
        this.responses = responses;
    }
}
