package com.pelnono.audit.model.entity;

import com.google.gson.annotations.Expose;

/**
 * The result of a face check: whether the face passed and the picture it was taken from.
 */
public class CheckFaceModel {
    @Expose
    private boolean isPass;

    @Expose
    private String faceImage;

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }
}
