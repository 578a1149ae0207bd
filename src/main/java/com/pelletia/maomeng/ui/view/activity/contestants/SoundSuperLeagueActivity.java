/*
 * Hosts three tab pages (a topic web page, zones and rankings) plus a search entry. It requests
 * the topic once in onCreate. When the reply arrives, onEventMainThread extracts an address with
 * topicUrl and hands it to the single OnNetResListener that a page registered. If no listener is
 * set when the reply arrives, the address is not delivered.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.flyco.tablayout.CommonTabLayout;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.TopicRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.WebFragment;
import com.pelletia.maomeng.ui.view.fragment.contestants.DivisionFragment;
import com.pelletia.maomeng.ui.view.fragment.contestants.RankFragment;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;
import com.pelletia.maomeng.utils.TabPagerHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 超强音联赛：专题（网页，地址由服务器给出）、战区、排名；右上角搜索选手和学校
 */
public class SoundSuperLeagueActivity extends BaseActivity {
    /**
     * Tab titles in the same order as the fragments in onCreate; the length also sets the
     * offscreen page limit.
     */
    private final String[] titles = {"专题", "战区", "排名"};
    /**
     * Only one listener is held, and nothing is called while it is null.
     */
    private OnNetResListener onNetResListener;

    /**
     * 专题地址取到后交给网页页
     */
    public interface OnNetResListener {
        /**
         * Receives the topic address extracted by topicUrl, never null.
         */
        void onTopic(String topicUrl);
    }

    public SoundSuperLeagueActivity() {
        this.pageName = "超强音联赛";
    }

    public static void gotoSoundSuperLeagueActivity(Context context) {
        context.startActivity(new Intent(context, SoundSuperLeagueActivity.class));
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setOnNetResListener(OnNetResListener listener) {
        onNetResListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_super_league);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperSoundSearchActivity.gotoSuperSoundSearchActivity(SoundSuperLeagueActivity.this);
            }
        });
        CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        new TabPagerHelper().setupTabs(this, titles, (CommonTabLayout) findViewById(R.id.ctb), viewPager,
                Arrays.<Fragment>asList(new WebFragment(), new DivisionFragment(), new RankFragment()), 0);
        // The limit equals the tab count, 3, so no page is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        // Fetched once per creation; the reply is tagged with this class for onEventMainThread.
        ApiClient.getInstance(this).getTopics(SoundSuperLeagueActivity.class);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Only topic replies for this screen with a response type are handled.
        if (event.getUIClass() != SoundSuperLeagueActivity.class || event.getBeanClass() != TopicRes.class
                || event.getResponseType() == null) {
            return;
        }
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> respTypeCls) {
                TopicRes res = (TopicRes) obj;
                String url = topicUrl(res.getData());
                // The address must be non-null, the code must be success and a listener must be
                // set; otherwise the reply is dropped.
                if (res.getCode() == NetResponseType.SUCCESS && url != null && onNetResListener != null) {
                    onNetResListener.onTopic(url);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * data 是专题地址，或专题列表（取第一个的 url）
     */
    private static String topicUrl(Object data) {
        // A String is returned as it is. For a list, only the first element's "url" is used: a
        // list whose first map has a url of "a" gives "a". An empty list, a first element that is
        // not a map, a missing url or any other type gives null.
        if (data instanceof String) {
            return (String) data;
        }
        if (data instanceof List && !((List) data).isEmpty()) {
            Object first = ((List) data).get(0);
            if (first instanceof Map && ((Map) first).get("url") != null) {
                return String.valueOf(((Map) first).get("url"));
            }
        }
        return null;
    }
}
