// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): one chart value.
package com.github.mikephil.charting.data;

public class Entry {

    private final float mY;

    public Entry(float y) {
        mY = y;
    }

    public float getY() {
        return mY;
    }
}
