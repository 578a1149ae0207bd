/*
 * Mutable holder for one Class reference, which stays null until set.
 */
package com.evlavio.base.net;

public class ClassHolder {
    private Class clazz;

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }
}
