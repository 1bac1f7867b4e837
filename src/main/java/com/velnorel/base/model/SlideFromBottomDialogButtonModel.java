package com.velnorel.base.model;

/**
 * One button of a SlideFromBottomDialog: its label and the colour resource its label is drawn in.
 */
public class SlideFromBottomDialogButtonModel {

    private String label;

    private int colorResId;

    public SlideFromBottomDialogButtonModel(String label, int colorResId) {
        this.label = label;
        this.colorResId = colorResId;
    }

    public String getLabel() {
        return label;
    }

    /**
     * A colour resource id, not a colour value; 0 keeps the default text colour.
     */
    public int getColorResId() {
        return colorResId;
    }
}
