/*
 * Runs the overlay on top of a live-stream screen: top and bottom bars, a comment box that slides
 * in with the keyboard, and a close button. The layout is inflated once and kept. After the view
 * is created, ButterKnife fills the annotated fields, and the host activity is cast and kept on
 * attach. click is the only input handler. It switches between showing and hiding the comment box,
 * guarded by a login check, and tracks which state is current in isShowComment.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class LiveUIFragment extends BaseFragment {

    /**
     * Set in onAttach by casting the host activity, so a host of any other type fails there. It is
     * used only to finish the screen when close is tapped.
     */
    private LiveAudienceViewActivityNew liveAudienceViewActivityNew;

    /**
     * Hides the soft keyboard of whichever window holds mEditText. The flag 0 sets no extra hide
     * conditions.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Kept across onCreateView calls and passed back into AndroidUtils.getOrInflateView together
     * with the layout id.
     */
    View rootView;

    /**
     * These fields stay null until onViewCreated runs ButterKnife.bind. They have package access
     * so the binder can assign them.
     */
    @Bind(R.id.rel_live_top)
    RelativeLayout rel_live_top;
    @Bind(R.id.rel_live_bottom)
    RelativeLayout rel_live_bottom;

    @Bind(R.id.img_live_avatar)
    ImageView img_live_avatar;
    @Bind(R.id.text_live_people_num)
    TextView text_live_people_num;
    @Bind(R.id.rlayout_people_num)
    RelativeLayout rlayout_people_num;
    @Bind(R.id.rlayout_gift_record)
    RelativeLayout rlayout_gift_record;
    @Bind(R.id.text_live_gift_record)
    TextView text_live_gift_record;

    @Bind(R.id.img_live_comment)
    ImageView img_live_comment;
    @Bind(R.id.img_gift_button)
    ImageView img_gift_button;
    @Bind(R.id.img_live_share)
    ImageView img_live_share;
    @Bind(R.id.img_live_close)
    ImageView img_live_close;

    @Bind(R.id.img_live_fouces)
    ImageView img_live_fouces;
    @Bind(R.id.img_live_shop)
    ImageView img_live_shop;
    @Bind(R.id.edit_chat_text)
    EditText edit_chat_text;
    @Bind(R.id.rel_live_comment)
    RelativeLayout rel_live_comment;

    @Bind(R.id.text_chat_send)
    Button text_chat_send;

    @Bind(R.id.edit_gift_send_other)
    EditText edit_gift_send_other;
    @Bind(R.id.text_gift_send)
    TextView text_gift_send;

    /*判断评论是否显示的状态*/
    private boolean isShowComment = false;

    /**
     * Handles three ids. A tap on any other view does nothing.
     */
    @OnClick({R.id.img_live_comment, R.id.img_live_close, R.id.rel_live_content})
    public void click(View view) {
        switch (view.getId()){
            case R.id.img_live_comment:
                // A user id that is null or empty ("") counts as logged out. Tapping comment then
                // opens the login screen and leaves the comment box as it was.
                if (UserHelper.getUserId()==null|| "".equals(UserHelper.getUserId())){
                    LoginActivity.gotoLoginActivity(getActivity());
                }else {
                    if (isShowComment){
                        goneComment();
                    }else {
                        visibleComment();
                    }
                }
                break;
            case R.id.rel_live_content:
                // Tapping the content area only hides the keyboard while the comment box is shown.
                // It does not change isShowComment or the visibility of any view.
                if (isShowComment){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                break;
            case R.id.img_live_close:
                liveAudienceViewActivityNew.finish();
                break;
        }
    }
    /**
     * 隐藏评论框
     */
    private void goneComment() {
        // Hides only the text field and send button, so rel_live_comment stays visible once shown,
        // and then sets the flag to false.
        edit_chat_text.setVisibility(View.GONE);
        text_chat_send.setVisibility(View.GONE);
        closeKeybord(edit_chat_text, getContext());
        isShowComment = false;
    }
    /**
     * 显示并初始化评论框
     */
    private void visibleComment() {
        // Shows the chat input and hides the gift input and its send button, so only one of the
        // two input rows is on screen at a time.
        rel_live_comment.setVisibility(View.VISIBLE);
        edit_chat_text.setVisibility(View.VISIBLE);
        text_chat_send.setVisibility(View.VISIBLE);
        edit_gift_send_other.setVisibility(View.GONE);
        text_gift_send.setVisibility(View.GONE);
        // The field is made focusable and given focus first, so showSoftInput has a focused view
        // to open the keyboard for.
        edit_chat_text.setFocusable(true);
        edit_chat_text.setFocusableInTouchMode(true);
        edit_chat_text.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager)edit_chat_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit_chat_text, 0);
        isShowComment = true;
    }

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        // Hands this fragment's runtime class to the holder.
        holder.setClazz(getClass());
    }

    @Override
    public void onViewCreated(View view) {
        // Fills every @Bind field and wires the @OnClick ids. Any handler that touches those
        // fields must run after this call.
        ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes in the previously kept rootView along with the inflater and layout, and stores
        // whatever view comes back.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_live_ui, this);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        liveAudienceViewActivityNew=(LiveAudienceViewActivityNew) activity;
    }
}
