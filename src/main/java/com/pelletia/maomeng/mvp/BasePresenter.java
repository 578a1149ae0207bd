/*
 * Base for presenters that receive network results as events. A subclass gets its client, view and
 * response dispatcher through the setters. onResume registers it on the shared event bus and
 * onPause unregisters it, so onEventMainThread sees NetEvents only between the two. Each onResume
 * needs a matching onPause.
 */
package com.pelletia.maomeng.mvp;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.utils.EventBusProvider;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;

public abstract class BasePresenter<T extends BaseView> {
    public abstract void setSuperNetLogic(ApiClient sl);

    public abstract void setView(T v);

    public abstract void setSeparate(ResponseDispatcher s);

    public void onResume() {
        // receive network events while visible
        EventBusProvider.getEventBus().register(this);
    }

    public void onPause() {
        EventBusProvider.getEventBus().unregister(this);
    }

    public abstract void onEventMainThread(NetEvent event);
}
