/*
 * Carries one page of answers as a serializable bean. total is a separate stored number, so it can
 * exceed the size of list when more pages remain.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;
import java.io.Serializable;

/**
 * A page of a hotel question's answers, with the total.
 */
public class HotelAnswerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;
    /**
     * The list has no default and stays null until set.
     */
    private List<HotelQuestionInfo> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<HotelQuestionInfo> getList() {
        return list;
    }

    public void setList(List<HotelQuestionInfo> list) {
        this.list = list;
    }
}
