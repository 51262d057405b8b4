/*
 * Shared constants: exam-mode codes and option letters indexed by option position.
 */
package com.pelrevex.pelrevex.utils;

public class MyContents {
    /**
     * 做题模式：EXAMTYPES[2] 练习，EXAMTYPES[3] 模拟考试
     */
    public static final int[] EXAMTYPES = {1, 2, 3, 5};

    /**
     * 选项字母
     */
    public static final String[] ANSWER = {"A", "B", "C", "D", "E", "F", "G", "H"};
}
