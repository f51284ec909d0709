/*
 * Describes one library entry that Gson reads from JSON and that Android passes between components
 * as a Parcelable, together with an optional SSO configuration. The sso field is in one of three
 * states: the empty SsoConfig made by the no-arg constructor, a custom SIR config set by
 * setCustomSIR, or null after removeCustomSIR or resetSSO. writeToParcel and the Parcel
 * constructor must keep the same field order, because values are read back by position.
 */
package velvitro.reader.logIn.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Representa una biblioteca del sistema. */
public class ClientLibrary implements Parcelable {

  @SerializedName("id")
  String id = "";

  @SerializedName("clientId")
  public String clientId = "";

  @SerializedName("name")
  public String name = "";

  @SerializedName("url")
  public String url = "";

  @SerializedName("country")
  public String country = "";

  /**
   * appsId defaults to null, and writeStringArray and createStringArray carry a null array through
   * as null.
   */
  @SerializedName("appsId")
  public String[] appsId = null;

  @SerializedName("favicon")
  public String favicon = "";

  @SerializedName("logo_carnet")
  public String logoLicense = "";

  @SerializedName("logo")
  public String logo = "";

  @SerializedName("sso")
  public SsoConfig sso;

  public ClientLibrary() {
    // The default SsoConfig has an empty type, so isSSO is false until a type is set.
    this.sso = new SsoConfig();
  }

  public void setCustomSIR(String sirUrl) {
    // Replaces any existing config with a fresh one. Its custom flag is what isCustomSSO reports,
    // but SsoConfig does not parcel that flag, so it is lost after a parcel round trip.
    SsoConfig ssoConfig = new SsoConfig();
    ssoConfig.setType("SIR");
    ssoConfig.setUrl(sirUrl);
    ssoConfig.setCustom(true);
    this.sso = ssoConfig;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.clientId);
    dest.writeString(this.name);
    dest.writeString(this.url);
    dest.writeString(this.country);
    dest.writeStringArray(this.appsId);
    dest.writeString(this.favicon);
    dest.writeString(this.logoLicense);
    dest.writeString(this.logo);
    // Written as a nested parcelable, so the reader below has to supply SsoConfig's class loader.
    dest.writeParcelable(this.sso, flags);
  }

  protected ClientLibrary(Parcel in) {
    this.id = in.readString();
    this.clientId = in.readString();
    this.name = in.readString();
    this.url = in.readString();
    this.country = in.readString();
    this.appsId = in.createStringArray();
    this.favicon = in.readString();
    this.logoLicense = in.readString();
    this.logo = in.readString();
    this.sso = in.readParcelable(SsoConfig.class.getClassLoader());
  }

  public static final Creator<ClientLibrary> CREATOR = new Creator<ClientLibrary>() {
    @Override
    public ClientLibrary createFromParcel(Parcel source) {
      return new ClientLibrary(source);
    }

    @Override
    public ClientLibrary[] newArray(int size) {
      return new ClientLibrary[size];
    }
  };

  public String getId() {
    return id;
  }

  public String[] getAppsId() {
    return appsId;
  }

  public String getFavicon() {
    return favicon;
  }

  public String getLogo() {
    return logo;
  }

  public String getCountry() {
    return country;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public String getClientId() {
    return clientId;
  }

  public String getLogoLicense() {
    return logoLicense;
  }

  public SsoConfig getSso() {
    return sso;
  }

  public boolean isSSO() {
    // Returns false when sso is null or its type is empty, as it is in the default config.
    return sso != null && !sso.type.isEmpty();
  }

  public boolean isValid() {
    // Both clientId and url must be non-empty; id and name are not checked.
    return !clientId.isEmpty() && !url.isEmpty();
  }

  public void removeCustomSIR() {
    // After this, or after resetSSO, both isSSO and isCustomSSO return false.
    this.sso = null;
  }

  public boolean isCustomSSO() {
    return sso != null && sso.isCustom();
  }

  public void resetSSO() {
    sso = null;
  }
}
