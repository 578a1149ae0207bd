/*
 * A dialog that offers two actions on one club member: the grant_or_revoke option and removal from
 * the club. The four-argument constructor stores its values in the arguments Bundle, and
 * onCreateView reads them back and casts the hosting activity. A tap on either option dismisses
 * the dialog and then calls the activity's operation method with Port.Admin or Port.Remove for the
 * same uid.
 */
package com.pelletia.maomeng.myview;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelletia.maomeng.ClubDetailMemberActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.net.Port;

/**
 * The lint check is silenced because the fragment takes its data through a constructor with
 * arguments; that constructor keeps them in the arguments Bundle, so a fragment the system
 * recreates reads them back.
 */
@SuppressLint("ValidFragment")
public class MyDialogOrgManager extends DialogFragment implements View.OnClickListener{

    /**
     * Only the value 2 changes anything: initView then swaps the first option's text for the 取消副团长
     * label.
     */
    private int club_member_type;
    /**
     * Taken from getActivity() in onCreateView, so the host must be a ClubDetailMemberActivity, or
     * the cast throws ClassCastException.
     */
    private ClubDetailMemberActivity father_activity;
    private TextView grant_or_revoke;
    private TextView remove_from_org;
    private int uid;
    /**
     * When true, the grant_or_revoke option is hidden, leaving only removal.
     */
    private boolean futuan;

    /**
     * The fields set here are overwritten in onCreateView from the Bundle, so the Bundle copy is
     * the one that counts.
     */
    public MyDialogOrgManager(int club_member_type, ClubDetailMemberActivity activity,int uid,boolean isfutuan) {
        this.club_member_type = club_member_type;
        father_activity = activity;
        this.uid = uid;
        this.futuan = isfutuan;
        Bundle args = new Bundle();
        args.putInt("club_member_type", club_member_type);
        args.putInt("uid", uid);
        args.putBoolean("futuan", isfutuan);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment from saved arguments; a fragment built directly
     * with it has no arguments, and onCreateView then fails on getArguments().
     */
    public MyDialogOrgManager() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        club_member_type = getArguments().getInt("club_member_type");
        father_activity = (ClubDetailMemberActivity) getActivity();
        uid = getArguments().getInt("uid");
        futuan = getArguments().getBoolean("futuan");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_club_manager, container,false);

        //set dialog size
        WindowManager.LayoutParams lay = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        father_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: a 1080-pixel-wide screen gives a width of 1030 pixels, with the height
        // following the content.
        lay.width = dm.widthPixels - 50;

        initView(v);
        return v;
    }

    private void initView(View view) {
        grant_or_revoke = (TextView) view.findViewById(R.id.grant_or_revoke);
        grant_or_revoke.setOnClickListener(this);
        if(club_member_type == 2){
            grant_or_revoke.setText("取消副团长");
        }
        if(futuan){
            grant_or_revoke.setVisibility(View.GONE);
        }



        remove_from_org = (TextView) view.findViewById(R.id.remove_from_org);
        remove_from_org.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches close the dialog first, then hand the same uid to the activity; only the
        // Port constant differs.
        if (R.id.grant_or_revoke == id) {
            dismiss();
             father_activity.operation(Port.Admin, uid);
        } else if (R.id.remove_from_org == id) {
            dismiss();
            father_activity.operation(Port.Remove, uid);
        }
    }
}
