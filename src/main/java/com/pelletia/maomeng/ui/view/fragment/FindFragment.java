/*
 * Shows the discovery screen, with two images that open web pages taken from a base resource
 * fetched at start. onViewCreated requests the resource and attaches a press effect plus a click
 * action to each image. The reply reaches onEventMainThread, which passes BaseResourceRes events
 * to handleBaseResource. That method replaces the baseResourceRes field and, on success with data,
 * stores the first resource's settings in UserHelper. The click handlers read the same field, so a
 * tap before usable data arrives does nothing.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.BaseResourceRes;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class FindFragment extends BaseFragment{
    /**
     * Starts as a fresh object rather than null, so the click handlers can call getData() before
     * any reply arrives.
     */
    BaseResourceRes baseResourceRes = new BaseResourceRes();
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater,
                R.layout.fragment_find, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ApiClient.getInstance(getContext()).getBaseResource(FindFragment.class);
        setZChange(view.findViewById(R.id.img_find_fuli), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseResourceRes.getData() != null && baseResourceRes.getData().size() > 0){
                    // Opens the benefit URL of the first resource; with no data the tap is
                    // ignored.
                    ShopWebActivity.gotoShopWebActivity(getActivity(), baseResourceRes.getData().get(0).getBenefit(), "");
                }
            }
        });
        setZChange(view.findViewById(R.id.img_find_saishi), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseResourceRes.getData() != null && baseResourceRes.getData().size() > 0){
                    // Opens the contest URL of the first resource, under the same data check as
                    // the other image.
                    ShopWebActivity.gotoShopWebActivity(getActivity(), baseResourceRes.getData().get(0).getContest(), "");
                }
            }
        });
    }

    /**
     * 处理点击时的Z轴抬升效果
     */
    private void setZChange(View view,final View.OnClickListener clickListener) {
        // Read once per view; translationZ exists only from Lollipop on, so older devices get the
        // click without the lift.
        final int sdk = android.os.Build.VERSION.SDK_INT;
        view.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                            // Raises the view while it is pressed.
                            v.setTranslationZ(10);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                            // Lowers the view back to its resting elevation when the press ends.
                            v.setTranslationZ(2);
                        }
                        // The click is fired here on ACTION_UP, because this touch listener
                        // consumes the gesture itself.
                        clickListener.onClick(v);
                        break;
                    default:
                        // Other actions, such as ACTION_MOVE or ACTION_CANCEL, are not consumed
                        // and leave the elevation unchanged.
                        return false;
                }
                // Returning true on ACTION_DOWN claims the gesture, so the matching ACTION_UP is
                // delivered to this listener.
                return true;
            }
        });
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null
                && event.getUIClass() == FindFragment.class) {
            if (event.getBeanClass() ==  BaseResourceRes.class) {
                handleBaseResource(event);
            }
        }
    }
    public void handleBaseResource(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> type) {
                // Assigned before the code check, so the field holds the latest reply whatever its
                // code, and the click handlers then read that reply's data.
                baseResourceRes = (BaseResourceRes)object;
                if (baseResourceRes.getCode() == NetResponseType.SUCCESS && baseResourceRes.getData() != null && baseResourceRes.getData().size() > 0){
                    // Only the first resource in the list is saved and used by the click handlers.
                    BaseResourceRes.BaseResource resource = baseResourceRes.getData().get(0);
                    //保存基础资源信息
                    UserHelper.SaveBaseResource(
                            resource.getBuildOrgTel(),
                            resource.getBuildOrgQQ(),
                            resource.getCatClock(),
                            resource.getLinGirlUrl(),
                            resource.getMallOrderUrl(),
                            resource.getChangeNameCost(),
                            resource.getSuccessUrl(),
                            resource.getFailUrl(),
                            resource.getAuditUrl());
                }
            }
        }.dataSeparate(getActivity(),netEvent);
    }

}
