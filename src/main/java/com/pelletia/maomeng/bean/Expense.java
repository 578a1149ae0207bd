/*
 * Groups a time string with its list of ExpenseContext entries, exposed through plain getters and
 * setters.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class Expense {
    public String time;
    public List<ExpenseContext> expenseContexts;

    /**
     * The list is kept by reference, so later changes the caller makes to it show through
     * getExpenseContexts.
     */
    public Expense(String time , List<ExpenseContext> expenseContexts){
        this.time = time;
        this.expenseContexts = expenseContexts;
    }
    public Expense(){}

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ExpenseContext> getExpenseContexts() {
        return expenseContexts;
    }

    public void setExpenseContexts(List<ExpenseContext> expenseContexts) {
        this.expenseContexts = expenseContexts;
    }
}
