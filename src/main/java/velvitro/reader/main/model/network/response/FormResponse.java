/*
 * Represents one answer option of an interests question. Options can nest further options under
 * the same formResponseDTOList key, forming a tree, and the setters let code build or mark options
 * outside parsing.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormResponse {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * Uses the same key as FormQuestion's option list, so nesting can repeat at any depth.
     */
    @SerializedName("formResponseDTOList")
    private List<FormResponse> children;

    @Expose
    private boolean selected;

    public List<FormResponse> getChildren() {
        return children;
    }

    public int getOrder() {
        return order;
    }

    public String getText() {
        return text;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChildren(List<FormResponse> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
