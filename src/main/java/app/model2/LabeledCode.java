/*
 * Carries a code and a label that can cross Android process or screen boundaries as a Parcelable.
 * The public constructor fills them from an attached resource's mode and file name. CREATOR
 * rebuilds an instance through the Parcel constructor, which must read the two strings in the same
 * order that writeToParcel writes them.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.review.RecordItem;

public class LabeledCode
  implements Parcelable
{
  public static final Parcelable.Creator<LabeledCode> CREATOR = new Parcelable.Creator<LabeledCode>()
  {
    public LabeledCode createFromParcel(Parcel parcel)
    {
      return new LabeledCode(parcel);
    }
    
    public LabeledCode[] newArray(int size)
    {
      return new LabeledCode[size];
    }
  };
  private String code = "";
  private String label = "";
  
  public LabeledCode(RecordItem.AttachedResource resource)
  {
    // A null resource yields empty code and label rather than null fields; a non-null resource
    // passes its values through unchanged, so either may still be null.
    setCode(resource != null ? resource.getMode() : "");
    setLabel(resource != null ? resource.getFileName() : "");
  }
  
  protected LabeledCode(Parcel parcel)
  {
    // Code is read before label because writeToParcel writes them in that order; swapping either
    // side would exchange the two values.
    this.code = parcel.readString();
    this.label = parcel.readString();
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String getCode()
  {
    return this.code;
  }
  
  public String getLabel()
  {
    // Null becomes "", so callers can call string methods on the label without a null check;
    // getCode has no such fallback.
    String label = this.label;
    if (label == null) {
      label = "";
    }
    return label;
  }
  
  public void setCode(String code)
  {
    this.code = code;
  }
  
  public void setLabel(String label)
  {
    this.label = label;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.code);
    parcel.writeString(this.label);
  }
}
