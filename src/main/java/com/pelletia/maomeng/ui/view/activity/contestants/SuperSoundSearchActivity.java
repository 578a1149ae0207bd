/*
 * Drives two search result pages, players and schools, from one text box. Each page registers its
 * own listener through a setter. Both the keyboard's search action and the search button call
 * search. search trims the text, ignores it if empty, and sends the same keyword to every
 * registered listener.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.contestants.SearchPlayerFragment;
import com.pelletia.maomeng.ui.view.fragment.contestants.SearchSchoolFragment;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;
import com.pelletia.maomeng.utils.TabPagerHelper;

import java.util.Arrays;

/**
 * 超强音搜索：输入关键字，选手页和学校页各自搜索
 */
public class SuperSoundSearchActivity extends BaseActivity {
    /**
     * Tab titles in the same order as the two fragments in onCreate.
     */
    private final String[] titles = {"选手", "学校"};
    private EditText editSearch;
    /**
     * One slot per page; a later setter call replaces it, and a null slot is skipped.
     */
    private OnSearchPlayerListener onSearchPlayerListener;
    private OnSearchSchoolListener onSearchSchoolListener;

    /**
     * Two interfaces with the same shape keep the player and school registrations in separate
     * slots.
     */
    public interface OnSearchPlayerListener {
        void onSearch(String content);
    }

    public interface OnSearchSchoolListener {
        void onSearch(String content);
    }

    public SuperSoundSearchActivity() {
        this.pageName = "超强音搜索";
    }

    public static void gotoSuperSoundSearchActivity(Context context) {
        context.startActivity(new Intent(context, SuperSoundSearchActivity.class));
    }

    public void setOnSearchPlayerListener(OnSearchPlayerListener listener) {
        onSearchPlayerListener = listener;
    }

    public void setOnSearchSchoolListener(OnSearchSchoolListener listener) {
        onSearchSchoolListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_sound_search);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editSearch = (EditText) findViewById(R.id.edit_search);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // The button gives the same path as the keyboard action.
        findViewById(R.id.txt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        new TabPagerHelper().setupTabs(this, titles, (CommonTabLayout) findViewById(R.id.ctb), viewPager,
                Arrays.<Fragment>asList(new SearchPlayerFragment(), new SearchSchoolFragment()), 0);
        // Keeps both pages alive when switching tabs.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    private void search() {
        // Trimmed, so "  abc " searches "abc", and text that is only spaces becomes empty and is
        // ignored.
        String content = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Both pages get the same keyword; a page that has not registered is skipped.
        if (onSearchPlayerListener != null) {
            onSearchPlayerListener.onSearch(content);
        }
        if (onSearchSchoolListener != null) {
            onSearchSchoolListener.onSearch(content);
        }
    }
}
