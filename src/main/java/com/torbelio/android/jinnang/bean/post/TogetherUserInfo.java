package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TogetherUserInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class TogetherUserInfo implements Serializable {

    protected String gender;
    protected String age;
    protected String constellation;
    protected String timestr;
    protected boolean constellationValid;
    protected boolean genderAndAgeValid;

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getTimestr() {
        return timestr;
    }

    public boolean isConstellationValid() {
        return constellationValid;
    }

    public boolean isGenderAndAgeValid() {
        return genderAndAgeValid;
    }

}
