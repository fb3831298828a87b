/*
 * Holds a single boolean answer, which is false until setAnswer runs.
 */
package com.torbelio.android.jinnang.bean.hotel;

public class HotelQualification{

    boolean answer;

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public boolean isAnswer() {
        return answer;
    }
}
