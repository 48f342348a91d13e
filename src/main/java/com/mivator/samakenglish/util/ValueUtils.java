/*
 * Coerces loosely typed values into int, long, boolean or float, returning defaults for null and
 * for unrecognised types.
 */
package com.mivator.samakenglish.util;

import android.text.TextUtils;

public class ValueUtils {

    /**
     * null and any type other than Integer, Long, Float, Double or String give 0; fractions
     * truncate toward zero, e.g. -3.9 gives -3.
     */
    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }

        if (value instanceof Integer) {
            return (int) value;
        } else if (value instanceof Long) {
            // A Long narrows by keeping its low 32 bits, e.g. 4294967297L gives 1.
            return (int) Long.parseLong(value.toString());
        } else if (value instanceof Float) {
            return (int) Float.parseFloat(value.toString());
        } else if (value instanceof Double) {
            // A double beyond int range clamps, e.g. 1e10 gives Integer.MAX_VALUE, and NaN gives
            // 0.
            return (int) Double.parseDouble(value.toString());
        } else if (value instanceof String) {
            // Removes every character except digits, dots and a leading minus before a digit, e.g.
            // "-12.5kg" gives "-12.5"; several dots make parseDouble throw.
            String numberText = ((String) value).replaceAll("(?!^-\\d)[^\\d.]", "");
            // Letters are dropped, not interpreted, so "1e5" becomes "15" and gives 15; text with
            // no digits or dots left gives 0.
            return !TextUtils.isEmpty(numberText) ? (int) Double.parseDouble(numberText) : 0;
        }

        return 0;
    }

    /**
     * 空值时默认返回 -1
     * @param value Object
     * @return n
     */
    public static int toIntOrMinusOne(Object value) {
        // null and a string left empty after the filter give -1; other values convert as in toInt.
        if (value == null) {
            return -1;
        }

        if (value instanceof Integer) {
            return (int) value;
        } else if (value instanceof Long) {
            return (int) Long.parseLong(value.toString());
        } else if (value instanceof Float) {
            return (int) Float.parseFloat(value.toString());
        } else if (value instanceof Double) {
            return (int) Double.parseDouble(value.toString());
        } else if (value instanceof String) {
            String numberText = ((String) value).replaceAll("(?!^-\\d)[^\\d.]", "");
            return !TextUtils.isEmpty(numberText) ? (int) Double.parseDouble(numberText) : -1;
        }

        return 0;
    }

    public static long toLong(Object value) {
        if (value == null) {
            return 0;
        }

        if (value instanceof Integer) {
            // An Integer converts exactly through its decimal text.
            return Long.parseLong(value.toString());
        } else if (value instanceof Long) {
            return (long) value;
        } else if (value instanceof Float) {
            return (long)Float.parseFloat(value.toString());
        } else if (value instanceof Double) {
            // A Double truncates toward zero and clamps to the long range.
            return (long)Double.parseDouble(value.toString());
        } else if (value instanceof String) {
            String numberText = ((String) value).replaceAll("(?!^-\\d)[^\\d.]", "");
            return !TextUtils.isEmpty(numberText) ? (long) Double.parseDouble(numberText) : 0;
        }

        return 0;
    }

    public static boolean toBoolean(Object value) {
        if (value == null) {
            return false;
        }

        if (value instanceof Boolean) {
            // For numbers only exactly 1 counts as true, so 2 or 0.5 give false; a Long falls
            // through and gives false.
            return (boolean) value;
        } else if (value instanceof Integer) {
            return (int) value == 1;
        } else if (value instanceof Double) {
            return (double) value == 1.0f;
        } else if (value instanceof Float) {
            return (float) value == 1.0f;
        } else if (value instanceof String) {
            // Only the exact lowercase text "true" matches; "TRUE" or "1" give false.
            return "true".equals(value);
        }

        return false;
    }

    public static float toFloat(Object value) {
        if (value == null) {
            return 0f;
        }

        if (value instanceof Integer) {
            // Integer and Long go through their text into a float, so large values round, e.g.
            // 16777217 gives 16777216.
            return Float.parseFloat(value.toString());
        } else if (value instanceof Double) {
            return (float) Double.parseDouble(value.toString());
        } else if (value instanceof Long) {
            return Float.parseFloat(value.toString());
        } else if (value instanceof Float) {
            return (float) value;
        } else if (value instanceof String) {
            String numberText = ((String) value).replaceAll("(?!^-\\d)[^\\d.]", "");
            // A String goes through the same filter as toInt and is parsed as a double before
            // narrowing to float.
            return !TextUtils.isEmpty(numberText) ? (float) Double.parseDouble(numberText) : 0;
        }

        return 0f;
    }
}
