/*
 * Binds each order to a list row showing the shop name, a status label, a nested list of its
 * items, the item count, a freight figure and the order total. It also sets up to three action
 * buttons, whose labels and handlers depend on the order's payment and shipping status fields.
 * Each button handler calls one request method, which shows a non-cancelable progress dialog and
 * posts to the shared FinalHttp client. On a JSON reply with status "success", the method shows a
 * toast, sends a broadcast whose action ends in num so the owning screen can reload, or both. Any
 * other status shows the reply's error_msg instead.
 */
package com.pelletia.maomeng.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.Order;
import com.pelletia.maomeng.bean.OrderItem;
import com.pelletia.maomeng.bean.OrderShopInfo;
import com.pelletia.maomeng.util.EncryptUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 订单列表适配器
 */
public class OrderLvAdapter extends BaseAdapter{
	private Context context;
	private List<Order> list;
	private LayoutInflater mInflater;
	private FinalBitmap finalBitmap;
	/**
	 * Only read when building broadcast intents in cancelOrder, orderReceive and deleteOrder;
	 * getView declares a local of the same name that shadows it.
	 */
	private int num;//刷新广播的action后缀

	private FinalHttp finalHttp;
	/**
	 * Shared by every request method: each call replaces it, and each callback dismisses whichever
	 * dialog the field holds when that callback runs.
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * The list is kept by reference, so changes to it appear after notifyDataSetChanged;
	 * finalBitmap is only passed on to the nested item adapters.
	 */
	public OrderLvAdapter(Context context, List<Order> list,
			FinalBitmap finalBitmap,FinalHttp finalHttp, int num) {
		super();
		this.context = context;
		this.list = list;
		this.finalBitmap = finalBitmap;
		this.finalHttp = finalHttp;
		this.num = num;
		mInflater = LayoutInflater.from(context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A row is inflated, and its views cached in a ViewHolder tag, only when no recycled view
		// is given; recycled rows reuse the holder, so each status branch below must set every
		// visibility and text it depends on.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.listview_order_item, null);
			vh = new ViewHolder();

			vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
			vh.tvOrderStatus = (TextView) convertView
					.findViewById(R.id.tvOrderStatus);
			vh.lv = (ListView) convertView.findViewById(R.id.lv);
			vh.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
			vh.tvFreight = (TextView) convertView.findViewById(R.id.tvFreight);
			vh.tvTotal = (TextView) convertView.findViewById(R.id.tvTotal);
			vh.btn1 = (Button) convertView.findViewById(R.id.btn1);
			vh.btn2 = (Button) convertView.findViewById(R.id.btn2);
			vh.btn3 = (Button) convertView.findViewById(R.id.btn3);
			vh.llBtn = (LinearLayout) convertView.findViewById(R.id.llBtn);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Each order must carry shop info and an item list, since both are dereferenced below
		// without checks.
		final Order order = list.get(position);
		final List<OrderItem> orderItems = order.getOrder_items();
		final OrderShopInfo shopInfo = order.getShop_info();

		//商家店名
		vh.tvName.setText(shopInfo.getShop_name());

		// Branches are tested in order: pay_status "0" wins over any send_status, and status "-1"
		// is checked only when no earlier value matched.
		if ("0".equals(order.getPay_status())) {
			//未付款
			vh.tvOrderStatus.setText("待付款");
			
			vh.llBtn.setVisibility(View.VISIBLE);
			vh.btn1.setVisibility(View.GONE);
			vh.btn2.setVisibility(View.VISIBLE);
			vh.btn3.setVisibility(View.VISIBLE);
			vh.btn1.setText("朋友代付");

			vh.btn2.setText("取消订单");
			vh.btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 取消订单
					cancelOrder(order.getOrderid());
				}
			});

			vh.btn3.setText("付款");
			vh.btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//付款
					String newString = Applications.getInstance().getId();
					newString = EncryptUtil.encryptBASE64(newString);
					// Builds the payer token from the application user id: Base64, then regex
					// replaceAll (hence the escapes) maps "/" to ":", "+" to "|" and "=" to ";",
					// so "ab/c+d==" becomes "ab:c|d;;"; the replacement "\\|" yields a plain "|"
					// because backslash escapes in replacement strings.
					String[] oldStrings = { "\\/", "\\+", "=" };
					String[] newStrings = { ":", "\\|", ";" };
					for (int i = 0; i < oldStrings.length; i++) {
						newString = newString.replaceAll(oldStrings[i],newStrings[i]);
					}
					// Sends the shop's token and the order's id field, not the orderid that the
					// other requests post.
					pay(newString, order.getShop_info().getToken(),
							order.getId());
				}
			});
		} else if ("1".equals(order.getSend_status())) {
			//卖家未发货
			vh.tvOrderStatus.setText("买家已付款");
			
			vh.llBtn.setVisibility(View.VISIBLE);
			vh.btn1.setVisibility(View.GONE);
			vh.btn2.setVisibility(View.GONE);
			vh.btn3.setVisibility(View.VISIBLE);
			vh.btn3.setText("提醒发货");
			vh.btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 提醒发货
					remind(order.getOrderid());
				}
			});
		} else if ("2".equals(order.getSend_status())) {
			//卖家已发货

			vh.tvOrderStatus.setText("卖家已发货");
			
			vh.llBtn.setVisibility(View.VISIBLE);
			vh.btn1.setVisibility(View.GONE);
			vh.btn2.setVisibility(View.VISIBLE);
			vh.btn3.setVisibility(View.VISIBLE);

			vh.btn1.setText("延长收货");

			vh.btn2.setText("查看物流");
			vh.btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 查看物流
					logistics(order.getOrderid());
				}
			});

			vh.btn3.setText("确认收货");
			vh.btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 确认收货
					orderReceive(order.getOrderid());
				}
			});
		} else if ("3".equals(order.getSend_status())) {
			//交易成功
			
			vh.tvOrderStatus.setText("交易成功");
			
			vh.llBtn.setVisibility(View.VISIBLE);
			vh.btn1.setVisibility(View.VISIBLE);
			vh.btn2.setVisibility(View.GONE);
			vh.btn3.setVisibility(View.VISIBLE);
			
			vh.btn1.setText("删除订单");
			vh.btn1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//删除订单
					deleteOrder(order.getOrderid());
				}
			});
			
			vh.btn2.setText("追加评价");
			// btn2 is hidden in this state; clearing its listener stops a recycled row from
			// keeping a handler set by an earlier binding.
			vh.btn2.setOnClickListener(null);
			vh.btn3.setText("查看物流");
			vh.btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 查看物流
					logistics(order.getOrderid());
				}
			});
			
		} else if ("-1".equals(order.getStatus())) {
			//交易关闭
			vh.tvOrderStatus.setText("交易关闭");
			vh.llBtn.setVisibility(View.VISIBLE);
			vh.btn1.setVisibility(View.GONE);
			vh.btn2.setVisibility(View.GONE);
			vh.btn3.setVisibility(View.VISIBLE);
			vh.btn3.setText("删除订单");
			vh.btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//删除订单
					deleteOrder(order.getOrderid());
				}
			});
		} else {
			// Any other combination of status values leaves the label blank and hides the whole
			// button bar.
			vh.tvOrderStatus.setText("");
			vh.llBtn.setVisibility(View.GONE);
		}

		// A new nested adapter is built on every bind, so the inner ListView always shows this
		// order's own items.
		OrderItemLvAdapter orderItemLvAdapter = new OrderItemLvAdapter(
				context, orderItems, finalBitmap, 0);
		vh.lv.setAdapter(orderItemLvAdapter);

		// 订单总数量、总金额计算
		int num = 0;
		// Amount and price are parsed from strings, so a non-numeric value makes valueOf throw;
		// items 2 × 10.00 and 1 × 5.50 give a count of 3 and a goods total of 25.50.
		double total = 0;
		for (int i = 0; i < orderItems.size(); i++) {
			// 订单总数量计算
			num += Integer.valueOf(orderItems.get(i).getAmount());

			// 每个商品总价
			double goodsTotal = Double.valueOf(orderItems.get(i).getPrice())
					* Integer.valueOf(orderItems.get(i).getAmount());

			total += goodsTotal;
		}
		// 每个订单的运费
		double freight = Double.valueOf(order.getPrice()) - total;

		// Freight is the order price minus the goods total: with the items above and an order
		// price of "30.50", freight is 5.00 and is shown as ¥5.00.
		vh.tvNum.setText("共" + num + "件商品");
		vh.tvFreight.setText("¥" + String.format("%.2f", freight));
		// The total is shown as the raw price string, unlike freight, which is rounded to two
		// decimals by %.2f.
		vh.tvTotal.setText("¥" + order.getPrice());

		return convertView;
	}

	/**
	 * Caches one row's views so findViewById runs only once per inflated row.
	 */
	public class ViewHolder {
		private TextView tvName, tvOrderStatus, tvNum, tvFreight, tvTotal;
		private ListView lv;
		private LinearLayout llBtn;
		private Button btn1, btn2, btn3;
	}

	// 取消订单
	public void cancelOrder(final String orderId) {

		// On success this sends the refresh broadcast but shows no toast.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在取消订单...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/order_cancel_mm/";
		AjaxParams ap = new AjaxParams();
		ap.put("orderid", orderId);

		finalHttp.post(url, ap, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						// The action is the fixed prefix plus num, so only receivers registered
						// with the same suffix reload.
						Intent intent = new Intent("com.hmkcode.android.USER_ACTION" + num);
						context.sendBroadcast(intent);
					} else {
						String error_msg = jsonObject.optString("error_msg");
						Toast.makeText(context, error_msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
				}
				// The dismiss sits after the try block, so a reply that is not valid JSON still
				// closes the dialog but shows no message.
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progressDialog.dismiss();
			}
		});
	}

	// 提醒发货
	public void remind(final String orderId) {

		// Shows a toast on success and sends no broadcast, so the list is not reloaded.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在提醒商家发货...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/order_remind_mm/";
		AjaxParams ap = new AjaxParams();
		ap.put("orderid", orderId);

		finalHttp.post(url, ap, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");

					if ("success".equals(status)) {
						Toast.makeText(context, "已提醒商家发货", Toast.LENGTH_SHORT)
								.show();
					} else {
						String error_msg = jsonObject.optString("error_msg");
						Toast.makeText(context, error_msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progressDialog.dismiss();
			}
		});
	}

	// 查看物流
	public void logistics(final String orderId) {

		// Reports only through a toast whether the query succeeded; no other field of the reply is
		// read.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在获取物流信息...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/order_checkexpress_mm";
		AjaxParams ap = new AjaxParams();
		ap.put("orderid", orderId);

		finalHttp.post(url, ap, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						Toast.makeText(context, "已获取物流信息", Toast.LENGTH_SHORT)
								.show();
					} else {
						String error_msg = jsonObject.optString("error_msg");
						Toast.makeText(context, error_msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progressDialog.dismiss();
			}
		});
	}

	// 确认收货
	public void orderReceive(final String orderId) {

		// On success it both shows a toast and sends the refresh broadcast, so the list reloads
		// with the new state.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在确认收货...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/order_receive_mm";
		AjaxParams ap = new AjaxParams();
		ap.put("orderid", orderId);

		finalHttp.post(url, ap, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						Toast.makeText(context, "确认收货成功", Toast.LENGTH_SHORT)
								.show();
						Intent intent = new Intent("com.hmkcode.android.USER_ACTION" + num);
						context.sendBroadcast(intent);
					} else {
						String error_msg = jsonObject.optString("error_msg");
						Toast.makeText(context, error_msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progressDialog.dismiss();
			}
		});
	}

	// 请求支付页面
	public void pay(String maomeng, String token, String id) {

		// The success branch only shows a toast; it opens no page and sends no broadcast.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在支付...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/get_pay_page/";
		AjaxParams ap = new AjaxParams();
		ap.put("maomeng", maomeng);
		ap.put("token", token);
		ap.put("id", id);

		finalHttp.post(url, ap, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						Toast.makeText(context, "跳转到支付页面", Toast.LENGTH_SHORT).show();
					} else {
						String error_msg = jsonObject.optString("error_msg");
						Toast.makeText(context, error_msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progressDialog.dismiss();
			}
		});
	}
	
	//删除订单
	public void deleteOrder(final String orderId) {

		// Follows the same flow as orderReceive: a toast plus the refresh broadcast on success, or
		// error_msg on failure.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在删除订单...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/order_delete_mm";
		AjaxParams ap = new AjaxParams();
		ap.put("orderid", orderId);

		finalHttp.post(url, ap, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT)
								.show();
						Intent intent = new Intent("com.hmkcode.android.USER_ACTION" + num);
						context.sendBroadcast(intent);
					} else {
						String error_msg = jsonObject.optString("error_msg");
						Toast.makeText(context, error_msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progressDialog.dismiss();
			}
		});
	}

}
