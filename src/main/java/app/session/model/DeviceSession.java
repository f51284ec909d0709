package app.session.model;

/**
 * Serialized form of a device session; the annotation keys are the wire names, so renaming a field
 * does not change the format.
 */
public class DeviceSession {

    @n8.c_2("active")private boolean active;
    @n8.c_2("clientCode")private String clientCode;
    @n8.c_2("deviceId")private String deviceId;
    @n8.c_2("deviceModel")private String deviceModel;
    @n8.c_2("deviceName")private String deviceName;
    @n8.c_2("id")private String id;
    @n8.c_2("modificationDate")private long modificationDate;
    /**
     * createdDate has no getter and is reachable only through toString.
     */
    @n8.c_2("createdDate")private long createdDate;
    @n8.c_2("userId")private String userId;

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
        // Every field appears in the output, so null strings print as "null" rather than failing.
        return "ClassPojo [id = "+id+", deviceName = "+deviceName+", clientCode = "+clientCode+", userId = "+userId+", deviceModel = "+deviceModel+", active = "+active+", modificationDate = "+modificationDate+", createdDate = "+createdDate+", deviceId = "+deviceId+"]";
    }
}
