/*
 * Holds one traveller's details as strings, from the adult flag and names in two forms to identity
 * papers, birth data and age, and can be serialized as a whole. Two booleans, isClick and
 * isLastSelect, ride along for a list's selection state. The two-argument constructor sets only
 * isadult and age, leaving every other field null; the empty constructor leaves them all null.
 */
package com.torbelio.android.hotel.bean.user;

import java.io.Serializable;

/**
 * A traveller of the user: name, papers, and for a child the age.
 */
public class TravellerBean implements Serializable {

    private String id;
    /**
     * Kept as a string that nothing here parses, so test it with string equality, not ==.
     */
    private String isadult;
    private String sex;
    private String nationnality;
    private String firstname;
    private String firstname_en;
    private String lastname;
    private String lastname_en;
    private String identity_type;
    /**
     * identity_num and the other identity fields are held as given; no format or validity check is
     * made here.
     */
    private String identity_num;
    private String identity_place;
    private String identity_validity;
    private String birth_place;
    private String birthday;
    /**
     * Set by the head-count constructor whatever isadult says; nothing here checks the two against
     * each other.
     */
    private String age;

    /**
     * Leaves every field null and both booleans false.
     */
    public TravellerBean() {
    }

    /** A traveller for a head count: isadult "1" or "0", and a child's age. */
    public TravellerBean(String isadult, String age) {
        this.isadult = isadult;
        this.age = age;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsadult() {
        return isadult;
    }

    public void setIsadult(String isadult) {
        this.isadult = isadult;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNationnality() {
        return nationnality;
    }

    public void setNationnality(String nationnality) {
        this.nationnality = nationnality;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getFirstname_en() {
        return firstname_en;
    }

    public void setFirstname_en(String firstname_en) {
        this.firstname_en = firstname_en;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getLastname_en() {
        return lastname_en;
    }

    public void setLastname_en(String lastname_en) {
        this.lastname_en = lastname_en;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getIdentity_num() {
        return identity_num;
    }

    public void setIdentity_num(String identity_num) {
        this.identity_num = identity_num;
    }

    public String getIdentity_place() {
        return identity_place;
    }

    public void setIdentity_place(String identity_place) {
        this.identity_place = identity_place;
    }

    public String getIdentity_validity() {
        return identity_validity;
    }

    public void setIdentity_validity(String identity_validity) {
        this.identity_validity = identity_validity;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /** Selection state of the pick-one traveller list (not from the server). */
    private boolean isClick;
    /**
     * Like isClick, not transient, so both booleans are written and read back when the object is
     * serialized; nothing here ties the two together.
     */
    private boolean isLastSelect;
    
    public boolean isClick() {
        return isClick;
    }
    
    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }
    
    public boolean isLastSelect() {
        return isLastSelect;
    }
    
    public void setIsLastSelect(boolean isLastSelect) {
        this.isLastSelect = isLastSelect;
    }
    
}
