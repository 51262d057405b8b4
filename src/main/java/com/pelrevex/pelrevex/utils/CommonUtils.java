/*
 * Turns an EditText into a wrapping, multi-line field with text starting at the top left.
 */
package com.pelrevex.pelrevex.utils;

import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

public class CommonUtils {

    /**
     * 让输入框可以多行输入，自动换行，从左上角开始
     */
    public static void setEditLine(EditText editText) {
        // The multi-line flag lets the keyboard insert line breaks, and
        // setHorizontallyScrolling(false) lets long lines wrap.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        editText.setGravity(Gravity.TOP | Gravity.START);
    }
}
