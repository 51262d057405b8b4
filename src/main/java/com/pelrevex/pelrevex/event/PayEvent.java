/*
 * Wraps one EventBean passed at construction; getMsg returns that same instance.
 */
package com.pelrevex.pelrevex.event;

/**
 * 支付结果：
 */

public class PayEvent {
    private EventBean eventBean;

    public PayEvent(EventBean eventBean) {
        this.eventBean = eventBean;
    }

    public EventBean getMsg() {
        return eventBean;
    }
}
