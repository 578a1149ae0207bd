/*
 * Pairs a time string with a list of IncomeContext entries, set through the two-argument
 * constructor, the setters or the public fields. The list is kept and returned by reference, so
 * edits made through getIncomeContext change this object.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class Income {
    public String time;
    public List<IncomeContext> incomeContext;

    public Income(String time, List<IncomeContext> incomeContext) {
        this.time = time;
        this.incomeContext = incomeContext;
    }

    public Income() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<IncomeContext> getIncomeContext() {
        return incomeContext;
    }

    public void setIncomeContext(List<IncomeContext> incomeContext) {
        this.incomeContext = incomeContext;
    }
}
