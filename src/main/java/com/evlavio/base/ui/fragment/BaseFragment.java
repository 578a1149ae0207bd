/*
 * Base fragment that ties request cancellation, event-bus registration and page analytics to the
 * fragment lifecycle. In onCreate, subclasses fill a ClassHolder. In onDestroy, network requests
 * tagged with that class are cancelled through VolleyManager. The fragment is registered with the
 * event bus only between onResume and onPause, so NetEvent deliveries reach onEventMainThread only
 * while it is resumed.
 */
package com.evlavio.base.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.VolleyManager;
import com.evlavio.base.utils.EventBusProvider;
import com.umeng.analytics.MobclickAgent;

/**
 * 自定义fragment
 */
public abstract class BaseFragment extends Fragment {
    protected String pageName = "BaseFragment";
    protected String pageClassName = "BaseFragment";

    private ClassHolder cancelVolleyWrapper = new ClassHolder();
    protected String mUserId;

    /**
     * Called once from onCreate. An implementation that leaves the holder's class null turns off
     * cancellation in onDestroy.
     */
    protected abstract void initCancleVolley(ClassHolder cancelVolleyWrapper);

    public abstract void onViewCreated(View view);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCancleVolley(cancelVolleyWrapper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUserId = null;
        Class<?> clazz = cancelVolleyWrapper.getClazz();
        // Uses getActivity() during onDestroy to reach the VolleyManager instance.
        if (clazz != null)
            VolleyManager.getInstance(getActivity()).cancelForClass(clazz);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusProvider.getEventBus().register(this);
        // Analytics run only once a subclass changes pageName from its default. The value reported
        // is pageClassName, so a subclass should set both.
        if (!pageName.equals("BaseFragment")) {
            MobclickAgent.onPageStart(pageClassName);//统计页面
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume. Each pause must follow a resume, or the bus
        // would be asked to drop a subscriber it does not hold.
        EventBusProvider.getEventBus().unregister(this);
        if (!pageName.equals("BaseFragment")) {
            MobclickAgent.onPageEnd(pageClassName);
        }
    }

    /**
     * Default handler that ignores the event. Subclasses override it to react to network results.
     */
    public void onEventMainThread(NetEvent event) {

    }
}
