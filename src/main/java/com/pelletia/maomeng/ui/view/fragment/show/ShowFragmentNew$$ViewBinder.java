/*
 * Binds ShowFragmentNew's views to its fields and click handler through ButterKnife. bind looks up
 * each view ID in the given source, casts the view to the field's type and stores it on the
 * target. For clickable views it also installs a listener that forwards to the target's single
 * click method. unbind clears the same fields in the same order, so the fragment stops referencing
 * the view tree. bind must run after the layout exists and before any field is read, and unbind
 * undoes only the field assignments, not the listeners.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * Generic over T, so the binder also serves any subclass of ShowFragmentNew. Fields and click are
 * assigned and called directly, so they must be non-private and visible from this package.
 */
public class ShowFragmentNew$$ViewBinder<T extends ShowFragmentNew> implements ViewBinder<T> {
    /**
     * Every lookup is required, so the first ID missing from the layout throws and leaves every
     * later field unassigned. The description strings only feed those exception messages, and they
     * name the field rather than the ID.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
      // Reused for each view that needs both a field and a listener, so the listener is attached
      // to the same instance that was stored in the field.
      View view;
      // The description mentions both the field and the method, so a failure message says which
      // binding needed the view.
      view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar' and method 'click'");
      target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
      // ButterKnife's debouncing listener keeps one static enabled flag and re-enables it by
      // posting to the main thread. A click on any bound view therefore briefly blocks clicks on
      // every other debounced view, not just this one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // Every handler in bind funnels into the same click(View), so the passed view is the
          // only thing that tells which control fired.
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.frame_show, "field 'frame_show' and method 'click'");
      target.frame_show = finder.castView(view, R.id.frame_show, "field 'frame_show'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      // Field names need not match IDs: tab is bound to R.id.tab_title, so an error names 'tab'
      // while the layout must contain tab_title.
      target.tab = finder.castView(finder.findRequiredView(source, R.id.tab_title, "field 'tab'"), R.id.tab_title, "field 'tab'");
      target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
      // mDrawerLayout comes from drawer_layout. castView throws right away if the view found there
      // is not of the field's declared type, rather than failing later when the field is used.
      target.mDrawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
      target.navdrawer = finder.castView(finder.findRequiredView(source, R.id.navdrawer, "field 'navdrawer'"), R.id.navdrawer, "field 'navdrawer'");
      // img_head gets a listener, while img_inhead below is only stored; both must exist in the
      // layout.
      view = finder.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'click'");
      target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      target.img_inhead = finder.castView(finder.findRequiredView(source, R.id.img_inhead, "field 'img_inhead'"), R.id.img_inhead, "field 'img_inhead'");
      target.txt_name = finder.castView(finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
      target.tv_level = finder.castView(finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'"), R.id.tv_level, "field 'tv_level'");
      target.txt_school = finder.castView(finder.findRequiredView(source, R.id.txt_school, "field 'txt_school'"), R.id.txt_school, "field 'txt_school'");
      target.txt_maomi = finder.castView(finder.findRequiredView(source, R.id.txt_maomi, "field 'txt_maomi'"), R.id.txt_maomi, "field 'txt_maomi'");
      view = finder.findRequiredView(source, R.id.rel_saishi, "field 'rel_saishi' and method 'click'");
      target.rel_saishi = finder.castView(view, R.id.rel_saishi, "field 'rel_saishi'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_money, "field 'rel_money' and method 'click'");
      target.rel_money = finder.castView(view, R.id.rel_money, "field 'rel_money'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_order, "field 'rel_order' and method 'click'");
      target.rel_order = finder.castView(view, R.id.rel_order, "field 'rel_order'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_chongzhi, "field 'rel_chongzhi' and method 'click'");
      target.rel_chongzhi = finder.castView(view, R.id.rel_chongzhi, "field 'rel_chongzhi'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_zhuanfish, "field 'rel_zhuanfish' and method 'click'");
      target.rel_zhuanfish = finder.castView(view, R.id.rel_zhuanfish, "field 'rel_zhuanfish'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_treasure_box, "field 'rel_treasure_box' and method 'click'");
      target.rel_treasure_box = finder.castView(view, R.id.rel_treasure_box, "field 'rel_treasure_box'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_member, "field 'rel_member' and method 'click'");
      target.rel_member = finder.castView(view, R.id.rel_member, "field 'rel_member'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.red_fanhui, "field 'red_fanhui' and method 'click'");
      target.red_fanhui = finder.castView(view, R.id.red_fanhui, "field 'red_fanhui'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.red_search, "field 'red_search' and method 'click'");
      target.red_search = finder.castView(view, R.id.red_search, "field 'red_search'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      // Plain field bindings like these get no listener here, so clicks on these views never reach
      // click through this binder.
      target.linear_gone = finder.castView(finder.findRequiredView(source, R.id.linear_gone, "field 'linear_gone'"), R.id.linear_gone, "field 'linear_gone'");
      target.red_point = finder.castView(finder.findRequiredView(source, R.id.red_point, "field 'red_point'"), R.id.red_point, "field 'red_point'");
      // mLayout maps to sliding_layout. The ID appears twice: findRequiredView uses it for the
      // lookup, and castView uses it only to report a failed cast. Both must change together if
      // the layout ID is renamed.
      target.mLayout = finder.castView(finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'"), R.id.sliding_layout, "field 'mLayout'");
      view = finder.findRequiredView(source, R.id.rel_cat_head, "field 'rel_cat_head' and method 'click'");
      target.rel_cat_head = finder.castView(view, R.id.rel_cat_head, "field 'rel_cat_head'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      target.cat_head = finder.castView(finder.findRequiredView(source, R.id.cat_head, "field 'cat_head'"), R.id.cat_head, "field 'cat_head'");
      target.line_section = finder.castView(finder.findRequiredView(source, R.id.line_section, "field 'line_section'"), R.id.line_section, "field 'line_section'");
      target.line_section2 = finder.castView(finder.findRequiredView(source, R.id.line_section2, "field 'line_section2'"), R.id.line_section2, "field 'line_section2'");
      target.dragView = finder.castView(finder.findRequiredView(source, R.id.dragView, "field 'dragView'"), R.id.dragView, "field 'dragView'");
      // imgSearch is bound from img_search, and unbind clears it under the field name.
      view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'click'");
      target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_set, "field 'txt_set' and method 'click'");
      target.txt_set = finder.castView(view, R.id.txt_set, "field 'txt_set'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_info, "field 'rel_info' and method 'click'");
      target.rel_info = finder.castView(view, R.id.rel_info, "field 'rel_info'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      // customLayout is looked up under new_scroll, not under a matching name.
      target.customLayout = finder.castView(finder.findRequiredView(source, R.id.new_scroll, "field 'customLayout'"), R.id.new_scroll, "field 'customLayout'");
      // gray_line is stored straight from findRequiredView and skips the separate castView step
      // used for the other fields.
      target.gray_line = finder.findRequiredView(source, R.id.gray_line, "field 'gray_line'");
      view = finder.findRequiredView(source, R.id.txt_focus, "field 'txt_focus' and method 'click'");
      target.txt_focus = finder.castView(view, R.id.txt_focus, "field 'txt_focus'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_fans, "field 'txt_fans' and method 'click'");
      target.txt_fans = finder.castView(view, R.id.txt_fans, "field 'txt_fans'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_ranklist, "field 'rel_ranklist' and method 'click'");
      target.rel_ranklist = finder.castView(view, R.id.rel_ranklist, "field 'rel_ranklist'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_column, "field 'rel_column' and method 'click'");
      target.rel_column = finder.castView(view, R.id.rel_column, "field 'rel_column'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_club, "field 'rel_club' and method 'click'");
      target.rel_club = finder.castView(view, R.id.rel_club, "field 'rel_club'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_shop, "field 'rel_shop' and method 'click'");
      target.rel_shop = finder.castView(view, R.id.rel_shop, "field 'rel_shop'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_contest, "field 'rel_contest' and method 'click'");
      target.rel_contest = finder.castView(view, R.id.rel_contest, "field 'rel_contest'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_welfare, "field 'rel_welfare' and method 'click'");
      target.rel_welfare = finder.castView(view, R.id.rel_welfare, "field 'rel_welfare'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      target.img_biaoshi = finder.castView(finder.findRequiredView(source, R.id.img_biaoshi, "field 'img_biaoshi'"), R.id.img_biaoshi, "field 'img_biaoshi'");
      view = finder.findRequiredView(source, R.id.img_shipin, "field 'img_shipin' and method 'click'");
      target.img_shipin = finder.castView(view, R.id.img_shipin, "field 'img_shipin'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_zhaopian, "field 'img_zhaopian' and method 'click'");
      target.img_zhaopian = finder.castView(view, R.id.img_zhaopian, "field 'img_zhaopian'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_zhibo, "field 'img_zhibo' and method 'click'");
      target.img_zhibo = finder.castView(view, R.id.img_zhibo, "field 'img_zhibo'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.text_title, "field 'text_title' and method 'click'");
      target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_jiantou, "field 'img_jiantou' and method 'click'");
      target.img_jiantou = finder.castView(view, R.id.img_jiantou, "field 'img_jiantou'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
      // txt_renzheng only gets a click listener and no field receives it. The description
      // therefore mentions only the method, and unbind has nothing to clear for it.
      view = finder.findRequiredView(source, R.id.txt_renzheng, "method 'click'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
    }

    /**
     * Nulls each field that bind assigned, so the fragment releases those views. The listeners set
     * in bind stay on the views themselves, still holding the target, until the views are
     * discarded. Any field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
      target.title_bar = null;
      target.frame_show = null;
      target.tab = null;
      target.viewpager = null;
      target.mDrawerLayout = null;
      target.navdrawer = null;
      target.img_head = null;
      target.img_inhead = null;
      target.txt_name = null;
      target.tv_level = null;
      target.txt_school = null;
      target.txt_maomi = null;
      target.rel_saishi = null;
      target.rel_money = null;
      target.rel_order = null;
      target.rel_chongzhi = null;
      target.rel_zhuanfish = null;
      target.rel_treasure_box = null;
      target.rel_member = null;
      target.red_fanhui = null;
      target.red_search = null;
      target.linear_gone = null;
      target.red_point = null;
      target.mLayout = null;
      target.rel_cat_head = null;
      target.cat_head = null;
      target.line_section = null;
      target.line_section2 = null;
      target.dragView = null;
      target.imgSearch = null;
      target.txt_set = null;
      target.rel_info = null;
      target.customLayout = null;
      target.gray_line = null;
      target.txt_focus = null;
      target.txt_fans = null;
      target.rel_ranklist = null;
      target.rel_column = null;
      target.rel_club = null;
      target.rel_shop = null;
      target.rel_contest = null;
      target.rel_welfare = null;
      target.img_biaoshi = null;
      target.img_shipin = null;
      target.img_zhaopian = null;
      target.img_zhibo = null;
      target.text_title = null;
      target.img_jiantou = null;
    }
  }
