/*
 * Maps the notes on given questions as a flat list of id and text pairs.
 */
package com.pelrevex.pelrevex.bean;

import java.util.List;

/**
 * 某些题上的笔记
 */
public class SingleNoteResponse {
    private int success;
    private String msg;
    private List<Note> list;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<Note> getList() {
        return list;
    }

    /**
     * Lighter than NoteListResponse.Note: it has no question data and no setter. It is also not
     * Serializable, so it cannot go into an Intent as a Serializable extra.
     */
    public static class Note {
        private String mark_id;
        private String mark_content;

        public String getMark_id() {
            return mark_id;
        }

        public String getMark_content() {
            return mark_content;
        }
    }
}
