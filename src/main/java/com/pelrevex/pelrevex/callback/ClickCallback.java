/*
 * A single-method callback for a click that passes no view and no position.
 */
package com.pelrevex.pelrevex.callback;

public interface ClickCallback {
    void onClick();
}
