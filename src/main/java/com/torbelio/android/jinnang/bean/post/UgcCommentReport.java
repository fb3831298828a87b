/*
 * Pairs one report reason text with a mutable selection flag. Both are set in the constructor and
 * can be changed afterwards through the setters.
 */
package com.torbelio.android.jinnang.bean.post;

public class UgcCommentReport {

    private String report;
    private boolean isSelected;

    public UgcCommentReport(String report, boolean isSelected) {

        this.report = report;
        this.isSelected = isSelected;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
