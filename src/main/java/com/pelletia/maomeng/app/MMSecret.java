/*
 * Singleton SignConfig whose values come from native functions in the maomeng library, loaded when
 * the class initializes; getSecret and getAltSecret each return one native value, and isProduction
 * returns the application's DEBUG flag.
 */
package com.pelletia.maomeng.app;

import com.evlavio.base.signing.SignConfig;

public class MMSecret implements SignConfig {
    private static MMSecret instance;

    static {
        System.loadLibrary("maomeng");
    }

    private MMSecret() {

    }

    public static MMSecret getInstance() {
        if (instance == null) {
            instance = new MMSecret();
        }
        return instance;
    }

    private static native String getSecretDebug();

    private static native String getSecretRelease();

    @Override
    public String getSecret() {
        return getSecretDebug();
    }

    @Override
    public String getAltSecret() {
        return getSecretRelease();
    }

    @Override
    public boolean isProduction() {
        return MaoMengApplication.DEBUG;
    }
}
