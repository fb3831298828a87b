/*
 * Holds three lists for one subject page: subject names, sub-subject names and product entries.
 * Each getter replaces a null list with a new empty ArrayList and keeps it, so callers never get
 * null, and items they add stay in the bean. A setter swaps the whole list, null included, and the
 * next get then creates a fresh empty one.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Products of a local subject, with the subject tabs and the sub-subject filters. */
public class CategorySubjectDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> subject_list;
    private List<String> sub_subject_list;
    /**
     * The element type comes from another package, so serializing this bean also needs every
     * element in the list to be Serializable.
     */
    private List<com.torbelio.android.jinnang.activity.deal.DealFilterList.ListEntity> product_list;

    public List<String> getSubject_list() {
        if (subject_list == null) subject_list = new ArrayList<>();
        return subject_list;
    }

    public void setSubject_list(List<String> subject_list) {
        this.subject_list = subject_list;
    }

    public List<String> getSub_subject_list() {
        if (sub_subject_list == null) sub_subject_list = new ArrayList<>();
        return sub_subject_list;
    }

    public void setSub_subject_list(List<String> sub_subject_list) {
        this.sub_subject_list = sub_subject_list;
    }

    public List<com.torbelio.android.jinnang.activity.deal.DealFilterList.ListEntity> getProduct_list() {
        if (product_list == null) product_list = new ArrayList<>();
        return product_list;
    }

    public void setProduct_list(List<com.torbelio.android.jinnang.activity.deal.DealFilterList.ListEntity> product_list) {
        this.product_list = product_list;
    }
}
