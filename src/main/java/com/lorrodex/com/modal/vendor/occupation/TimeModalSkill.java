package com.lorrodex.com.modal.vendor.occupation;

/**
 * One entry of the duty-hours spinner, built in code: an id and the shown value (a number of
 * hours, or the "Duty Hrs" heading).
 */
public class TimeModalSkill {
    /**
     * Has no getter; only the shown text is read. Instances are built only through the
     * constructor, never parsed.
     */
    private String id;
    private String timeValue;

    public TimeModalSkill(String id, String timeValue) {
        this.id = id;
        this.timeValue = timeValue;
    }

    public String getTimeValue() {
        return timeValue;
    }
}
