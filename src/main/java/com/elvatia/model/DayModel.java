package com.elvatia.model;

/** One weekday in the schedule timings screen, with its id and selection state. Not JSON. */
public class DayModel {

    private String dayName;
    private String id;
    private boolean selected;

    public DayModel(String dayName, String id, boolean selected) {
        this.dayName = dayName;
        this.id = id;
        this.selected = selected;
    }

    public String getDayName() {
        return dayName;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
