/*
 * Binds live-room chat messages into the rows of a RecyclerView, and picks each row's look from
 * the message's "action" attribute. onBindViewHolder first hides and clears the row's recycled
 * views. One branch per action then fills the content text, the name line and the level badges,
 * and last it applies the message's optional "color" attribute to the content text. Chat-type
 * branches put a transparent "Lv 10" prefix into the text, which takes up width while the separate
 * level badge is shown, and they wire a long-press on the name to the listener. Every tap and
 * long-press goes to one OnClickListener, which must be set with setOnClickListener before users
 * touch the rows.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.LevelInLiveRoomTextView;
import com.pelletia.maomeng.ui.weidgt.TextViewFixTouchConsume;
import com.pelletia.maomeng.utils.CharTypeCounter;

import java.util.List;

public class LiveOrientationPortaitChatAdapter extends RecyclerView.Adapter<LiveOrientationPortaitChatAdapter.ViewHolder> {
    /**
     * Held by reference: setMessages swaps the list without notifying, so the caller must trigger
     * the notify call itself.
     */
    private List<AVIMTextMessage> messages;
    private Context context;
    private OnClickListener onClickListener;
    /**
     * A single-space separator placed between the level prefix, the "name:" part and the message
     * text.
     */
    private static String EmptyStr = " ";
    /**
     * Counts danmu binds only for the log line in that branch; nothing else reads it.
     */
    private int index = 0;

    public LiveOrientationPortaitChatAdapter(List<AVIMTextMessage> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    /**
     * Builds the same prefixed name line and content line as the chat branches, but with an "Lv
     * 11" prefix. Color 0 is fully transparent, so the prefix and the "name:" part take up width
     * in the content line without being seen, while only the prefix is hidden in the name line.
     */
    private void setSpannable(TextView name, TextView txt, AVIMTextMessage msg) {
        String nameStr = msg.getAttrs().get("name") + ":";
        SpannableStringBuilder builder = new SpannableStringBuilder("Lv 11" + EmptyStr + nameStr + EmptyStr + msg.getAttrs().get("text"));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0);
        builder.setSpan(foregroundColorSpan, 0, ("Lv 11" + EmptyStr + nameStr).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        txt.setText(builder);
        builder = new SpannableStringBuilder("Lv 11" + EmptyStr + nameStr);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(0);
        builder.setSpan(foregroundColorSpan2, 0, ("Lv 11").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        name.setText(builder);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public List<AVIMTextMessage> getMessages() {
        return messages;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position comes straight from RecyclerView, so it indexes the current list and the
        // list must not shrink between notify and bind.
        final AVIMTextMessage msg = messages.get(position);
        // Messages without attrs skip all of this and only get the name click listener below.
        if (msg.getAttrs() != null) {
            // Rows are recycled, so every optional view and listener is switched off here first.
            // Each branch below then turns on only what its message type needs.
            holder.tvName.setVisibility(View.GONE);
            holder.text_chat_level.setVisibility(View.GONE);
            holder.text_chat_level.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.text_chat_update_level.setVisibility(View.GONE);
            holder.tvContent.setOnClickListener(null);

            // Read before the branches and applied after them, so the color override works for
            // every action type.
            String color = (String) msg.getAttrs().get("color");
            if ("inactiveuser".equals(msg.getAttrs().get("action"))) { //非活跃用户
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("givegift".equals(msg.getAttrs().get("action"))) { //赠送礼物
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("luckygift".equals(msg.getAttrs().get("action"))) {
                // memberName, anchorName and luckyType must be present, because toString on a
                // missing attribute throws NullPointerException.
                String memberName = msg.getAttrs().get("memberName").toString();
                String anchorName = msg.getAttrs().get("anchorName").toString();
                // The attribute must be boxed as an Integer; any other boxed number makes this
                // cast throw ClassCastException.
                int num = (int) msg.getAttrs().get("num");
                String luckyType = msg.getAttrs().get("luckyType").toString();

                String text = "";
                // A luckyType other than "small" or "big" leaves the text empty, so the row shows
                // a blank content line.
                if ("small".equals(luckyType)) {
                    text = memberName + "获得了" + num + "个幸运礼物";
                } else if ("big".equals(luckyType)) {
                    text = memberName + "在" + anchorName + "的直播间内获得了" + num + "个幸运礼物";
                }

                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(text);
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("redbag".equals(msg.getAttrs().get("action"))) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("noticeText".equals(msg.getAttrs().get("action"))) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("adminsay".equals(msg.getAttrs().get("action"))) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("attendanchor".equals(msg.getAttrs().get("action"))) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("liveshare".equals(msg.getAttrs().get("action"))) {

                holder.tvContent.setVisibility(View.VISIBLE);    //房间内分享
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("ChatMsgTextMessage".equals(msg.getAttrs().get("action"))) {
                // level is required, while vipType is optional: a missing vipType makes toString
                // throw, the catch swallows it, and "" is passed to the badge.
                String level = msg.getAttrs().get("level").toString();
                String vipType = "";
                try {
                    vipType = msg.getAttrs().get("vipType").toString();
                } catch (Exception e) {
                }

                final String name = msg.getAttrs().get("name").toString();
                holder.text_chat_level.setVisibility(View.VISIBLE);
                // The level badge is drawn by this separate view. The "Lv 10" text below is
                // painted with color 0, which is fully transparent, so it only takes up width in
                // the text.
                holder.text_chat_level.setLevelStr(level, vipType);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.VISIBLE);
                String nameStr = msg.getAttrs().get("name") + ":";
                SpannableStringBuilder builder = new SpannableStringBuilder("Lv 10" + EmptyStr + nameStr);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0);
                // The name line hides just the prefix, so "name:" stays visible.
                builder.setSpan(foregroundColorSpan, 0, CharTypeCounter.countCharTypes("Lv 10"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(builder);

                builder = new SpannableStringBuilder("Lv 10" + EmptyStr + nameStr + EmptyStr + msg.getAttrs().get("text"));
                foregroundColorSpan = new ForegroundColorSpan(0);
                // Here the transparent span runs over the prefix and the "name:" part, so the
                // content line shows only the message text. The name itself is read from tvName.
                builder.setSpan(foregroundColorSpan, 0, CharTypeCounter.countCharTypes("Lv 10" + EmptyStr + nameStr), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(builder);
                holder.tvContent.setFocusable(true);
                holder.tvContent.setClickable(true);
                holder.tvContent.setLongClickable(true);
                // The custom movement method lets clickable spans in the text take touches while
                // the row stays long-clickable.
                holder.tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());

                String sendMemberId = "";
                try {
                    // A missing sendMemberId is turned into "", which the long-press handler below
                    // treats as a sender that cannot be @-mentioned.
                    sendMemberId = msg.getAttrs().get("sendMemberId").toString();
                } catch (Exception e) {
                    sendMemberId = "";
                    e.printStackTrace();
                }
                final String sendMemberId2 = sendMemberId;
                holder.tvName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("".equals(sendMemberId2)) {
                            ToastUtils.showLong("对方用的版本过低，不支持@功能");
                        } else {
                            // onClickListener must already be set, or a long-press throws
                            // NullPointerException.
                            onClickListener.onLongClick(sendMemberId2, name);
                        }
                        // Returning true consumes the long-press, so no normal click also fires on
                        // tvName.
                        return true;
                    }
                });

            } else if ("chatatmessage".equals(msg.getAttrs().get("action"))) {
                String level = msg.getAttrs().get("level").toString();
                String vipType = "";
                try {
                    vipType = msg.getAttrs().get("vipType").toString();
                } catch (Exception e) {

                }


                final String name = msg.getAttrs().get("name").toString();
                holder.text_chat_level.setVisibility(View.VISIBLE);
                holder.text_chat_level.setLevelStr(level, vipType);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.VISIBLE);
                String nameStr = msg.getAttrs().get("name") + ":";
                // Same as the ChatMsgTextMessage branch, except that the @-message layout puts two
                // separators after the prefix in both lines.
                SpannableStringBuilder builder = new SpannableStringBuilder("Lv 10" + EmptyStr + EmptyStr + nameStr);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0);
                builder.setSpan(foregroundColorSpan, 0, CharTypeCounter.countCharTypes("Lv 10"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(builder);

                builder = new SpannableStringBuilder("Lv 10" + EmptyStr + EmptyStr + nameStr + EmptyStr + msg.getAttrs().get("text"));
                foregroundColorSpan = new ForegroundColorSpan(0);
                builder.setSpan(foregroundColorSpan, 0, CharTypeCounter.countCharTypes("Lv 10" + EmptyStr + EmptyStr + nameStr), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(builder);

                holder.tvContent.setFocusable(true);
                holder.tvContent.setClickable(true);
                holder.tvContent.setLongClickable(true);
                holder.tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                String sendMemberId = "";
                try {
                    sendMemberId = msg.getAttrs().get("sendMemberId").toString();
                } catch (Exception e) {
                    sendMemberId = "";
                    e.printStackTrace();
                }
                final String sendMemberId2 = sendMemberId;
                holder.tvName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("".equals(sendMemberId2)) {
                            ToastUtils.showLong("对方用的版本过低，不支持@功能");
                        } else {
                            onClickListener.onLongClick(sendMemberId2, name);
                        }
                        return true;
                    }
                });

            } else if ("danmu".equals(msg.getAttrs().get("action")) || "chatatdanmumessage".equals(msg.getAttrs().get("action"))) {
                //普通文本消息
                LogUtils.print("普通文本信息  " + index++);
                // level and name are required here too, while vipType and sendMemberId fall back
                // to "" when missing.
                String level = msg.getAttrs().get("level").toString();
                String vipType = "";
                try {
                    vipType = msg.getAttrs().get("vipType").toString();
                } catch (Exception e) {
                }

                String sendMemberId = "";
                try {
                    sendMemberId = msg.getAttrs().get("sendMemberId").toString();
                } catch (Exception e) {

                }
                final String sendMemberId2 = sendMemberId;
                final String name = msg.getAttrs().get("name").toString();
                holder.text_chat_level.setVisibility(View.VISIBLE);
                holder.text_chat_level.setLevelStr(level, vipType);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.VISIBLE);
                String nameStr = msg.getAttrs().get("name") + ":";
                SpannableStringBuilder builder = new SpannableStringBuilder("Lv 10" + EmptyStr + nameStr);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0);
                builder.setSpan(foregroundColorSpan, 0, CharTypeCounter.countCharTypes("Lv 10"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(builder);

                // The content line puts one separator after the prefix.
                builder = new SpannableStringBuilder("Lv 10" + EmptyStr + nameStr + EmptyStr + msg.getAttrs().get("text"));
                foregroundColorSpan = new ForegroundColorSpan(0);
                builder.setSpan(foregroundColorSpan, 0, CharTypeCounter.countCharTypes("Lv 10" + EmptyStr + EmptyStr + nameStr), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(builder);
                holder.tvContent.setFocusable(true);
                holder.tvContent.setClickable(true);
                holder.tvContent.setLongClickable(true);
                holder.tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                holder.tvName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("".equals(sendMemberId2)) {
                            ToastUtils.showLong("对方用的版本过低，不支持@功能");
                        } else {
                            onClickListener.onLongClick(sendMemberId2, name);
                        }
                        return true;
                    }
                });
            } else if ("liveroombuy".equals(msg.getAttrs().get("action"))) {
                // The key is the lowercase "membername". The trimmed text must start with that
                // name and be at least as long as it, or setSpan throws IndexOutOfBoundsException.
                String memberName = (String) msg.getAttrs().get("membername");
                SpannableStringBuilder builder = new SpannableStringBuilder(msg.getText().trim());
                // SPAN_INCLUSIVE_INCLUSIVE makes the span grow over text inserted at either end of
                // it; here the builder is not edited after this.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C00")), 0, memberName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(builder);
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("activeuser".equals(msg.getAttrs().get("action"))) { //活跃用户
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("inviteactivatevip".equals(msg.getAttrs().get("action"))) {
                final String anchorName = (String) msg.getAttrs().get("anchorName");
                String inviteMemberId = (String) msg.getAttrs().get("inviteMemberId");
                // price must be an Integer attribute, and it is captured, together with anchorName
                // and reward, for the click callback.
                final int price = (int) msg.getAttrs().get("price");
                final String s = (String) msg.getAttrs().get("reward");
                // The invite is shown only to the invited user, and the row's content is hidden
                // for everyone else. inviteMemberId must be present, or equals throws.
                if (inviteMemberId.equals(UserHelper.getUserId())) {
                    String content = anchorName + " 特别邀请你开通高级会员功能。查看详情";
                    // The invite text without its last four characters, so that name.length() is
                    // where the trailing link text starts. Example: anchorName "Amy" gives name a
                    // length of 18 (3 + a space + 14 characters) and content a length of 22, so
                    // the red link span covers 18 to 22.
                    String name = anchorName + " 特别邀请你开通高级会员功能。";
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_name))
                            , 0, anchorName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.focus_red))
                            , name.length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // This span does nothing on click. A tap anywhere on the content goes through
                    // the TextView's OnClickListener below to onVipClic.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                        }
                    }, name.length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.tvContent.setText(builder);
                    holder.tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickListener.onVipClic(anchorName, price, s);
                        }
                    });

                } else {
                    holder.tvContent.setVisibility(View.GONE);
                }
            } else if ("updatelevel".equals(msg.getAttrs().get("action"))) {
                // memberName must be present, because its length bounds the orange span.
                String names = (String) msg.getAttrs().get("memberName");

                String level = msg.getAttrs().get("level").toString();
                String vipType = "";
                try {
                    vipType = msg.getAttrs().get("vipType").toString();
                } catch (Exception e) {
                }

                // Only the name and "成功升至" go into the text; the new level is drawn by
                // text_chat_update_level.
                String content = names + "成功升至";
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C00")), 0, names.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(builder);
                holder.tvContent.setLongClickable(false);
                holder.text_chat_update_level.setVisibility(View.VISIBLE);
                holder.text_chat_update_level.setLevelStr(level, vipType);
                holder.text_chat_level.setVisibility(View.GONE);

            }

            // A color string that Color.parseColor cannot read is only logged, and the text keeps
            // its current color. A missing or empty color resets the text to white.
            if (!TextUtils.isEmpty(color)) {
                try {
                    holder.tvContent.setTextColor(Color.parseColor(color));
                } catch (Exception e) {

                    LogUtils.print("parseColor error");
                }
            } else {
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.white));

            }

        }
        // Set for every row, with or without attrs. Taps on rows sent by the current user are
        // ignored. getAdapterPosition is read at tap time, so the reported position follows later
        // inserts and removals.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击用户自己
                if (!UserHelper.getUserId().equals(msg.getFrom())) {
                    onClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context, so setContext must be called before rows are
        // created if the context changes.
        View root = LayoutInflater.from(context).inflate(R.layout.item_live_chat, null);
        return new ViewHolder(root);
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Caches the four views of the item_live_chat row that onBindViewHolder toggles; tvTest is
     * never looked up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTest;
        TextView tvContent;
        LevelInLiveRoomTextView text_chat_level, text_chat_update_level;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            text_chat_level = (LevelInLiveRoomTextView) itemView.findViewById(R.id.text_chat_level);
            text_chat_update_level = (LevelInLiveRoomTextView) itemView.findViewById(R.id.text_chat_update_level);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }


    public void setMessages(List<AVIMTextMessage> messages) {
        this.messages = messages;
    }

    /**
     * A clickable span that reports the row to onItemClick when the message is from another user,
     * and draws its text green with no underline.
     */
    class MySpanClicked extends ClickableSpan {
        AVIMTextMessage msg;
        View view;
        ViewHolder holder;

        public MySpanClicked(AVIMTextMessage msg, View view, ViewHolder holder) {
            this.msg = msg;
            this.view = view;
            this.holder = holder;
        }

        @Override
        public void onClick(View widget) {
            if (!msg.getFrom().equals(UserHelper.getUserId())) {
                onClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling, and the two lines after it replace the color
            // and the underline.
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.txt_chat_green));
            ds.setUnderlineText(false);        //去除超链接的下划线
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onItemClick takes taps on another user's name, onLongClick takes a sender id and name for an
     * @-mention, and onVipClic takes taps on the VIP invite row.
     */
    public interface OnClickListener {

        void onItemClick(View view, int position);

        void onLongClick(String member, String name);

        void onVipClic(String anchorName, int price, String s);


    }
}
