/*
 * Base activity for screens that receive network results over the event bus and cancel their own
 * requests. It is registered on the bus only between onResume and onPause, so onEventMainThread
 * sees NetEvents only while the screen is in the foreground. In onCreate the subclass fills a
 * ClassHolder through initCancleVolley, and onStop cancels the Volley requests tagged with that
 * class.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.VolleyManager;
import com.evlavio.base.utils.BuildTypeUtils;
import com.evlavio.base.utils.EventBusProvider;

/**
 * 包含网络加载后取消等操作的Activity基类
 *
 *
 */
public abstract class DiaologBaseActivity extends Activity {

    /**
     * 取消volley请求
     */
    private ClassHolder cancelVolleyWrapper = new ClassHolder();
    protected String pageName = "DiaologBaseActivity";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (BuildTypeUtils.isNonRelease()) ;

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBusProvider.getEventBus().unregister(this);
        if (BuildTypeUtils.isNonRelease()) ;

    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusProvider.getEventBus().register(this);
        if (BuildTypeUtils.isNonRelease()) ;

    }

    /**
     * Empty default that subclasses override to handle NetEvents delivered on the main thread.
     */
    public void onEventMainThread(NetEvent event) {

    }

    /**
     * Subclasses set here the class whose requests are cancelled on stop; this is called once from
     * onCreate.
     */
    protected abstract void initCancleVolley(ClassHolder classHolder);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCancleVolley(cancelVolleyWrapper);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null class, left when the subclass sets none, means no requests are cancelled.
        Class clazz = cancelVolleyWrapper.getClazz();
        if (clazz != null) {
            VolleyManager.getInstance(this).cancelForClass(clazz);
        }
    }
}
