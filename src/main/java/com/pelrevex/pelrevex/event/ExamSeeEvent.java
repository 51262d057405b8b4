/*
 * Event carrying one see flag; ExamFragment receives it and passes the flag to its option adapter.
 */
package com.pelrevex.pelrevex.event;

public class ExamSeeEvent {
    private boolean see;

    public ExamSeeEvent(boolean see) {
        this.see = see;
    }

    public boolean isSee() {
        return see;
    }

    public void setSee(boolean see) {
        this.see = see;
    }
}
