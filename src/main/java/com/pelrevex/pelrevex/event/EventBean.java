/*
 * Serializable holder of message, link, position and payment-result fields, carried inside
 * PayEvent.
 */
package com.pelrevex.pelrevex.event;

import java.io.Serializable;

public class EventBean implements Serializable {


    public String title;
    public String message;
    public String is_click;
    public String link_id;
    public int position;
    public String link_type;
    public boolean paySuccess;

}
