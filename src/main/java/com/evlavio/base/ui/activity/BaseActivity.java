/*
 * Ties the activity lifecycle to networking: the event bus delivers to it only between onResume
 * and onPause, and onStop cancels the requests of the class a subclass put into the holder during
 * onCreate.
 */
package com.evlavio.base.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.VolleyManager;
import com.evlavio.base.utils.EventBusProvider;

/**
 * 基础Activity：可见期间接收网络事件（onEventMainThread），停止时取消 initCancleVolley 登记的类发出的请求
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ClassHolder cancelVolleyWrapper = new ClassHolder();
    protected String pageName = "BaseActivity";

    /**
     * 子类在此登记页面停止时要取消其请求的类
     */
    protected void initCancleVolley(ClassHolder cancelVolleyWrapper) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per creation, before any onResume, so the class is in place by the first
        // onStop.
        initCancleVolley(cancelVolleyWrapper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBusProvider.getEventBus().isRegistered(this))
            EventBusProvider.getEventBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBusProvider.getEventBus().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If nothing was registered in the holder, the class is null and no request is cancelled.
        Class<?> clazz = cancelVolleyWrapper.getClazz();
        if (clazz != null)
            VolleyManager.getInstance(this).cancelForClass(clazz);
    }

    /**
     * Does nothing here; subclasses override it to react to network events.
     */
    public void onEventMainThread(NetEvent event) {
    }
}
