// Stand-in for Hyphenate's HyphenateException: an error of the in-process Hyphenate stand-in.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
