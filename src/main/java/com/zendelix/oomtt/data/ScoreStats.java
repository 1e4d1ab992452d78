/*
 * Reads practice statistics from the private "LuckyPrivacy" SharedPreferences through the
 * application context, and provides BigDecimal division that rounds half-up to a fixed number of
 * decimals. Each getter opens the preferences afresh and returns zero when its key has never been
 * written.
 */
package com.zendelix.oomtt.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendelix.oomtt.App;

import java.math.BigDecimal;

public class ScoreStats {

    /**
     * 提供精确的除法运算，精确到小数点以后2位，以后的数字四舍五入。
     * @param dividend 被除数
     * @param divisor 除数
     * @return 两个参数的商
     */

    public static double divideRounded(double dividend, double divisor) {
        // Going through Double.toString gives BigDecimal the shortest decimal text, so 0.1 stays
        // exactly 0.1. For example, 10 and 3 give 3.333…, which rounds half-up to 3.33. A zero
        // divisor makes divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divideWithScale(double dividend, double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        // With scale 0 the quotient is a whole number, so 7 / 2 = 3.5 rounds half-up to 4.0.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取已做次数
     */
    public static int getCount() {
        SharedPreferences prefs = App.getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        int count = prefs.getInt("count", 0);
        return count;
    }

    /**
     * 获取平均分
     */
    public static float getAverage() {
        SharedPreferences prefs = App.getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        float average = prefs.getFloat("pingjun", 0.0F);
        return average;
    }

    /**
     * 获取最高分
     */
    public static float getTop() {
        SharedPreferences prefs = App.getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        float top = prefs.getFloat("top", 0.0F);
        return top;
    }

}
