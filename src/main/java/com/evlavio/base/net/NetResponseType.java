/*
 * Base type for response beans parsed from JSON. It holds a numeric code, where SUCCESS (1) marks
 * success, and it has static helpers that test that code or a "Y" flag string. isSuccess returns
 * false for null and for any object that is not a NetResponseType.
 */
package com.evlavio.base.net;

public abstract class NetResponseType {
    public static final int SUCCESS = 1;
    private static String yValue = "Y";
    private int code;

    public static boolean equalsY(String isSuccess) {
        return isSuccess != null && yValue.equals(isSuccess);
    }

    public static int getSUCCESS() {
        return SUCCESS;
    }

    public static boolean isSuccess(Object o) {
        if (NetResponseType.class.isInstance(o)) {
            return ((NetResponseType) o).getCode() == SUCCESS;
        }
        return false;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                '}';
    }
}
