package com.ralbetra.publictools.views.wheel;

/**
 * The colour and width of the lines between a wheel's items.
 */
public class LineConfig {

    private int color = 0xFFC7C7C7;
    private float width = 1;

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Share of the wheel's width the lines span; the lines here always span it all.
     */
    public void setRatio(float ratio) {
    }

    public void setWidth(float width) {
        this.width = width;
    }

    int getColor() {
        return color;
    }

    float getWidth() {
        return width;
    }
}
