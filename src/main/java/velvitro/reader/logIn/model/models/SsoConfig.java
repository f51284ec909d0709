/*
 * Holds the SSO type and URL of a library; Gson reads them from JSON, and they are parcelled along
 * with their ClientLibrary. Only type and url go into the parcel, read back in the order they were
 * written. The custom flag exists only locally and is set through setCustom.
 */
package velvitro.reader.logIn.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SsoConfig implements Parcelable {

  @SerializedName("type")
  public String type = "";

  @SerializedName("url")
  public String url = "";

  /**
   * Not annotated with SerializedName and not parcelled, so it is only set locally and resets to false
   * after a parcel round trip.
   */
  private boolean custom = false;

  /**
   * Used by Gson and by ClientLibrary's constructor; type and url start as "" and custom as false.
   */
  public SsoConfig() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.type);
    dest.writeString(this.url);
  }

  protected SsoConfig(Parcel in) {
    // Must read in the same order that writeToParcel writes: type first, then url.
    this.type = in.readString();
    this.url = in.readString();
  }

  public static final Creator<SsoConfig> CREATOR = new Creator<SsoConfig>() {
    @Override
    public SsoConfig createFromParcel(Parcel source) {
      return new SsoConfig(source);
    }

    @Override
    public SsoConfig[] newArray(int size) {
      return new SsoConfig[size];
    }
  };

  public boolean isCustom() {
    return custom;
  }

  public void setCustom(boolean custom) {
    this.custom = custom;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
