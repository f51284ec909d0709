/*
 * Gson model of one review as the server sends it, mapped through @SerializedName, including the
 * JSON key userVoted onto votedUsers. Getters return the raw values, null included. The
 * Review(ReviewResponse, String) constructor turns them into the display model, where null strings
 * and lists get defaults.
 */
package app.review;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReviewResponse {

    @SerializedName("id")
    private String id;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("resourceId")
    private String resourceId;
    @SerializedName("resourceISBN")
    private String resourceIsbn;
    /**
     * Epoch value that Review formats into its day and time strings and also keeps unchanged.
     */
    @SerializedName("creationDate")
    private long creationDate;
    @SerializedName("userAgent")
    private String userAgent;
    @SerializedName("rating")
    private int rating;
    @SerializedName("status")
    private String status;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("likes")
    private int likes;
    @SerializedName("dislikes")
    private int dislikes;
    /**
     * Stays null when the JSON has no userVoted key, since Gson leaves absent fields as
     * initialised.
     */
    @SerializedName("userVoted")
    private List<String> votedUsers = null;
    @SerializedName("sortNum")
    private int sortNum;
    @SerializedName("errorCode")
    private String errorCode;

    public String getComment() {
        return comment;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public int getDislikes() {
        return dislikes;
    }

    public String getId() {
        return id;
    }

    public int getLikes() {
        return likes;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public List<String> getVotedUsers() {
        return votedUsers;
    }
}
