/*
 * Describes one question of the user-interests form as Gson reads it from formQuestionDTOList,
 * with its answer options parsed into FormResponse objects.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormQuestion {

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Parsed from the JSON, but this class gives no accessor for it.
     */
    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("multiple")
    private boolean multiple;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Null when the JSON has no formResponseDTOList key, and the getter passes it on unchecked.
     */
    @Expose
    @SerializedName("formResponseDTOList")
    private List<FormResponse> formResponses;

    public String getDescription() {
        return description;
    }

    public List<FormResponse> getFormResponses() {
        return formResponses;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isMultiple() {
        return multiple;
    }
}
