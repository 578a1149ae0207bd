/*
 * Holds a list of DataEntity task rows on a NetResponseType, each row pairing four string fields
 * with a complete flag. data is null until setData runs, so guard getData before iterating.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class CatFoodTaskRes extends NetResponseType {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested, so a row can be created without an enclosing CatFoodTaskRes and holds no link
     * back to it.
     */
    public static class DataEntity {
        private String awardIcon;
        /**
         * A primitive boolean, so a row whose flag was never set reads as not complete rather than
         * as unknown.
         */
        private boolean complete;
        /**
         * taskAward is text, not a number; parse it before doing any arithmetic with it.
         */
        private String taskAward;
        private String taskCat;
        private String taskName;

        public String getAwardIcon() {
            return awardIcon;
        }

        public String getTaskAward() {
            return taskAward;
        }

        public String getTaskCat() {
            return taskCat;
        }

        public String getTaskName() {
            return taskName;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setAwardIcon(String awardIcon) {
            this.awardIcon = awardIcon;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public void setTaskAward(String taskAward) {
            this.taskAward = taskAward;
        }

        public void setTaskCat(String taskCat) {
            this.taskCat = taskCat;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }
    }
}
