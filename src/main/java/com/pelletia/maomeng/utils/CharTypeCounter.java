/*
 * Walks the string once and puts each char into one of three groups: ASCII digit, ASCII letter, or
 * anything else. It prints the three counts in that order: other, digit, letter. It returns their
 * sum, which always equals s.length(); for example, "a1!" prints 1, 1, 1 and returns 3.
 */
package com.pelletia.maomeng.utils;

public class CharTypeCounter {

    /**
     * 判断各字符的数量
     * @param s
     */
    public static int countCharTypes(String s) {
        int intNum = 0, letterNum = 0, elseNum = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 48 && c <= 57) {//阿拉伯数字
                intNum++;
            } else if (((c >= 65) && (c <= 90)) || ((c >= 97) && (c <= 122))) {//英文字母
                letterNum++;
            } else {//其他字符
                elseNum++;
            }
        }
        System.out.println(elseNum);
        System.out.println(intNum);
        System.out.println(letterNum);
        return elseNum+intNum+letterNum;
    }

}
