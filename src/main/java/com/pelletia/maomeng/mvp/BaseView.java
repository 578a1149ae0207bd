/*
 * Lets a presenter ask its view for the dispatcher that sorts network responses.
 */
package com.pelletia.maomeng.mvp;

import com.pelletia.maomeng.api.ResponseDispatcher;

public interface BaseView {

    ResponseDispatcher getSeparate();
}
