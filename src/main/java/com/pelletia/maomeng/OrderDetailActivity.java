/*
 * Shows one order, taken from the launching Intent or from saved state under the key "order", and
 * offers server actions on it. onCreate fills the status, money, receiver, shop and item list
 * views from the Order bean. It also sets the labels and visibility of the three action buttons
 * from the same status fields. Each public action method shows a modal progress dialog, posts form
 * parameters with finalHttp, and toasts either a fixed success text or the server's error_msg. The
 * dialog is stored in the shared progressDialog field and dismissed when the request succeeds or
 * fails.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.OrderItemLvAdapter;
import com.pelletia.maomeng.bean.Order;
import com.pelletia.maomeng.bean.OrderItem;
import com.pelletia.maomeng.bean.OrderShopInfo;
import com.pelletia.maomeng.myview.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
	private TextView tvOrderStatus;
	private TextView tvOrderTotal;
	private TextView tvOrderFreight;
	private TextView tvConsignee;
	private TextView tvPhone;
	private TextView tvAddress;
	private TextView tvShopName;
	private TextView tvOrderFreight2;
	private TextView tvOrderTotal2;
	private TextView tvOrderId;
	private TextView tvOrderTime;
	private ListView lv;
	private Button btn1;// 朋友代付,延长收货,删除订单
	private Button btn2;// 取消订单,查看物流,追加评价
	private Button btn3;// 付款,提醒发货,确认收货,查看物流,删除订单
	/**
	 * Starts as an empty list but is replaced in onCreate by the order's own item list, which the
	 * adapter then displays.
	 */
	private List<OrderItem> orderItems;
	private OrderItemLvAdapter orderItemLvAdapter;
	private OrderShopInfo orderShopInfo;
	private ProgressDialog progressDialog;
	/**
	 * The order must be present in the Intent extra or the saved bundle, because onCreate reads
	 * its fields without a null check.
	 */
	private Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		super.setHeaderShow();

		super.setTitle("订单详情");
		super.setLeftImgResource(R.drawable.icon_back);
		super.setRightTxtResource("联系卖家");

		// A null bundle means a fresh launch, so the order comes from the Intent; after recreation
		// it comes from the value stored by onSaveInstanceState.
		if (savedInstanceState == null) {
			order = (Order) getIntent().getSerializableExtra("order");
		} else {
			order = (Order) savedInstanceState.getSerializable("order");
		}

		orderItems = new ArrayList<OrderItem>();
		orderShopInfo = new OrderShopInfo();

		tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
		tvOrderTotal = (TextView) findViewById(R.id.tvOrderTotal);
		tvOrderFreight = (TextView) findViewById(R.id.tvOrderFreight);
		tvConsignee = (TextView) findViewById(R.id.tvConsignee);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvAddress = (TextView) findViewById(R.id.tvAddress);

		tvShopName = (TextView) findViewById(R.id.tvShopName);

		lv = (ListView) findViewById(R.id.lv);

		tvOrderFreight2 = (TextView) findViewById(R.id.tvOrderFreight2);
		tvOrderTotal2 = (TextView) findViewById(R.id.tvOrderTotal2);
		tvOrderId = (TextView) findViewById(R.id.tvOrderId);
		tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);

		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);

		// Checks run in a fixed order and the first match wins. pay_status "0" takes priority over
		// any send_status, and status "-1" is reached only when no earlier branch matched. If
		// nothing matches, the layout's default text stays.
		if ("0".equals(order.getPay_status())) {
			tvOrderStatus.setText("待付款");
		} else if ("1".equals(order.getSend_status())) {
			tvOrderStatus.setText("买家已付款");
		} else if ("2".equals(order.getSend_status())) {
			tvOrderStatus.setText("卖家已发货");
		} else if ("3".equals(order.getSend_status())) {
			tvOrderStatus.setText("交易成功");
		} else if ("-1".equals(order.getStatus())) {
			tvOrderStatus.setText("交易失败");
		}

		// These assignments replace the placeholder objects created above, so the getters must
		// return non-null values before the loop and the shop name line run.
		orderShopInfo = order.getShop_info();
		orderItems = order.getOrder_items();

		int num = 0;
		double total = 0;
		// Amounts must parse as integers and prices as doubles, or valueOf throws
		// NumberFormatException out of onCreate. An empty item list gives a total of 0.
		for (int i = 0; i < orderItems.size(); i++) {
			num += Integer.valueOf(orderItems.get(i).getAmount());
			double goodsTotal = Double.valueOf(orderItems.get(i).getPrice())
					* Integer.valueOf(orderItems.get(i).getAmount());
			total += goodsTotal;
		}

		// Freight is derived as the item sum minus the order's price. For example, items 2 × 10.00
		// and 1 × 5.50 give a total of 25.50; with an order price of 20.00, freight shows as 5.50.
		double freight = total - Double.valueOf(order.getPrice());

		// "%.2f" rounds to two decimals, so 25.5 displays as ¥25.50.
		tvOrderTotal.setText("订单金额（含运费）：¥" + String.format("%.2f", total));
		tvOrderFreight.setText("运费金额：¥" + String.format("%.2f", freight));
		tvConsignee.setText("收货人：" + order.getReceiver_name());
		tvPhone.setText(order.getReceiver_tel());
		tvAddress.setText("收货地址：" + order.getReceiver_address());

		tvShopName.setText(orderShopInfo.getShop_name());

		orderItemLvAdapter = new OrderItemLvAdapter(this, orderItems,
				finalBitmap, 1);
		lv.setAdapter(orderItemLvAdapter);

		tvOrderFreight2.setText("¥" + String.format("%.2f", freight));
		tvOrderTotal2.setText("¥" + String.format("%.2f", total));
		tvOrderId.setText("订单编号：" + order.getOrderid());
		tvOrderTime.setText("成交时间：" + order.getAddtime());
		// Uses the same precedence as the status text above, so the buttons always match the
		// displayed status. Branches that show only btn3 hide btn1 and btn2 with GONE. If no
		// branch matches, the buttons keep their layout state.
		if ("0".equals(order.getPay_status())) {// 如果未付款
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			btn1.setText("朋友代付");
			btn2.setText("取消订单");
			btn3.setText("付款");
		} else if ("1".equals(order.getSend_status())) {// 如果卖家未发货
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			btn3.setVisibility(View.VISIBLE);
			btn3.setText("提醒发货");
		} else if ("2".equals(order.getSend_status())) {// 如果卖家已发货
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			btn1.setText("延长收货");
			btn2.setText("查看物流");
			btn3.setText("确认收货");
		} else if ("3".equals(order.getSend_status())) {// 如果交易成功
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			btn1.setText("删除订单");
			btn2.setText("追加评价");
			btn3.setText("查看物流");
		} else if ("-1".equals(order.getStatus())) {// 交易失败
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			btn3.setVisibility(View.VISIBLE);
			btn3.setText("删除订单");
		}
	}

	/**
	 * Stores the order so that onCreate can rebuild the screen from the bundle after the activity
	 * is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("order", order);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Passes the header's right-hand "联系卖家" tap straight to BaseActivity's handling.
	 */
	@Override
	public void onRightTextViewClick(View view) {
		super.onRightTextViewClick(view);
	}

	// 取消订单
	public void cancelOrder(String orderid) {
		// A new dialog is created on every call and assigned to the shared field; the callbacks
		// below dismiss whatever dialog the field holds when they run.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在取消订单...");
		// Not cancelable, so the dialog blocks the screen until onSuccess or onFailure dismisses
		// it.
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/order_cancel_mm/";
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderid);

		// The response is read as a String. The server is expected to reply with a JSON object
		// whose "status" is "success" or which carries an "error_msg".
		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				JSONObject jsonObject;
				// Any parse error is swallowed, and no toast appears in that case. The dismiss
				// after the try still runs, so a malformed reply never leaves the dialog showing.
				try {
					jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT)
								.show();
					} else {
						// optString returns an empty string when the key is absent, so a failed
						// reply without error_msg shows an empty toast.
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

	// 提醒发货
	public void remind(String orderid) {
		// Follows the same request, toast and dismiss sequence as cancelOrder, with only the
		// message, URL and success text changed.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在提醒商家发货...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Only the order id is sent; the reply is used solely to pick the toast text.
		String url = "https://shop.example/index.php/Home/Interface/order_remind_mm/";
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderid);

		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						Toast.makeText(context, "已提醒商家发货",
								Toast.LENGTH_SHORT).show();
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
	public void logistics(String orderid) {
		// The success branch only toasts; the body of the reply is printed but not parsed for any
		// logistics details.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在获取物流信息...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/order_checkexpress_mm";
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderid);

		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						Toast.makeText(context, "已获取物流信", Toast.LENGTH_SHORT)
								.show();
					} else {
						String error_msg = jsonObject.optString("error_msg");
						Toast.makeText(context, error_msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
				}
				// Dismiss sits outside the try so it runs whether or not the JSON parsed.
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
	public void orderReceive(String orderid) {
		// Posts the order id to the receive endpoint; the on-screen status and buttons are not
		// refreshed after a successful reply.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在确认收货...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/order_receive_mm";
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderid);

		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						Toast.makeText(context, "确认收货成功", Toast.LENGTH_SHORT)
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

	// 付款
	public void pay(String maomeng, String token, String id) {
		// Unlike the other actions, this takes the maomeng, token and id values from the caller
		// instead of an order id, and posts all three as form fields.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在支付...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/get_pay_page/";
		AjaxParams params = new AjaxParams();
		params.put("maomeng", maomeng);
		params.put("token", token);
		params.put("id", id);

		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					// On success this only toasts; no payment page is opened by this callback.
					if ("success".equals(status)) {
						Toast.makeText(context, "跳转到支付页面", Toast.LENGTH_SHORT)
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

	// 删除订单
	public void deleteOrder(String orderid) {
		// Posts the order id for deletion; this activity stays open and keeps showing the order
		// after a successful reply.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在删除订单...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String url = "https://shop.example/index.php/Home/Interface/order_delete_mm";
		AjaxParams params = new AjaxParams();
		params.put("orderid", orderid);

		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println(t);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(t);
					String status = jsonObject.optString("status");
					if ("success".equals(status)) {
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT)
								.show();
					} else {
						String error_msg = jsonObject.optString("error_msg");
						Toast.makeText(context, error_msg, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
				}
				// Dismissing here and in onFailure covers both callback paths, so the
				// non-cancelable dialog closes in each case.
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
