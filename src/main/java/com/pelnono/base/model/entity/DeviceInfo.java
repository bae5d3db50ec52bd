package com.pelnono.base.model.entity;

/** The device an error report comes from. */
public class DeviceInfo implements java.io.Serializable {
    private String title;
    private String osType;
    private String osVersion;
    /** The server's record of a device the account signed in on (the common-device list). */
    private Long id;
    private String deviceId;
    private Long updateTime;

    public Long getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOSType() {
        return osType;
    }

    public void setOSType(String osType) {
        this.osType = osType;
    }

    public String getOSVersion() {
        return osVersion;
    }

    public void setOSVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
