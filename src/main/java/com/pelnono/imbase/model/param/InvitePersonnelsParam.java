package com.pelnono.imbase.model.param;

import com.google.gson.annotations.Expose;

/**
 * Invite of a staff member by text message: the invitee's name and mobile, and the department.
 */
public class InvitePersonnelsParam {
    @Expose
    private String name = "";
    @Expose
    private String mobile = "";
    @Expose
    private long departmentId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }
}
