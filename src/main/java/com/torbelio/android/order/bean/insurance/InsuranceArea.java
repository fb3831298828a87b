/*
 * A serializable area bean whose equality rests on its identity fields only: id when present,
 * otherwise name. Picker state such as selected therefore never affects matching in sets or lists.
 */
package com.torbelio.android.order.bean.insurance;

import java.io.Serializable;

/**
 * A destination area an insurance covers; selection state and list position are kept for the picker.
 */
public class InsuranceArea implements Serializable {

    private String id = "";
    private String name = "";
    private String first_letter = "";
    /**
     * selected, showBottomLine and clickedPosition are ignored by equals and hashCode.
     */
    private boolean selected;
    private boolean showBottomLine;
    private int clickedPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public int getClickedPosition() {
        return clickedPosition;
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InsuranceArea)) {
            return false;
        }
        InsuranceArea other = (InsuranceArea) o;
        // With a non-null id only the ids are compared, so two areas with id "7" but different
        // names are equal. With a null id, the other area must also lack an id and have the same
        // non-null name.
        return id == null ? other.id == null && name != null && name.equals(other.name) : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: it uses id's hash when id is present, else name's hash, else 0, so equal
        // areas always give equal hashes.
        return id != null ? id.hashCode() : (name != null ? name.hashCode() : 0);
    }
}
