/*
 * Holds a list of PushStatus entries, each with three String switches: isDisturb, isSystemOpen and
 * isWatchOpen.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class PushStatusRes extends NetResponseType {

    private List<PushStatus> data;

    public List<PushStatus> getData() {
        return data;
    }

    public void setData(List<PushStatus> data) {
        this.data = data;
    }

    /**
     * Static nested field holder. The three switches are Strings, not booleans, so callers test
     * them by comparing text, and a switch that was never set is null rather than off.
     */
    public static class PushStatus{
        private String isDisturb;
        private String isSystemOpen;
        private String isWatchOpen;

        public String getIsDisturb() {
            return isDisturb;
        }

        public String getIsSystemOpen() {
            return isSystemOpen;
        }

        public String getIsWatchOpen() {
            return isWatchOpen;
        }

        public void setIsDisturb(String isDisturb) {
            this.isDisturb = isDisturb;
        }

        public void setIsSystemOpen(String isSystemOpen) {
            this.isSystemOpen = isSystemOpen;
        }

        public void setIsWatchOpen(String isWatchOpen) {
            this.isWatchOpen = isWatchOpen;
        }
    }
}
