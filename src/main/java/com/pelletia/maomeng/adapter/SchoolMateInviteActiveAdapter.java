/*
 * Lists ActiveInvite or ActiveContent items by title. Only ActiveContent rows get a picture,
 * Port.getImg plus pic; ActiveInvite rows return null, which hides the image. Each row also gets
 * the invite mark from withInviteMark, reset to white on every draw.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.bean.ActiveInvite;
import com.pelletia.maomeng.net.Port;

import java.util.List;

/**
 * The activities a schoolmate can be invited to (ActiveInvite or ActiveContent rows), by title.
 */
public class SchoolMateInviteActiveAdapter extends RowListAdapter<Object> {
    @SuppressWarnings("unchecked")
    public SchoolMateInviteActiveAdapter(Context context, List<?> list) {
        // Unchecked cast of the given list; any item that is not ActiveContent is cast to
        // ActiveInvite in title.
        super(context, (List<Object>) list);
    }

    @Override
    protected String title(Object item) {
        return item instanceof ActiveContent ? ((ActiveContent) item).title : ((ActiveInvite) item).title;
    }

    @Override
    protected String image(Object item) {
        return item instanceof ActiveContent ? Port.getImg + ((ActiveContent) item).pic : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withInviteMark(super.getView(position, convertView, parent), convertView);
    }
}
