/*
 * Three no-argument callbacks, focus, share and report, for a contestant options item.
 */
package com.pelletia.maomeng.ui.view.iview;

public interface ContestantOptionsOnItemClickListener {
    void focus();

    void share();

    void report();
}
