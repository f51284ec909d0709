/*
 * Holds one review as a Parcelable model for passing between Android components. An instance is
 * built empty, copied from another Review with a BannerItem attached, or built from a server
 * ReviewResponse with the resource id as parentId. It can also be read back from a Parcel. Getters
 * turn null fields into empty strings, an empty list or a fresh BannerItem, so callers get no null
 * from them. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order.
 */
package app.review;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.banner.BannerItem;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Review implements Parcelable {

    /**
     * Android uses this static CREATOR to rebuild Review objects and arrays from a Parcel; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<Review> CREATOR = new Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel in) {
            return new Review(in);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };
    /**
     * Only the first five fields carry Gson names; the others are matched by their Java field
     * names.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("comment")
    private String comment;
    @SerializedName("username")
    private String username;
    @SerializedName("likes")
    private int likes;
    @SerializedName("dislikes")
    private int dislikes;
    private String creationDay;
    private String creationTime;
    private String parentId;
    private String userId;
    private BannerItem patron;
    private long creationDate;
    private List<String> votedUsers;

    /**
     * Starts votedUsers as an empty list; every other field stays null or zero until Gson or a
     * setter path fills it.
     */
    public Review() {
        this.votedUsers = new ArrayList<>();
    }

    public Review(Review review, BannerItem patron) {
        this.parentId = review.getParentId();
        this.id = review.getId();
        this.comment = review.getComment();
        this.username = review.getUsername();
        this.likes = review.getLikes();
        this.dislikes = review.getDislikes();
        this.creationDay = review.getCreationDay();
        this.creationTime = review.getCreationTime();
        this.userId = review.getUserId();
        this.patron = patron;
        // getVotedUsers returns the source's own list when it has one, so the copy and the source
        // share that list, and a change through one shows in the other.
        this.votedUsers = review.getVotedUsers();
        this.creationDate = review.getCreationDate();
    }

    public Review(ReviewResponse response, String resourceId) {
        this.parentId = resourceId;
        this.id = response.getId();
        this.comment = response.getComment();
        this.username = response.getUserName();
        this.likes = response.getLikes();
        this.dislikes = response.getDislikes();
        // Day and time strings both come from the same creationDate epoch value, which is also
        // kept raw below. patron stays null here, so getPatron yields a fresh BannerItem.
        this.creationDay = AppUtils.formatDateGmt(response.getCreationDate());
        this.creationTime = AppUtils.formatTime(response.getCreationDate());
        this.userId = response.getUserId();
        this.votedUsers = response.getVotedUsers();
        this.creationDate = response.getCreationDate();
    }

    protected Review(Parcel in) {
        id = in.readString();
        comment = in.readString();
        username = in.readString();
        likes = in.readInt();
        dislikes = in.readInt();
        creationDay = in.readString();
        creationTime = in.readString();
        parentId = in.readString();
        userId = in.readString();
        // readValue needs BannerItem's class loader to rebuild the object written by writeValue,
        // and gives back null when null was written.
        patron = (BannerItem) in.readValue(BannerItem.class.getClassLoader());
        // A marker byte of 0x01 means a list follows. Any other value restores votedUsers as null,
        // matching the 0x00 written for a null list.
        if (in.readByte() == 0x01) {
            votedUsers = new ArrayList<String>();
            in.readList(votedUsers, String.class.getClassLoader());
        } else {
            votedUsers = null;
        }
        creationDate = in.readLong();
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getCreationDay() {
        return creationDay == null ? "" : creationDay;
    }

    public int getDislikes() {
        return dislikes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreationTime() {
        return creationTime == null ? "" : creationTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getLikes() {
        return likes;
    }

    public String getParentId() {
        return parentId == null ? "" : parentId;
    }

    public BannerItem getPatron() {
        // A missing patron yields a new BannerItem on every call, so changes made to that object
        // are not kept in this review.
        return patron == null ? new BannerItem() : patron;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public List<String> getVotedUsers() {
        // Same rule as getPatron: with a null field each call returns a new empty list, and
        // additions to it are lost.
        return votedUsers == null ? new ArrayList<>() : votedUsers;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(comment);
        dest.writeString(username);
        dest.writeInt(likes);
        dest.writeInt(dislikes);
        dest.writeString(creationDay);
        dest.writeString(creationTime);
        dest.writeString(parentId);
        dest.writeString(userId);
        // writeValue marshals only types Parcel supports, such as Parcelable or Serializable, and
        // records null for a null patron.
        dest.writeValue(patron);
        if (votedUsers == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(votedUsers);
        }
        dest.writeLong(creationDate);
    }
}
