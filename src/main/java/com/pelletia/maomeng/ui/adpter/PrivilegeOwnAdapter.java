/*
 * Shows privileges in a RecyclerView, drawing each row's name, icon, remaining days and selected
 * mark from its one-letter status. Tapping a row whose status is F makes that entry A, turns any
 * other A into F, redraws, and then reports the tap to the listener. The adapter changes these
 * status letters in place on the shared list.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.PrivilegesOwnRes;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeOwnAdapter extends RecyclerView.Adapter<PrivilegeOwnAdapter.TextHolder> {

    private List<PrivilegesOwnRes.PrivilegeOwn> beans = new ArrayList<>();
    private Context context;
    /**
     * Must be set through setOnItemClickListener before any row is tapped, because onClick calls
     * it without a null check.
     */
    private OnItemClick mOnItemClick;

    public PrivilegeOwnAdapter(List<PrivilegesOwnRes.PrivilegeOwn> beans, Context context) {
        super();
        this.beans = beans;
        this.context = context;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.privilegeown_item, null);

        TextHolder holder = new TextHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(TextHolder holder, final int position) {
        final PrivilegesOwnRes.PrivilegeOwn privilegeOwn = beans.get(position);
        holder.txt_name.setText(privilegeOwn.getPrivilegeName());
        Glide.with(context).load(privilegeOwn.getPrivilegeIcon()).into(holder.img_biaoshi);

        if ("I".equals(privilegeOwn.getStatus()) ||"E".equals(privilegeOwn.getStatus())) {
            //尚未拥有
            holder.txt_days.setText("尚未拥有");
            holder.txt_days.setTextColor(Color.parseColor("#AFAFAF"));
            holder.txt_name.setTextColor(Color.parseColor("#AFAFAF"));
        } else if ("A".equals(privilegeOwn.getStatus()) || "F".equals(privilegeOwn.getStatus())) {
            holder.txt_days.setText("剩余: " + privilegeOwn.getValidDays() + "天");
            holder.txt_days.setTextColor(Color.parseColor("#4a4a4a"));
            holder.txt_name.setTextColor(Color.parseColor("#4a4a4a"));
        }

        // Only A shows the selected mark; F rows count as owned but not selected.
        if ("A".equals(privilegeOwn.getStatus())) {
            //选中状态
            holder.img_xuanzhong.setVisibility(View.VISIBLE);
        } else {
            holder.img_xuanzhong.setVisibility(View.GONE);
        }

        holder.rel_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps on rows whose status is not F skip the status update and go straight to the
                // listener.
                if ("F".equals(privilegeOwn.getStatus())) {
                    //在拥有状态下点击,则设置所有其他的状态

                    for (int j = 0; j < beans.size(); j++) {
                        // Entries are matched by name, so every entry sharing the tapped name
                        // becomes A, and every entry needs a non-null name. For example, statuses
                        // [F tapped, A, I] become [A, F, I].
                        PrivilegesOwnRes.PrivilegeOwn privilegeOwn1 = beans.get(j);
                        //如果名字相同，则是当前选中的vip,其状态为A
                        if (privilegeOwn1.getPrivilegeName().equals(privilegeOwn.getPrivilegeName())) {
                            privilegeOwn1.setStatus("A");
                        } else {
                            //如果名字不相同
                            if ("F".equals(privilegeOwn1.getStatus())) {
                                //且原先为"F",状态还原为"F"
                                privilegeOwn1.setStatus("F");
                            } else if ("A".equals(privilegeOwn1.getStatus())) {
                                //如果原先为"A"，状态改为"F"
                                privilegeOwn1.setStatus("F");
                            }
                        }
                    }
                    // One full redraw refreshes both the newly selected row and the demoted one.
                    PrivilegeOwnAdapter.this.notifyDataSetChanged();
                }
                // position is the value captured when the row was bound, and privilegeOwn already
                // carries its new status.
                mOnItemClick.onClick(position,privilegeOwn);

            }
        });

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * A null argument clears the list currently held, which may be the caller's own list. Any
     * other list is kept by reference rather than copied.
     */
    public void notifyData(List<PrivilegesOwnRes.PrivilegeOwn> data) {
        if (null == data) {
            beans.clear();
        } else {
            beans = data;
        }
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClick clickListener) {
        this.mOnItemClick = clickListener;
    }


    /**
     * Receives the bound position and the entry after any status change the tap made.
     */
    public interface OnItemClick{
        void onClick(int position, PrivilegesOwnRes.PrivilegeOwn privilegeOwn);
    }

    /**
     * Caches the row's views once per inflated layout; img_biaoshi is read from the img_privilege
     * id.
     */
    public class TextHolder extends RecyclerView.ViewHolder {

        private ImageView img_biaoshi;
        private TextView txt_name;
        private TextView txt_days;
        private RelativeLayout rel_vip;
        private ImageView img_xuanzhong;

        public TextHolder(View itemView) {
            super(itemView);

            rel_vip = (RelativeLayout) itemView.findViewById(R.id.rel_vip);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_days = (TextView) itemView.findViewById(R.id.txt_days);

            img_biaoshi = (ImageView) itemView.findViewById(R.id.img_privilege);

            img_xuanzhong = (ImageView) itemView.findViewById(R.id.img_xuanzhong);


        }
    }
}
