/*
 * Shows a club's balance, a coin amount and a list of leftover goods, for the org_id held by the
 * hosting IncomeAndExpenseActivity. onCreateView finds the views and then calls BalancesInfoGet.
 * That method creates a Handler on the calling thread and starts a worker thread. The worker POSTs
 * the token, org_id and paging values, parses the reply into listBalances and Balancesjinbi, and
 * sends message 1. The handler then copies those fields into the views on the handler's thread.
 */
package com.pelletia.maomeng.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.IncomeAndExpenseActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.BalancesAdapter;
import com.pelletia.maomeng.bean.Balances;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalancesFragment extends Fragment {
	private BalancesAdapter BalancesAdapter;
	private ListView list_goods;
	private IncomeAndExpenseActivity incomeandexpense;
	/**
	 * Stays null until a response has been parsed; while it is null, the handler leaves every view
	 * unchanged.
	 */
	private List<Balances> listBalances = null;
	private TextView textjinbi,goods;
	/**
	 * Coin amount text; it is only shown once listBalances is non-null.
	 */
	private String Balancesjinbi="";
	private Handler BalancesHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an IncomeAndExpenseActivity; any other activity makes this cast throw
        // ClassCastException.
        incomeandexpense = (IncomeAndExpenseActivity) activity;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_balances_list, null);
        initview(view);
        initData();
        return view;
    }
    
    private void initview(View view) {
   	 	textjinbi = (TextView) view.findViewById(R.id.textjinbi);
   	 	list_goods = (ListView) view.findViewById(R.id.list_goods);
   	 	goods = (TextView) view.findViewById(R.id.goods);
	}
    
	private void initData() {
		BalancesInfoGet();
	}
	
	public void BalancesInfoGet() {
		// A Handler built without a Looper uses the current thread's, here the main thread from
		// onCreateView, so handleMessage can update views.
		BalancesHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (listBalances != null) {
						textjinbi.setText(Balancesjinbi);
						// An empty goods list shows the "no leftover goods" message in place of
						// the goods heading.
						if(listBalances.size()==0){
							goods.setText("您的社团暂无结余物资");
						}else{
							goods.setText("物资");
						}
						BalancesAdapter = new BalancesAdapter(listBalances,getActivity());
						list_goods.setAdapter(BalancesAdapter);
					}
					break;
				}
			}
		};
		new Thread(new Runnable() {
		@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				params.put("org_id",incomeandexpense.org_id);
				// Requests the first page only, at most five items.
				params.put("pageno", "0");
				params.put("pagesize", "5");
				String result = HTTPTools.DatebyparamsPost(params,  Port.Balances);
				// A null response keeps the previous field values, but message 1 is still sent, so
				// the handler runs either way.
				if (result != null) {
					listBalances = JsonTools.getBalancesInfo(result);//商品清单
					Balancesjinbi=JsonTools.getBalancesjinbi(result);
				}
				BalancesHandler.sendEmptyMessage(1);
			}
		}).start();

	}
}
