package app.review;

import java.util.List;

import n8.c_2;

/**
 * Server reply for one review; getters return raw values, so any of them may be null.
 */
public class ReviewResponse {

    @c_2("id")
    private String id;
    @c_2("clientId")
    private String clientId;
    @c_2("comment")
    private String comment;
    @c_2("userId")
    private String userId;
    @c_2("userName")
    private String userName;
    @c_2("resourceId")
    private String resourceId;
    @c_2("resourceISBN")
    private String resourceIsbn;
    @c_2("creationDate")
    private long creationDate;
    @c_2("userAgent")
    private String userAgent;
    @c_2("rating")
    private int rating;
    @c_2("status")
    private String status;
    @c_2("parentId")
    private String parentId;
    @c_2("likes")
    private int likes;
    @c_2("dislikes")
    private int dislikes;
    @c_2("userVoted")
    private List<String> votedUsers = null;
    @c_2("sortNum")
    private int sortNum;
    @c_2("errorCode")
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
