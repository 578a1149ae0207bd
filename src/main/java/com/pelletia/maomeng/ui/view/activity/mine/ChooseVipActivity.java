/*
 * Screen that lists the privileges returned by getOwnPrivileges and lets a tap on an item switch
 * to that item's type. onCreate sends the first list request. Replies come back as NetEvents,
 * which onEventMainThread filters to this screen and routes by API address to handlerList or
 * handlerChange. A tap calls changePrivilege, and a successful change sends a fresh
 * getOwnPrivileges request, so the list is rebuilt from the server after each change.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.PrivilegesOwnRes;
import com.pelletia.maomeng.ui.adpter.PrivilegeOwnAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;

public class ChooseVipActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.listview)
    RecyclerView listView;
    /**
     * Null until the first successful list reply; replaced with a new instance on every successful
     * reply after that.
     */
    PrivilegeOwnAdapter adapter;


    public static void gotoChooseVipActivity(Context context) {
        context.startActivity(new Intent(context, ChooseVipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_vip);
        ButterKnife.bind(this);
        initToolbar();
        // onEventMainThread only handles events whose UI class is ChooseVipActivity, the same
        // class that is passed here.
        ApiClient.getInstance(this).getOwnPrivileges(ChooseVipActivity.class);

    }

    private void initToolbar() {
        // Makes the toolbar background fully opaque, since 255 is the maximum alpha.
        toolbar.getBackground().setAlpha(255);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onEventMainThread(NetEvent event) {
        // The base handler runs first; after that only events for this screen are considered, and
        // any other API address is ignored.
        super.onEventMainThread(event);
        if (event.getUIClass() == ChooseVipActivity.class) {
            if ("https://core.example/api/v1/privilege/privileges".equals(event.getApi())) {
                handlerList(event);
            } else if ("https://core.example/api/v1/privilege/change".equals(event.getApi())) {
                handlerChange(event);
            }
        }
    }

    public void handlerChange(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> aClass) {
                // The message is shown for both outcomes; only success triggers the reload.
                CommonResponse privilegesOwnRes = (CommonResponse) object;
                if (privilegesOwnRes.getCode() == NetResponseType.SUCCESS) {
                    ApiClient.getInstance(ChooseVipActivity.this).getOwnPrivileges(ChooseVipActivity.class);
                }
                ToastUtils.showLong(privilegesOwnRes.getMessage());
            }
        }.dataSeparate(this, event);
    }

    public void handlerList(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> aClass) {
                PrivilegesOwnRes privilegesOwnRes = (PrivilegesOwnRes) object;
                // A new adapter and layout manager are built on every successful reply, so a
                // reload after a change replaces the list rather than updating it; a failure only
                // shows the message.
                if (privilegesOwnRes.getCode() == NetResponseType.SUCCESS) {
                    privilegesOwnRes.getData();
                    adapter = new PrivilegeOwnAdapter(privilegesOwnRes.getData(), ChooseVipActivity.this);
                    adapter.setOnItemClickListener(new PrivilegeOwnAdapter.OnItemClick() {
                        @Override
                        public void onClick(int position, PrivilegesOwnRes.PrivilegeOwn data) {
                            // Sends the tapped item's type; the reply comes back through
                            // handlerChange.
                            ApiClient.getInstance(ChooseVipActivity.this).changePrivilege(ChooseVipActivity.class, data.getType());
                        }
                    });
                    LinearLayoutManager manager = new LinearLayoutManager(ChooseVipActivity.this);
                    listView.setLayoutManager(manager);
                    listView.setAdapter(adapter);

                } else {
                    ToastUtils.showLong(privilegesOwnRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }


}
