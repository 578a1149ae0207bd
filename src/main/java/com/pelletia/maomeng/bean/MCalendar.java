/*
 * Carries the display data for one calendar cell: two date strings, a day flag, a total, an
 * appointment mark, a holiday name and a day category. Every field is private and reached only
 * through its getter and setter, and nothing is computed or validated here.
 */
package com.pelletia.maomeng.bean;

public class MCalendar {
    private String HAO;  // 代表公历
    private String FANG;//代表阳历
    private int flag = 0;//标志天：1 代表日期是十五，0 不是十五
    private String total;
    /**
     * Held as a string rather than a boolean; this class neither sets nor checks its value.
     */
    private String isappointment;//标记已预约
    //特殊标记天：
    private String holidayname;//节假日
    /**
     * The category codes are stored as text, so callers must compare against "1" to "4" as
     * strings, not as ints.
     */
    private String dayproperty;//代表日期属性 ：1 代表公历节日，2 代表周末；3 代表农历正常日；4 正常公历日
    public String getHAO() {
        return HAO;
    }

    public void setHAO(String  HAO) {
        this.HAO = HAO;
    }

    public String getFANG() {
        return FANG;
    }

    public void setFANG(String  FANG) {
        this.FANG = FANG;
    }
    public int getFlag() {
        return flag;
    }

    public void setFlag(int  flag) {
        this.flag = flag;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String  total) {
        this.total = total;
    }

    public String getIsappointment() {
        return isappointment;
    }

    public void setIsappointment(String isappointment) {
        this.isappointment = isappointment;
    }

    public String getHolidayname() {
        return holidayname;
    }

    public void setHolidayname(String  holidayname) {
        this.holidayname = holidayname;
    }

    public String getDayproperty() {
        return dayproperty;
    }

    public void setDayproperty(String  dayproperty) {
        this.dayproperty = dayproperty;
    }
}
