/*
 * Backs a friend list that mixes two row kinds, chosen by each UserObject's type. Type 1 is a
 * friend row showing nickname, uid, a gender icon, university and a round avatar loaded with
 * Universal Image Loader; type 0 is a label row showing text. getViewTypeCount and getItemViewType
 * let the list recycle each kind separately, and getView inflates or reuses the matching layout
 * and holder. The SectionIndexer methods return an empty section array and zero positions. setList
 * swaps the backing list.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.MyFriendActivityNew;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyFriend;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyFriendAdapter extends BaseAdapter implements SectionIndexer {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MyFriendActivityNew.UserObject> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private FinalBitmap fb;
    /**
     * Leaves every field null. getView needs the inflater and image loader set by the two-argument
     * constructor.
     */
    public MyFriendAdapter() {
        super();
    }
    public MyFriendAdapter(Activity ac, List<MyFriendActivityNew.UserObject> list) {
        super();
        this.activity = ac;
        this.inflater = LayoutInflater.from(ac);
        this.list = list;
        fb = FinalBitmap.create(ac);
        imageLoader = ImageLoader.getInstance();
        // Avatars use the round display options from ImagerLoaderUtil.
        options = ImagerLoaderUtil.initRoundOptions();
    }
    /**
     * Only the reference is replaced; the list redraws after notifyDataSetChanged.
     */
    public void setList(List<MyFriendActivityNew.UserObject> list) {
        this.list = list;
    }
    public List<MyFriendActivityNew.UserObject> getList(){
        return list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * No sections are provided, so every position maps to section 0 and section 0 maps to position
     * 0.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int i) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The type comes straight from the data and must be 0 or 1, within the two view types declared
     * above.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both holders are created up front so neither variable is null. Only the one matching the
        // row type is filled or read from the tag.
        ViewHolder viewholder = new ViewHolder();
        laberlHolder laberlHolder = new laberlHolder();

        int type = getItemViewType(position);
        // A recycled convertView has the same view type as this position, so its tag holds the
        // matching holder type.
        if (convertView == null){
            if (type == 1){//正常ITEM
                convertView = inflater.inflate(R.layout.item_my_friend, parent, false);
                viewholder = new ViewHolder();
                viewholder.txt_invite_friend_name = (TextView) convertView.findViewById(R.id.txt_invite_friend_name);
                viewholder.image = (ImageView) convertView.findViewById(R.id.image);
                viewholder.numberId = (TextView) convertView.findViewById(R.id.number_Id);
                viewholder.gender = (ImageView) convertView.findViewById(R.id.gender);
                viewholder.university = (TextView)convertView.findViewById(R.id.university);
                convertView.setTag(viewholder);
            }else if (type == 0){//ITEM标签
                convertView = inflater.inflate(R.layout.item_label, parent, false);
                laberlHolder = new laberlHolder();
                laberlHolder.laberl = (TextView) convertView.findViewById(R.id.label);
                convertView.setTag(laberlHolder);
            }

        }else {
            if (type == 1){
                viewholder = (ViewHolder)convertView.getTag();
            }else if (type ==0){
                laberlHolder =(laberlHolder) convertView.getTag();
            }
        }

        if (type == 1) {
            MyFriend myFriend = list.get(position).myFriend;
            viewholder.txt_invite_friend_name.setText(myFriend.nickname);
            if("".equals(myFriend.uid)) {
                viewholder.numberId.setText("");
            }else {
                viewholder.numberId.setText(myFriend.uid);
            }

            // "male" shows the nans icon, "female" shows nvs, and any other value hides the icon.
            // gender must be non-null, or equals throws.
            if(myFriend.gender.equals("male")){
                viewholder.gender.setVisibility(View.VISIBLE);
                viewholder.gender.setBackgroundResource(R.drawable.nans);
            }else if(myFriend.gender.equals("female")){
                viewholder.gender.setVisibility(View.VISIBLE);
                viewholder.gender.setBackgroundResource(R.drawable.nvs);
            }else{
                viewholder.gender.setVisibility(View.GONE);
            }
            // The avatar loads only when it is non-null, non-empty and not "null". Otherwise the
            // image is cleared to the empty-uri state. A value containing "http" is used as is; anything
            // else is appended to Port.getImg. Both use the round options.
            if(myFriend.avatar!=null&&!"".equals(myFriend.avatar)&&!"null".equals(myFriend.avatar)){
                if(myFriend.avatar.contains("http")){
                    imageLoader.displayImage(myFriend.avatar, viewholder.image, options);
                }else{
                    imageLoader.displayImage(Port.getImg+myFriend.avatar, viewholder.image, options);
                }
            }else{
                imageLoader.displayImage(null, viewholder.image, options);
            }
            viewholder.university.setText(myFriend.university);
        }else {
            // Label rows show only the label text from the UserObject.
            laberlHolder.laberl.setText(list.get(position).label);
        }
        return convertView;
    }

    class ViewHolder{
        TextView txt_my_message_time;
        TextView txt_invite_friend_name;
        ImageView image;
        TextView numberId;
        ImageView gender;
        TextView university;
    }
    class laberlHolder{
        TextView laberl;
    }

}
