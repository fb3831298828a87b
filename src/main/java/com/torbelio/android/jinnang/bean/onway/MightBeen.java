/*
 * Holds one place row as plain fields with getters and setters, set from outside and read by
 * whatever lists it; it has no logic of its own.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.io.Serializable;

/**
 * A place near the user's route that the user may have been to, with whether they marked it.
 */
public class MightBeen implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id is an int that is 0 until set, and the String fields start as "" so they can be shown
     * without a null check.
     */
    private int id;
    private String cnname = "";
    private String enname = "";
    private String photo = "";
    /**
     * grade is a float that stays 0.0 until set, and beento stays false, so an unfilled row reads
     * as unmarked.
     */
    private float grade;
    private boolean beento;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public boolean getBeento() {
        return beento;
    }

    public void setIsBeento(boolean beento) {
        this.beento = beento;
    }
}
