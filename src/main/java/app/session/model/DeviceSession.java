/*
 * Gson model of a device session, with a getter for each field except createdDate.
 * DeviceRegistration reads it through its first constructor. toString lists every field under the
 * label "ClassPojo".
 */
package app.session.model;

public class DeviceSession {

    @com.google.gson.annotations.SerializedName("active")private boolean active;
    @com.google.gson.annotations.SerializedName("clientCode")private String clientCode;
    @com.google.gson.annotations.SerializedName("deviceId")private String deviceId;
    @com.google.gson.annotations.SerializedName("deviceModel")private String deviceModel;
    @com.google.gson.annotations.SerializedName("deviceName")private String deviceName;
    @com.google.gson.annotations.SerializedName("id")private String id;
    /**
     * Both dates are plain longs taken from JSON as they are; no unit conversion happens here.
     */
    @com.google.gson.annotations.SerializedName("modificationDate")private long modificationDate;
    @com.google.gson.annotations.SerializedName("createdDate")private long createdDate;
    @com.google.gson.annotations.SerializedName("userId")private String userId;

    public boolean isActive ()
    {
        return active;
    }

    public String getClientCode ()
    {
        return clientCode;
    }

    public String getDeviceId ()
    {
        return deviceId;
    }

    public String getDeviceModel ()
    {
        return deviceModel;
    }

    public String getDeviceName ()
    {
        return deviceName;
    }

    public String getId ()
    {
        return id;
    }

    public long getModificationDate ()
    {
        return modificationDate;
    }
    
    public String getUserId ()
    {
        return userId;
    }

    @Override
    public String toString()
    {
        // Prints the fields in a different order from their declaration, starting with id; null
        // strings appear as "null".
        return "ClassPojo [id = "+id+", deviceName = "+deviceName+", clientCode = "+clientCode+", userId = "+userId+", deviceModel = "+deviceModel+", active = "+active+", modificationDate = "+modificationDate+", createdDate = "+createdDate+", deviceId = "+deviceId+"]";
    }
}
