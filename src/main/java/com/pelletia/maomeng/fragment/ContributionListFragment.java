/*
 * Shows a club's contribution ranking in a pull-to-refresh XListView. A header row holds the
 * user's donation total, rank and avatar, a search box, and donate and invite buttons.
 * ContributionInfoGet fetches page `page` (10 rows) on a worker thread into shared fields. Its
 * main-thread handler either replaces the adapter (page 0) or appends to nowlistContribution.
 * Searching POSTs a keyword and replaces the list with unpaged results, and clearing the search
 * box reloads page 0. onRefresh and onLoadMore set `page` before refetching, and the host must be
 * a ContributionListActivity that supplies org_id, isjoin, jinbi and the club details.
 */
package com.pelletia.maomeng.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.ClubDetailMyPubActiveInviteActivity;
import com.pelletia.maomeng.ClubDonateActivity;
import com.pelletia.maomeng.ContributionListActivity;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.ContributionListAdapter;
import com.pelletia.maomeng.bean.Contribution;
import com.pelletia.maomeng.bean.MyContribution;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;
import com.pelletia.view.ClearEditText;
import com.pelletia.view.SmartImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContributionListFragment extends Fragment implements
		View.OnClickListener, XListView.IXListViewListener {
	private ContributionListAdapter ContributionListAdapter;
	private ClearEditText search;
	private XListView list_contribution;
	/**
	 * Latest fetched page or search result; worker threads write it and the handlers read it.
	 */
	private List<Contribution> listContribution = null;
	private MyContribution mycontribution = new MyContribution();// 我的贡献
	private ContributionListActivity Contribution;
	private Handler ContributionInfoHandler;
	/**
	 * Refresh label shown by the list; onRefresh replaces the initial placeholder with the refresh
	 * time.
	 */
	private String time = "未记录";
	/**
	 * Zero-based page index, with 10 rows per page.
	 */
	private int page = 0;
	private ImageView gongxian;
	private SmartImageView avatar;
	private ImageView yaoqing;
	private RelativeLayout head;
	private TextView user_donate, user_rank;
	private ProgressDialog progressDialog;
	private Handler SearchHandler;
	/**
	 * List behind the adapter; item clicks index into it, so it must match what is displayed.
	 */
	private List<Contribution> nowlistContribution = null;
	/**
	 * Parsed with Integer.parseInt in the handler, so a non-numeric value there throws
	 * NumberFormatException.
	 */
	String totalCount = "0";
	private LayoutInflater inflater;
	private int falg = 0;
	private String frendIds = "";// 好友id
	private String clubIds = "";// 社团id
	/**
	 * Filled from JsonTools.getMSG after each non-null search response.
	 */
	String[] message = new String[2];

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a ContributionListActivity, or this cast throws ClassCastException.
		Contribution = (ContributionListActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.fragment_contribution_list, null);
		initview(view);
		initData();
		return view;
	}

	private void initview(View view) {
		list_contribution = (XListView) view
				.findViewById(R.id.list_contribution);
		// Load-more starts enabled; each page handler recomputes it from totalCount.
		list_contribution.setPullLoadEnable(true);
		list_contribution.setXListViewListener(this);
		list_contribution.setRefreshTime(time);

		inflater = LayoutInflater.from(getActivity());
		View convertview = inflater.inflate(
				R.layout.fragment_contribution_list_head, null, false);
		list_contribution.addHeaderView(convertview);
		user_donate = (TextView) convertview.findViewById(R.id.user_donate);
		user_rank = (TextView) convertview.findViewById(R.id.user_rank);
		avatar = (SmartImageView) convertview.findViewById(R.id.avatar);
		gongxian = (ImageView) convertview.findViewById(R.id.gongxian);
		gongxian.setOnClickListener(this);
		yaoqing = (ImageView) convertview.findViewById(R.id.yaoqing);
		yaoqing.setOnClickListener(this);
		head = (RelativeLayout) convertview.findViewById(R.id.head);
		// Only members ("1") see the header's personal section; INVISIBLE still keeps its space in
		// the layout.
		if (Contribution.isjoin.equals("1")) {
			head.setVisibility(View.VISIBLE);
		} else {
			head.setVisibility(View.INVISIBLE);
		}

		avatar.setImageUrl(GetPicTools.getnormalPic(Applications.getInstance()
				.getUser_2().getAvatar()));

		search = (ClearEditText) convertview.findViewById(R.id.search);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Triggers on the keyboard's search action or on a hardware Enter key-down;
				// returning true consumes the event.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH)
						|| ((event != null)
								&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
								&& (event.getAction() == KeyEvent.ACTION_DOWN))) {

					// This dialog is dismissed in SearchContributionPost's handler, so the search
					// must start only after it is shown.
					progressDialog = new ProgressDialog(getActivity());
					progressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("搜索中，请稍等...");
					progressDialog.setCancelable(false);
					Window window = progressDialog.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					lp.alpha = 0.7f;
					// 0.0 is completely transparent and 1.0 is completely opaque
					lp.dimAmount = 0.8f; // 背景变暗
					window.setAttributes(lp);
					progressDialog.show();

					SearchContributionPost();
					return true;
				}
				return false;
			}
		});
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the box resets to page 0 and refetches, which restores the unfiltered
				// ranking after a search.
				if (s.toString().equals("")) {
					page = 0;
					ContributionInfoGet();
				}
			}
		});
	}

	public void initData() {
		ContributionInfoGet();
	}

	public void ContributionInfoGet() {
		// A new Handler is made on every fetch, bound to the calling main thread, and the worker
		// posts to it.
		ContributionInfoHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					list_contribution.stopRefresh();
					list_contribution.setRefreshTime(time);
					if (listContribution != null) {
						if (totalCount != null) {

							// Last page index = (totalCount - 1) / 10. For "25" that is 2, so
							// load-more turns off at page 2; for "0" Java's truncating division
							// gives 0, so one page is assumed.
							if (page >= (Integer.parseInt(totalCount) - 1) / 10) {
								list_contribution.setPullLoadEnable(false);
							} else {
								list_contribution.setPullLoadEnable(true);
							}

							// When the total fits on one page, the footer is hidden entirely.
							if ((Integer.parseInt(totalCount) - 1) / 10 == 0) {
								list_contribution.dismissFoot(true);
							} else {
								list_contribution.dismissFoot(false);
							}

						}

						// On page 0, nowlistContribution aliases listContribution, so later
						// appends grow that same list.
						if (page == 0) {
							ContributionListAdapter = new ContributionListAdapter(
									listContribution, getActivity(), false);
							list_contribution
									.setAdapter(ContributionListAdapter);
							nowlistContribution = listContribution;
						}

						// Later pages append to the displayed list and refresh the existing
						// adapter instead of replacing it.
						if (page > 0) {
							nowlistContribution.addAll(listContribution);
							ContributionListAdapter
									.setContribution(nowlistContribution);
							ContributionListAdapter.notifyDataSetChanged();
						}
					} else {
						List<Contribution> emptyList = new ArrayList<Contribution>();
						ContributionListAdapter = new ContributionListAdapter(
								emptyList, getActivity(), false);
						list_contribution.setAdapter(ContributionListAdapter);
						list_contribution.stopLoadMore();
						list_contribution.dismissFoot(true);
					}
					// The click listener is reinstalled on every handled message; it reads
					// nowlistContribution when the click happens.
					list_contribution
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									int index = position - 2;
									if (index < 0) {
										return;
									}
									Intent intent = new Intent();
									intent.setClass(getActivity(),
											MyFriendSchoolMateInfoActivity.class);
									// Click positions count header rows, so 2 is subtracted before
									// indexing nowlistContribution.
									intent.putExtra("uid", nowlistContribution
											.get(index).getId());
									intent.putExtra("my", "");
									getActivity().startActivity(intent);
								}
							});
					// Header totals come from the same response as the page.
					if (mycontribution != null) {
						user_donate.setText(mycontribution.getUser_donate());
						user_rank.setText(mycontribution.getUser_rank());
					}
					break;
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				// `page` is read when the thread runs, after onRefresh or onLoadMore has already
				// set it.
				String result = HTTPTools
						.DatebyparamsGet(Port.orgContribution + "?org_id="
								+ Contribution.org_id + "&&pageno=" + page
								+ "&&pagesize=10&&token="
								+ Applications.getInstance().getToken());
				if (result != null) {
					listContribution = JsonTools.getContribution(result);
					mycontribution = JsonTools.getMyContribution(result);
					totalCount = JsonTools.getContributionTotalCount(result);
				} else if (page > 0) {
					listContribution = new ArrayList<Contribution>();
				}
				ContributionInfoHandler.sendEmptyMessage(1);
			}
		}).start();

	}

	public void SearchContributionPost() {
		// Every outcome, including an empty or missing result, ends with load-more disabled,
		// because search results are not paged.
		SearchHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 1:
					progressDialog.dismiss();
					closeKeyboard(getActivity());

					// A null or empty result shows an empty list and a "no results" toast.
					if (listContribution != null) {
						if (listContribution.size() != 0) {
							ContributionListAdapter = new ContributionListAdapter(
									listContribution, getActivity(), false);
							list_contribution
									.setAdapter(ContributionListAdapter);
							list_contribution.setPullLoadEnable(false);

						} else {
							listContribution = new ArrayList<Contribution>();
							ContributionListAdapter = new ContributionListAdapter(
									listContribution, getActivity(), false);
							list_contribution
									.setAdapter(ContributionListAdapter);
							list_contribution.setPullLoadEnable(false);
							Toast.makeText(getActivity(), "无搜索结果",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						listContribution = new ArrayList<Contribution>();
						ContributionListAdapter = new ContributionListAdapter(
								listContribution, getActivity(), false);
						list_contribution.setAdapter(ContributionListAdapter);
						list_contribution.setPullLoadEnable(false);
						Toast.makeText(getActivity(), "无搜索结果",
								Toast.LENGTH_SHORT).show();
					}
					// Clicks must index the search results now on screen, so the backing list is
					// switched to them.
					nowlistContribution = listContribution;
					// Focus returns to the search box so the user can edit the keyword right away.
					search.setFocusable(true);
					search.setFocusableInTouchMode(true);
					search.requestFocus();
					search.requestFocusFromTouch();
					break;
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				params.put("org_id", Contribution.org_id);
				params.put("keyword", search.getText().toString().trim());
				// A copy without the token is logged, so the token is never written to the log.
				Map<String, String> logParams = new HashMap<String, String>(params);
				logParams.remove("token");
				Log.e("params", logParams.toString());
				String result = HTTPTools.DatebyparamsPost(params,Port.orgContributionSearch);
				if (result != null) {
					// A null response leaves listContribution as it was, and the handler then
					// shows that list as the results.
					listContribution = JsonTools.getContributionSearch(result);
					message = JsonTools.getMSG(result);
				}
				SearchHandler.sendEmptyMessage(1);
			}
		}).start();

	}

	@Override
	public void onRefresh() {
		// Refresh always restarts from page 0 and stamps the label with the current HH:mm:ss.
		page = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		time = formatter.format(curDate);
		ContributionInfoGet();
	}

	@Override
	public void onLoadMore() {
		// The index advances before the fetch, so the worker requests the next page.
		page++;
		ContributionInfoGet();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gongxian:
			// Donating requires the host's jinbi to be non-empty and not "0"; the activity starts
			// it with request code 1, so the activity receives the result.
			if (!Contribution.jinbi.equals("0")&&!Contribution.jinbi.equals("")) {
				Intent intent = new Intent(getActivity(),ClubDonateActivity.class);
				intent.putExtra("org_id", Contribution.org_id);
				intent.putExtra("name", Contribution.clubname);
				intent.putExtra("university", Contribution.university);
				intent.putExtra("avatar", Contribution.avatar);
				intent.putExtra("identificate_type",Contribution.identificate_type);
				getActivity().startActivityForResult(intent, 1);
			} else
				Toast.makeText(getActivity(), "金币数为零，快去赚取金币吧",Toast.LENGTH_SHORT).show();
			break;
		case R.id.yaoqing:
			Intent inviteIntent = new Intent(getActivity(),ClubDetailMyPubActiveInviteActivity.class);
			inviteIntent.putExtra("org_id", Contribution.org_id);
			// Started from the fragment with request code 18, so the result is routed back to this
			// fragment.
			startActivityForResult(inviteIntent, 18);
			break;

		default:
			break;
		}
	}

	/**
	 * Hides the soft keyboard for the focused view; when nothing has focus, getCurrentFocus()
	 * returns null and the NullPointerException is swallowed.
	 */
	public static void closeKeyboard(Activity act) {
		InputMethodManager imm = (InputMethodManager) act
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// 得到InputMethodManager的实例
		if (imm.isActive()) {
			// 如果开启
			try {
				imm.hideSoftInputFromWindow(act.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (NullPointerException e) {
			}
			// 关闭软键盘
		}
	}

}
