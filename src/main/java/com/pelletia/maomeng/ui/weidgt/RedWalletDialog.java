/*
 * Shows a red packet in a dialog as a single shared instance. showRedWalletDialog inflates the
 * layout and opens the window. fillRedWalletData must come after it, because it reads views from
 * that inflated layout. Once filled, the dialog shows either the list of members who received the
 * packet or a finished panel. onDestroy drops the dialog and view references.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavio.base.ui.decoration.DividerItemDecoration;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.RedWalletEntity;
import com.pelletia.maomeng.domain.bean.RedWalletMember;
import com.pelletia.maomeng.domain.response.RedWalletRes;
import com.pelletia.maomeng.ui.adpter.RedWalletMemberAdapter;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.ArrayList;

public class RedWalletDialog {

    /**
     * Static and replaced on every getInstance call. The layout manager and divider color use the
     * most recent context.
     */
    private static Context mContext;
    private static RedWalletDialog mRedWalletDialog;
    private Dialog mDialog;
    private View contentView;
    private RedWalletMemberAdapter adapter;

    private RedWalletDialog() {

    }

    /**
     * Each call returns the same instance but updates the context it uses.
     */
    public static RedWalletDialog getInstance(Context context) {
        mContext = context;
        if (mRedWalletDialog == null){
            mRedWalletDialog = new RedWalletDialog();
        }
        return mRedWalletDialog;
    }

    /**
     * Needs a non-empty data list, since only element 0 is read. contentView must come from a
     * prior showRedWalletDialog, or it is null here.
     */
    public void fillRedWalletData(RedWalletRes redWalletRes, Activity activity){
        View view = getContentView();
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        AvatarView avatar_view = (AvatarView) view.findViewById(R.id.view_avatar);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        RelativeLayout rlayout_finish= (RelativeLayout) view.findViewById(R.id.rlayout_finish);
        ProgressBar progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        final RedWalletEntity redWalletEntity = redWalletRes.getData().get(0);
        txt_title.setText("來自"+redWalletEntity.getSendMemberName()+"的紅包");
        avatar_view.setAvatarView(redWalletEntity.getSendMemberAvatar(), redWalletEntity.getMarkUrl(),"");
        // Whether the packet has been received decides which panel appears: the member list, or
        // the finished layout in the same space.
        if(redWalletEntity.isHasGet()){
            recycleView.setVisibility(View.VISIBLE);
            rlayout_finish.setVisibility(View.INVISIBLE);
            adapter= new RedWalletMemberAdapter();
            recycleView.setAdapter(adapter);
            adapter.notifyData(redWalletEntity.getGetMembers());
            ArrayList<RedWalletMember> memberslist = redWalletEntity.getGetMembers();
            // Scrolls to the current user's entry. If the user appears more than once, the last
            // match wins, because each match scrolls again.
            for (int i=0,len=memberslist.size();i<len;i++){
                if(UserHelper.getUserId().equals(memberslist.get(i).getGetMemberId()))
                    recycleView.scrollToPosition(i);
            }
        }else{
            recycleView.setVisibility(View.INVISIBLE);
            rlayout_finish.setVisibility(View.VISIBLE);
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // The spinner is hidden only after the data is filled in.
        progress_bar.setVisibility(View.GONE);
    }

    public View getContentView(){
        return contentView;
    }

    protected void initRecyclerView(RecyclerView view){
        LinearLayoutManager manage=new LinearLayoutManager(mContext);
        manage.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(manage);
        view.setHasFixedSize(false);
        // Draws 2-unit dividers in the toolbar color between member rows.
        DividerItemDecoration dividerItemDecoration =new DividerItemDecoration(1);
        dividerItemDecoration.setSize(2);
        dividerItemDecoration.setColor(mContext.getResources().getColor(R.color.toolbarColor));
        view.addItemDecoration(dividerItemDecoration);
    }

    public void onDestroy(){
        contentView = null;
        mDialog = null;
    }

    /**
     * Inflates a fresh content view and dialog on every call, replacing any earlier ones held by
     * the shared instance.
     */
    public void showRedWalletDialog(Activity activity){
        contentView = activity.getLayoutInflater().inflate(R.layout.dialog_red_wallet, null);
        mDialog = new Dialog(activity, R.style.dialog);
        mDialog.setContentView(contentView);
        Window diaWindow = mDialog.getWindow();
        WindowManager.LayoutParams params = diaWindow.getAttributes();
        // Display metrics are initialised from this activity before the screen height is read. The
        // window is sized to half that height and wraps its content horizontally.
        ScreenUtils2.initDisplayMetrics(activity);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = ScreenUtils2.getScreenHeight()/2;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        RecyclerView recycleView = (RecyclerView) contentView.findViewById(R.id.recycleView);
        initRecyclerView(recycleView);
        mDialog.show();
    }
}
