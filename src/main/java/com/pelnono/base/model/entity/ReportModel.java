package com.pelnono.base.model.entity;

/** An error report sent to the identify service: the stack trace, its scene type and the device. */
public class ReportModel {
    private String log;
    private int type;
    private DeviceInfo deviceInfo;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
