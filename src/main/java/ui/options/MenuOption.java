package ui.options;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of an options sheet: an id the screen switches on, its title and icon resources, and
 * two optional marks (highlighted, tag). Parcelable, as the sheets receive their options in
 * their arguments.
 */
public class MenuOption implements Parcelable {

    private final int id;
    private final int optionTitle;
    private final int iconId;
    private final boolean highlighted;
    private final String tag;

    public MenuOption(int id, int optionTitle, int iconId, boolean highlighted, String tag) {
        this.id = id;
        this.optionTitle = optionTitle;
        this.iconId = iconId;
        this.highlighted = highlighted;
        this.tag = tag;
    }

    public MenuOption(int id, int optionTitle, int iconId, boolean highlighted) {
        this(id, optionTitle, iconId, highlighted, null);
    }

    public MenuOption(int id, int optionTitle, int iconId) {
        this(id, optionTitle, iconId, false, null);
    }

    protected MenuOption(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readByte() != 0, in.readString());
    }

    public int getId() {
        return id;
    }

    public int getOptionTitle() {
        return optionTitle;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(optionTitle);
        dest.writeInt(iconId);
        dest.writeByte((byte) (highlighted ? 1 : 0));
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MenuOption> CREATOR = new Creator<MenuOption>() {
        @Override
        public MenuOption createFromParcel(Parcel in) {
            return new MenuOption(in);
        }

        @Override
        public MenuOption[] newArray(int size) {
            return new MenuOption[size];
        }
    };
}
