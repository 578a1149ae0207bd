/*
 * Binds LiveAnchorChatFragment's view fields to the views in its layout and wires thirteen click
 * listeners, and every one of them forwards to the fragment's click(View). bind must run before
 * the fragment reads any of these fields. For each id it asks the ButterKnife finder to find the
 * view in source, casts the view to the field's declared type and stores it on the target. When a
 * view has both a field and a click handler, it is looked up once into a shared local, so the same
 * instance is cast and given its listener. unbind later sets all 43 fields back to null, so the
 * fragment stops holding references to the views.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.gifhelper.GifImageView;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;

/**
 * The type parameter lets one binder serve LiveAnchorChatFragment and its subclasses, because the
 * inherited fields are set the same way.
 */
public class LiveAnchorChatFragment$$ViewBinder<T extends LiveAnchorChatFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides how source is searched for each id. If an id is missing or a view has the
     * wrong type, the finder throws and binding stops. Fields set before the failure keep their
     * values and later fields stay unset. The quoted strings only feed the error message, for
     * example "field 'root_layout'" when R.id.root_layout is absent.
     */
    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        // Fields are bound in layout-independent order. Moving a line changes only which missing
        // view is reported first, not the result of a successful bind.
        target.root_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'root_layout'"), R.id.root_layout, "field 'root_layout'");
        target.rel_live_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_live_top, "field 'rel_live_top'"), R.id.rel_live_top, "field 'rel_live_top'");
        target.rel_live_bottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_live_bottom, "field 'rel_live_bottom'"), R.id.rel_live_bottom, "field 'rel_live_bottom'");
        // For clickable views the description also names method 'click', so an error for a missing
        // view reports both the field and the handler that could not be bound.
        View view = (View) finder.findRequiredView(source, R.id.img_live_avatar, "field 'img_live_avatar' and method 'click'");
        target.img_live_avatar = (ImageView) finder.castView(view, R.id.img_live_avatar, "field 'img_live_avatar'");
        // A new listener instance is created for each clickable view and holds this binder and the
        // target. The listeners are numbered 1 to 13 in the order bind creates them.
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$1(this, target));
        // Views without a handler are looked up and cast in one expression and never touch the
        // shared local view.
        target.text_live_people_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_live_people_num, "field 'text_live_people_num'"), R.id.text_live_people_num, "field 'text_live_people_num'");
        // The local view is reused for each clickable view. Its earlier value is no longer needed
        // once that view's listener has been set.
        view = (View) finder.findRequiredView(source, R.id.rlayout_people_num, "field 'rlayout_people_num' and method 'click'");
        target.rlayout_people_num = (RelativeLayout) finder.castView(view, R.id.rlayout_people_num, "field 'rlayout_people_num'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.rlayout_gift_record, "field 'rlayout_gift_record' and method 'click'");
        target.rlayout_gift_record = (RelativeLayout) finder.castView(view, R.id.rlayout_gift_record, "field 'rlayout_gift_record'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$3(this, target));
        target.text_live_gift_record = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_live_gift_record, "field 'text_live_gift_record'"), R.id.text_live_gift_record, "field 'text_live_gift_record'");
        view = (View) finder.findRequiredView(source, R.id.img_live_comment, "field 'img_live_comment' and method 'click'");
        target.img_live_comment = (ImageView) finder.castView(view, R.id.img_live_comment, "field 'img_live_comment'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$4(this, target));
        view = (View) finder.findRequiredView(source, R.id.img_live_turn, "field 'img_live_turn' and method 'click'");
        target.img_live_turn = (ImageView) finder.castView(view, R.id.img_live_turn, "field 'img_live_turn'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$5(this, target));
        view = (View) finder.findRequiredView(source, R.id.img_live_edit_title, "field 'img_live_edit_title' and method 'click'");
        target.img_live_edit_title = (ImageView) finder.castView(view, R.id.img_live_edit_title, "field 'img_live_edit_title'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$6(this, target));
        view = (View) finder.findRequiredView(source, R.id.img_live_close, "field 'img_live_close' and method 'click'");
        target.img_live_close = (ImageView) finder.castView(view, R.id.img_live_close, "field 'img_live_close'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$7(this, target));
        // GifImageView comes from the app's gifhelper package. If the layout places a plain
        // ImageView at img_gift_car, castView throws instead of assigning.
        target.img_gift_car = (GifImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_gift_car, "field 'img_gift_car'"), R.id.img_gift_car, "field 'img_gift_car'");
        target.edit_chat_text = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_chat_text, "field 'edit_chat_text'"), R.id.edit_chat_text, "field 'edit_chat_text'");
        target.rel_live_comment = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_live_comment, "field 'rel_live_comment'"), R.id.rel_live_comment, "field 'rel_live_comment'");
        target.recyclerChat = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerChat, "field 'recyclerChat'"), R.id.recyclerChat, "field 'recyclerChat'");
        // Field names need not match ids. Here relNewMsg is bound from rl_new_msg, and the message
        // string uses the field name.
        view = (View) finder.findRequiredView(source, R.id.rl_new_msg, "field 'relNewMsg' and method 'click'");
        target.relNewMsg = (RelativeLayout) finder.castView(view, R.id.rl_new_msg, "field 'relNewMsg'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$8(this, target));
        target.tvNewMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_msg, "field 'tvNewMsg'"), R.id.tv_new_msg, "field 'tvNewMsg'");
        // The same applies here: tvComingMsg is filled from ts_coming_msg and is cast to a
        // TextSwitcher.
        target.tvComingMsg = (TextSwitcher) finder.castView((View) finder.findRequiredView(source, R.id.ts_coming_msg, "field 'tvComingMsg'"), R.id.ts_coming_msg, "field 'tvComingMsg'");
        target.llInroom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_inroom, "field 'llInroom'"), R.id.ll_inroom, "field 'llInroom'");
        target.rl_edit_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_edit_title, "field 'rl_edit_title'"), R.id.rl_edit_title, "field 'rl_edit_title'");
        target.txt_title_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title_num, "field 'txt_title_num'"), R.id.txt_title_num, "field 'txt_title_num'");
        target.edt_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_title, "field 'edt_title'"), R.id.edt_title, "field 'edt_title'");
        target.rlayout_start_live = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlayout_start_live, "field 'rlayout_start_live'"), R.id.rlayout_start_live, "field 'rlayout_start_live'");
        // img_close is a different id from img_live_close. Each one gets its own listener,
        // listener 9 here and listener 7 earlier.
        view = (View) finder.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'click'");
        target.img_close = (ImageView) finder.castView(view, R.id.img_close, "field 'img_close'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$9(this, target));
        target.txt_live_title_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_live_title_num, "field 'txt_live_title_num'"), R.id.txt_live_title_num, "field 'txt_live_title_num'");
        target.edt_live_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_live_title, "field 'edt_live_title'"), R.id.edt_live_title, "field 'edt_live_title'");
        view = (View) finder.findRequiredView(source, R.id.img_start_live, "field 'img_start_live' and method 'click'");
        // The cast checks against TextView, the field's declared type. If the layout element at
        // this id is not assignable to TextView, bind throws.
        target.img_start_live = (TextView) finder.castView(view, R.id.img_start_live, "field 'img_start_live'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$10(this, target));
        target.img_gift_big = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_gift_big, "field 'img_gift_big'"), R.id.img_gift_big, "field 'img_gift_big'");
        // StrokeTextView is the app's own widget class, so the layout must use that class or a
        // subclass of it at text_big_gift.
        target.text_big_gift = (StrokeTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_big_gift, "field 'text_big_gift'"), R.id.text_big_gift, "field 'text_big_gift'");
        target.rel_live_stop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_live_stop, "field 'rel_live_stop'"), R.id.rel_live_stop, "field 'rel_live_stop'");
        view = (View) finder.findRequiredView(source, R.id.btn_sure_quit, "field 'btn_sure_quit' and method 'click'");
        // The cast here is to Button, so a plain TextView at btn_sure_quit would make bind fail.
        target.btn_sure_quit = (Button) finder.castView(view, R.id.btn_sure_quit, "field 'btn_sure_quit'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$11(this, target));
        target.text_actor_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_actor_name, "field 'text_actor_name'"), R.id.text_actor_name, "field 'text_actor_name'");
        target.text_funs_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_funs_num, "field 'text_funs_num'"), R.id.text_funs_num, "field 'text_funs_num'");
        target.text_fish_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_fish_num, "field 'text_fish_num'"), R.id.text_fish_num, "field 'text_fish_num'");
        target.text_catfood_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_catfood_num, "field 'text_catfood_num'"), R.id.text_catfood_num, "field 'text_catfood_num'");
        target.text_live_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_live_time, "field 'text_live_time'"), R.id.text_live_time, "field 'text_live_time'");
        target.img_stop_avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_stop_avatar, "field 'img_stop_avatar'"), R.id.img_stop_avatar, "field 'img_stop_avatar'");
        target.img_nowifi = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_nowifi, "field 'img_nowifi'"), R.id.img_nowifi, "field 'img_nowifi'");
        target.rlayout_server_notice = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlayout_server_notice, "field 'rlayout_server_notice'"), R.id.rlayout_server_notice, "field 'rlayout_server_notice'");
        target.txt_server_notice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_server_notice, "field 'txt_server_notice'"), R.id.txt_server_notice, "field 'txt_server_notice'");
        target.img_server_notice_avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_server_notice_avatar, "field 'img_server_notice_avatar'"), R.id.img_server_notice_avatar, "field 'img_server_notice_avatar'");
        // text_chat_send is the last field that is bound. The ll_chat view after it gets only a
        // click listener and no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.text_chat_send, "field 'text_chat_send' and method 'click'");
        target.text_chat_send = (Button) finder.castView(view, R.id.text_chat_send, "field 'text_chat_send'");
        view.setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$12(this, target));
        ((View) finder.findRequiredView(source, R.id.ll_chat, "method 'click'")).setOnClickListener(new LiveAnchorChatFragment$$ViewBinder$13(this, target));
    }

    /**
     * Clears the same 43 fields that bind set, in the same order. Only field references are
     * cleared; the click listeners set in bind stay on the views and keep their reference to the
     * target until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.root_layout = null;
        target.rel_live_top = null;
        target.rel_live_bottom = null;
        target.img_live_avatar = null;
        target.text_live_people_num = null;
        target.rlayout_people_num = null;
        target.rlayout_gift_record = null;
        target.text_live_gift_record = null;
        target.img_live_comment = null;
        target.img_live_turn = null;
        target.img_live_edit_title = null;
        target.img_live_close = null;
        target.img_gift_car = null;
        target.edit_chat_text = null;
        target.rel_live_comment = null;
        target.recyclerChat = null;
        target.relNewMsg = null;
        target.tvNewMsg = null;
        target.tvComingMsg = null;
        target.llInroom = null;
        target.rl_edit_title = null;
        target.txt_title_num = null;
        target.edt_title = null;
        target.rlayout_start_live = null;
        target.img_close = null;
        target.txt_live_title_num = null;
        target.edt_live_title = null;
        target.img_start_live = null;
        target.img_gift_big = null;
        target.text_big_gift = null;
        target.rel_live_stop = null;
        target.btn_sure_quit = null;
        target.text_actor_name = null;
        target.text_funs_num = null;
        target.text_fish_num = null;
        target.text_catfood_num = null;
        target.text_live_time = null;
        target.img_stop_avatar = null;
        target.img_nowifi = null;
        target.rlayout_server_notice = null;
        target.txt_server_notice = null;
        target.img_server_notice_avatar = null;
        target.text_chat_send = null;
    }
}
