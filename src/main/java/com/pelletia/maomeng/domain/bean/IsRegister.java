/*
 * Carries one flag telling whether a phone number is already registered.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 手机号是否已注册
 */
public class IsRegister {
    private boolean isRegister;

    public boolean isRegister() {
        return isRegister;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }
}
