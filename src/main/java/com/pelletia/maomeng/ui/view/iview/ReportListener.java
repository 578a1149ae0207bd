/*
 * Single no-argument callback, report, with no result and no data passed.
 */
package com.pelletia.maomeng.ui.view.iview;

public interface ReportListener {
    void report();
}
