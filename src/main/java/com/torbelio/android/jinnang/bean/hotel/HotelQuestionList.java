/*
 * Carries one page of hotel questions as a serializable bean. total is stored apart from list and
 * can exceed its size when more pages exist. list starts null.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;
import java.io.Serializable;

/**
 * A page of a hotel's questions, with the total.
 */
public class HotelQuestionList implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;
    private List<HotelQuestion> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<HotelQuestion> getList() {
        return list;
    }

    public void setList(List<HotelQuestion> list) {
        this.list = list;
    }
}
