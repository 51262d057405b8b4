/*
 * Scans text code point by code point and reports whether any falls in the Unicode ranges listed
 * for emoji and symbols.
 */
package com.pelrevex.pelrevex.utils;

public class EmojUtils {

    /**
     * 是否含有表情字符
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        int i = 0;
        while (i < source.length()) {
            // codePointAt joins a surrogate pair into one value, so characters outside the Basic
            // Multilingual Plane are checked whole.
            int codePoint = source.codePointAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
            // Steps by 1 or 2 chars: for "a😀", i = 0 reads 'a', i = 1 reads U+1F600, which is in
            // the first range, so the result is true.
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * The zero-width joiner and variation selectors count on their own, so text holding only those
     * also returns true.
     */
    private static boolean isEmojiCharacter(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) // 表情、符号、国旗等
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // 杂项符号、装饰符号
                || (codePoint >= 0x2300 && codePoint <= 0x23FF) // 杂项技术符号（⌚⏰等）
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // ⬆⭐等
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // 变体选择符
                || codePoint == 0x200D // 连接符
                || codePoint == 0x20E3; // 键帽
    }
}
