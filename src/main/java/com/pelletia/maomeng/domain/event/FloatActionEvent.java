/*
 * A NetEvent carrying a single public flag, false by default, that can be set directly or through
 * setIsAnchor.
 */
package com.pelletia.maomeng.domain.event;

import com.evlavio.base.net.NetEvent;

public class FloatActionEvent extends NetEvent {
    /**是否为主播端*/
    public boolean isAnchor=false;

    public FloatActionEvent(){
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(boolean anchor) {
        isAnchor = anchor;
    }
}
