/*
 * Shows a two-page swipe view, with a contribution list fragment at index 0 and a heat list
 * fragment at index 1, plus tab labels and an underline that slides under the selected tab. It
 * also shows an action sheet whose items depend on the "pst" extra. onCreate must call initView,
 * InitWidth and initData in that order, and intent extras fill the public fields. The visibility
 * of right_button is recomputed from User_pst whenever the first page is shown, by tab tap or
 * swipe, and the button is hidden on the second page. Result code 3 from a child activity reloads
 * both fragments. Result code 18 posts the returned ids on a worker thread and toasts the parsed
 * outcome on the main thread.
 */
package com.pelletia.maomeng;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.pelletia.maomeng.ui.adpter.MyFragmentPagerAdapter;
import com.pelletia.maomeng.fragment.ContributionListFragment;
import com.pelletia.maomeng.fragment.HeatListFragment;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;
import com.pelletia.maomeng.util.MaoChaoDownLoadService;
import com.pelletia.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class ContributionListActivity extends FragmentActivity implements
		View.OnClickListener {
	private ImageView imgback;
	private ImageView right_button;
	private ImageView ivLine;
	/**
	 * Width in pixels of one tab slot: the screen width divided by num.
	 */
	private int ivLineWidth;
	/**
	 * Left inset of the underline inside its slot. Because ivLineWidth equals the slot width, this
	 * works out to 0.
	 */
	private int offest = 0;
	/**
	 * Index of the page the underline sits under now; it is the start point of the next slide
	 * animation.
	 */
	private int currIndex = 0;
	/**
	 * Number of pages, used to split the screen width into tab slots.
	 */
	public static final int num = 2;
	private ViewGroup.LayoutParams lp;
	/**
	 * The add order fixes the page indices: 0 is the contribution fragment and 1 is the heat
	 * fragment. MyOnClickListener and onPageSelected depend on this.
	 */
	private ArrayList<Fragment> list = null;
	/**
	 * Kept as fields so onActivityResult can call initData on both fragments.
	 */
	private ContributionListFragment ContributionListFragment = null;
	private HeatListFragment HeatListFragment = null;
	private ViewPager club_list_pager;//让左右滑动的View

	private TextView textcontribution, textheat;
	public String org_id;
	public String avatar;
	public String User_pst;
	public String Is_org_has_admin;
	public String identificate_type;
	public String clubname;
	public String university;
	public String goldcoin;
	private FinalBitmap fb;
	public String isjoin;
	public String jinbi;
	public String mc_project_id;
	private TextView applytuanzhang;
	private Handler InviteHandler;
	private String frendIds = "";
	private String clubIds = "";
	/**
	 * Written by the invite worker thread and read by InviteHandler on the main thread. It starts
	 * as two nulls, so no toast appears until a reply is parsed.
	 */
	String[] returnmsg = new String[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialized ahead of setContentView so the map SDK is ready before the layout is
		// inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_contribution_list);
		initView();
		InitWidth();
		initData();
	}

	private void initView() {
		imgback = (ImageView) this.findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
		right_button = (ImageView) this.findViewById(R.id.right_button);
		right_button.setOnClickListener(this);
		applytuanzhang = (TextView) this.findViewById(R.id.applytuanzhang);
		applytuanzhang.setOnClickListener(this);
		list = new ArrayList<Fragment>();
		ContributionListFragment = new ContributionListFragment();
		HeatListFragment = new HeatListFragment();
		list.add(ContributionListFragment);
		list.add(HeatListFragment);
		club_list_pager = (ViewPager) findViewById(R.id.club_list_pager);
		club_list_pager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), list));
		club_list_pager.setOnPageChangeListener(new MyOnPageChangeListener());

		textcontribution = (TextView) this.findViewById(R.id.textcontribution);
		textheat = (TextView) this.findViewById(R.id.textheat);
		textcontribution.setOnClickListener(new MyOnClickListener(0));
		textheat.setOnClickListener(new MyOnClickListener(1));
		// getExtras() returns null for an intent with no extras, so this activity must be started
		// with a Bundle. "hasadmin" is only dereferenced when "pst" is present, so both must be
		// supplied together.
		User_pst = getIntent().getExtras().getString("pst");
		Is_org_has_admin = getIntent().getExtras().getString("hasadmin");

		// When "pst" is absent, right_button and applytuanzhang keep their layout visibility.
		if (User_pst != null) {
			Log.e("pst", User_pst);
			// With "hasadmin" equal to "0", applytuanzhang is shown; any other value hides it. In
			// both branches, "pst" of "1" or "2" shows right_button, "0" hides it, and any other
			// value leaves it unchanged.
			if (Is_org_has_admin.equals("0")) {
				if (User_pst.equals("1")) {
					right_button.setVisibility(View.VISIBLE);
				} else if (User_pst.equals("2")) {
					right_button.setVisibility(View.VISIBLE);
				} else if (User_pst.equals("0")) {
					right_button.setVisibility(View.GONE);
				}
				applytuanzhang.setVisibility(View.VISIBLE);

			} else {
				if (User_pst.equals("1")) {
					right_button.setVisibility(View.VISIBLE);
				} else if (User_pst.equals("2")) {
					right_button.setVisibility(View.VISIBLE);
				} else if (User_pst.equals("0")) {
					right_button.setVisibility(View.GONE);
				}
				applytuanzhang.setVisibility(View.GONE);
			}
		}
	}

	private void initData() {
		// Set first, so the caller gets result code 3 whenever this activity finishes.
		setResult(3);
		org_id = this.getIntent().getExtras().getString("org_id");
		avatar = this.getIntent().getExtras().getString("avatar");
		identificate_type = this.getIntent().getExtras()
				.getString("identificate_type");
		clubname = getIntent().getExtras().getString("clubname");
		university = getIntent().getExtras().getString("university");
		goldcoin = this.getIntent().getExtras().getString("goldcoin");
		isjoin = this.getIntent().getExtras().getString("isjoin");
		jinbi = this.getIntent().getExtras().getString("jinbi");
		mc_project_id = this.getIntent().getExtras().getString("mc_project_id");

		fb = FinalBitmap.create(this);
	}

	/**
	 * Sizes the underline to one tab slot. Example: on a 1080 px wide screen, ivLineWidth is 540,
	 * offest is (540 - 540) / 2 = 0, and the underline width is set to 540.
	 */
	private void InitWidth() {
		ivLine = (ImageView) findViewById(R.id.iv_bottom_line);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		ivLineWidth = (screenW / num);
		offest = ((screenW / num) - ivLineWidth) / 2;

		Matrix matrix = new Matrix();
		// The image matrix puts the underline at its starting x offset under the first tab.
		matrix.postTranslate(offest, 0);
		ivLine.setImageMatrix(matrix);// 设置动画初始位置

		lp = ivLine.getLayoutParams();
		// Uses a literal 2 rather than num. This matches ivLineWidth only while num is 2.
		lp.width = (dm.widthPixels / 2);
		ivLine.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:
			this.finish();
			break;
		case R.id.applytuanzhang:
			// Launches the given package if it is installed; otherwise asks whether to download
			// from the URL.
			OpenMaochao("com.pelletia.maochao",
					"https://downloads.example/download/app.apk");
			break;
		case R.id.right_button:
			// With "pst" of "1" the sheet has three items; with "2" it has only the last of them;
			// any other value opens no sheet. Each item starts ContributionFunctionActivity with
			// org_id and a pst/root pair: 2/1, 0/2 and 0/3 in item order.
			if (User_pst != null) {
				if (User_pst.equals("1")) {
					new ActionSheetDialog(ContributionListActivity.this)
							.builder()
							.setCancelable(true)
							.setCanceledOnTouchOutside(true)
							.addSheetItem("取消副团长",
									ActionSheetDialog.SheetItemColor.Black,
									new ActionSheetDialog.OnSheetItemClickListener() {
										@Override
										public void onClick(int which) {
											Intent intent = new Intent(
													ContributionListActivity.this,
													ContributionFunctionActivity.class);
											intent.putExtra("org_id", org_id);
											intent.putExtra("pst", "2");
											intent.putExtra("root", "1");
											startActivity(intent);
										}
									})
							.addSheetItem("设副团长",
									ActionSheetDialog.SheetItemColor.Black,
									new ActionSheetDialog.OnSheetItemClickListener() {
										@Override
										public void onClick(int which) {
											Intent intent = new Intent(
													ContributionListActivity.this,
													ContributionFunctionActivity.class);
											intent.putExtra("org_id", org_id);
											intent.putExtra("pst", "0");
											intent.putExtra("root", "2");
											startActivity(intent);
										}
									})
							.addSheetItem("移除成员",
									ActionSheetDialog.SheetItemColor.Black,
									new ActionSheetDialog.OnSheetItemClickListener() {
										@Override
										public void onClick(int which) {
											Intent intent = new Intent(
													ContributionListActivity.this,
													ContributionFunctionActivity.class);
											intent.putExtra("org_id", org_id);
											intent.putExtra("pst", "0");
											intent.putExtra("root", "3");
											startActivity(intent);

										}

									}).show();
				} else if (User_pst.equals("2")) {
					new ActionSheetDialog(ContributionListActivity.this)
							.builder()
							.setCancelable(true)
							.setCanceledOnTouchOutside(true)
							.addSheetItem("移除成员",
									ActionSheetDialog.SheetItemColor.Black,
									new ActionSheetDialog.OnSheetItemClickListener() {
										@Override
										public void onClick(int which) {
											Intent intent = new Intent(
													ContributionListActivity.this,
													ContributionFunctionActivity.class);
											intent.putExtra("org_id", org_id);
											intent.putExtra("pst", "0");
											intent.putExtra("root", "3");
											startActivity(intent);
										}
									}).show();
				}
			}
			break;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Distance between neighbouring underline positions. With offest 0 it equals
			// ivLineWidth; for example, 540 px moves the line from x 0 under page 0 to x 540 under
			// page 1.
			int one = offest * 2 + ivLineWidth;// 两个相邻页面的偏移量
			switch (arg0) {
			case 0:
				if (User_pst != null) {
					if (User_pst.equals("1")) {
						right_button.setVisibility(View.VISIBLE);
					} else if (User_pst.equals("2")) {
						right_button.setVisibility(View.VISIBLE);
					} else if (User_pst.equals("0")) {
						right_button.setVisibility(View.GONE);
					}
				}

				break;
			case 1:
				right_button.setVisibility(View.GONE);
				break;
			}
			Animation animation = new TranslateAnimation(currIndex * one, one
					* arg0, 0, 0);
			// The animation does not move the view itself. Fill-after keeps the underline at its
			// end position instead of letting it snap back to x 0.
			animation.setFillAfter(true);
			animation.setDuration(300);
			ivLine.startAnimation(animation);
			// Updated only after the animation is built, so the next animation starts from the
			// position just reached.
			currIndex = arg0;
		}

	}

	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Besides switching pages, sets the button visibility directly. This also covers a tap
			// on the tab already shown, which changes no page.
			club_list_pager.setCurrentItem(index);
			if (index == 0 && User_pst != null) {
				if (User_pst.equals("1")) {
					right_button.setVisibility(View.VISIBLE);
				} else if (User_pst.equals("2")) {
					right_button.setVisibility(View.VISIBLE);
				} else if (User_pst.equals("0")) {
					right_button.setVisibility(View.GONE);
				}
			} else if (index == 1) {
				right_button.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Decides between launching an installed app and offering its download, using
	 * appInstalledOrNot to check.
	 */
	public void OpenMaochao(String app_id, String app_dl_url) {
		boolean installed = appInstalledOrNot(app_id);
		if (installed) {
			Intent LaunchIntent = getPackageManager()
					.getLaunchIntentForPackage(app_id);
			startActivity(LaunchIntent);
		} else {
			Dialog(app_dl_url);
		}
	}

	/**
	 * Returns true when getPackageInfo finds the package and false when it throws
	 * NameNotFoundException. The GET_ACTIVITIES flag only shapes the info returned, not the
	 * outcome.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager packageManager = getPackageManager();
		boolean app_installed = false;
		try {
			packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	private void Dialog(String app_dl_url) {
		// Copied into a final local so the anonymous listener can capture it.
		final String downloadUrl = app_dl_url;
		Dialog dialog = new AlertDialog.Builder(this).setTitle("猫巢下载")
				.setMessage("确认下载吗?")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Passes the URL to MaoChaoDownLoadService under the "downloadUrl" extra.
						// The cancel button only dismisses the dialog.
						Intent intent = new Intent();
						intent.putExtra("downloadUrl", downloadUrl);
						intent.setClass(ContributionListActivity.this,
								MaoChaoDownLoadService.class);
						startService(intent);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode rather than requestCode. Any child that returns 3 refreshes
		// both lists, and any child that returns 18 triggers an invitation.
		switch (resultCode) {
		case 3:
			ContributionListFragment.initData();
			HeatListFragment.initData();
			break;
		case 18:
			// A result of 18 that carries no data is ignored.
			if (data != null) {
				frendIds = data.getStringExtra("frendIds");
				System.out.println("frendIds=" + frendIds);
				InvitePost(frendIds);
			}
			break;
		default:
			break;
		}

	}

	public void InvitePost(final String uids) {

		// Created on the main thread, where onActivityResult runs, so handleMessage can show
		// toasts. Each call replaces the previous handler.
		InviteHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (returnmsg[0] != null) {

						// "0" in the first element counts as success. Any other non-null value
						// toasts failure.
						if (returnmsg[0].equals("0")) {
							Toast.makeText(ContributionListActivity.this,
									"邀请成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(ContributionListActivity.this,
									"邀请失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				// The token comes from the application singleton, and org_id comes from the extras
				// read in initData.
				params.put("token", Applications.getInstance().getToken());
				params.put("org_id", org_id);
				params.put("uids", uids);

				String result = HTTPTools.DatebyparamsPost(params,
						Port.InviteMembers);

				// A null reply resets returnmsg to two nulls, so the handler shows no toast rather
				// than the outcome of an earlier invite.
				if (result != null) {
					returnmsg = JsonTools.getMSG(result);
				} else {
					returnmsg = new String[2];
				}
				InviteHandler.sendEmptyMessage(1);

			}
		}).start();
	}

}
