/*
 * Profile details for a user: gender, age, constellation and a time string, all text. The two
 * checks let a view decide what to show: the constellation on its own, and gender with age only as
 * a pair.
 */
package com.torbelio.android.jinnang.bean.post;

import com.rentalor.util.TextUtil;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public boolean isConstellationValid() {
        // Based on TextUtil.isNotEmpty of constellation alone; gender and age play no part.
        return TextUtil.isNotEmpty(constellation);
    }

    public boolean isGenderAndAgeValid() {
        // Needs both values. Example: gender "f" with an empty age returns false, so a caller that
        // checks this never gets true while age is missing.
        return TextUtil.isNotEmpty(gender) && TextUtil.isNotEmpty(age);
    }

}
