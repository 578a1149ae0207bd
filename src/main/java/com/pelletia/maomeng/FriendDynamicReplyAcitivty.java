/*
 * Shows one friend post in detail: the post itself (author, time, text, like and comment counts,
 * up to six pictures) sits as a list header above its comments, and an input box at the bottom
 * sends a comment or a reply. onCreate reads the post id, measures the screen width used to size
 * the picture grid, builds the views and calls getInfo. The success callback of getInfo parses the
 * response into clubTrends and then calls getData, which fills the header and rebuilds the comment
 * adapter. Sending a comment or liking the post calls the server and, when it returns code 0,
 * calls getInfo again so the whole screen reloads. The fields uid, parentID and news_id hold the
 * current reply target: getData points them at the post, and tapping a comment points them at that
 * comment.
 */
package com.pelletia.maomeng;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelletia.maomeng.adapter.ClubDynamicReplyListAdapter;
import com.pelletia.maomeng.bean.Comment;
import com.pelletia.maomeng.bean.FriendTrends;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendDynamicReplyAcitivty extends BaseActivity {

	private ListView lv_club_dynamic_reply;
	private TextView name, time, content, goods, comments;
	private EditText pinglun;
	private TextView send;
	/**
	 * Header layout inflated in initView. The header text and image views are looked up inside it,
	 * while pinglun and send are looked up in the activity layout.
	 */
	private View view;

	private LinearLayout image_linear,linear_image_lin1,linear_image_lin2;
	private ImageView image_clubdynamic1,image_clubdynamic2,image_clubdynamic3,
			image_clubdynamic4,image_clubdynamic5,image_clubdynamic6;

	private ImageView details_zan;
	private LinearLayout share;

	private ClubDynamicReplyListAdapter clubDynamicReplyListAdapter;
	/**
	 * One list shared with every adapter built in getData; the item click handler indexes it at
	 * position minus one because the header takes position 0.
	 */
	private List<Comment> list_club_dynamic_reply;

	/**
	 * Latest post parsed by getInfo. It stays null until the first successful response, and
	 * getData checks for that.
	 */
	private FriendTrends clubTrends;
	private FinalBitmap fb;

	/**
	 * Reply target that newsComment sends as uid, parent_id and news_id. getData sets parentID to
	 * "0" when the target is the post, and a comment tap replaces all three with that comment's
	 * values.
	 */
	private String uid = "";
	private String parentID = "0";
	private String news_id = "";

	private int height;
	/**
	 * Screen width in pixels; every picture grid size is a fraction of it. With a 1080 px width
	 * the grid is 810 px wide (1080*3/4), one row of two or three pictures is 231 px tall (3240/14
	 * rounded down), and a single picture or two rows is 462 px tall (3240/7).
	 */
	private int width;
	/**
	 * Offset added to every picture index. It is 1 when the picture string starts with a comma, so
	 * that the empty first entry from split is skipped.
	 */
	private int len = 0;

	private ImageView img_club_dynamic_reply_header;

	/**
	 * Post id from the "friend" intent extra. Every reload uses it, unlike news_id, which a
	 * comment tap can change.
	 */
	private String id;

	private LinearLayout zan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_dynamic_reply);
		setHeaderShow();
		setLeftImgResource(R.drawable.icon_back);
		list_club_dynamic_reply = new ArrayList<Comment>();
		fb = FinalBitmap.create(this);

		id = getIntent().getStringExtra("friend");
		// 获得手机的宽带和高度像素单位为 px
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;

		setTitle("动态详情");

		// initView must run before getInfo, because the network callback writes into the views
		// that initView looks up.
		initView();

		getInfo(id);

	}

	/**
	 * Finds the header and footer views, wires the click listeners and installs the comment tap
	 * handler. Builds no adapter; getData does that once data arrives.
	 */
	private void initView() {
		view = LayoutInflater.from(this).inflate(R.layout.clubdetail_head, null);

		lv_club_dynamic_reply = (ListView) findViewById(R.id.lv_club_dynamic_reply);

		name = (TextView) view.findViewById(R.id.name);
		time = (TextView) view.findViewById(R.id.time);
		content = (TextView) view.findViewById(R.id.content);
		goods = (TextView) view.findViewById(R.id.goods);
		comments = (TextView) view.findViewById(R.id.comments);
		pinglun = (EditText) findViewById(R.id.pinglun);
		send = (TextView) findViewById(R.id.send);
		img_club_dynamic_reply_header = (ImageView) view
				.findViewById(R.id.img_club_dynamic_reply_header);
		send.setOnClickListener(this);

		zan = (LinearLayout) view.findViewById(R.id.zan);
		share = (LinearLayout) view.findViewById(R.id.share);
		details_zan = (ImageView) view.findViewById(R.id.details_zan);

		share.setOnClickListener(this);
		details_zan.setOnClickListener(this);

		image_linear = (LinearLayout) view.findViewById(R.id.image_linear);
		linear_image_lin1 = (LinearLayout) view.findViewById(R.id.linear_image_lin1);
		linear_image_lin2 = (LinearLayout) view.findViewById(R.id.linear_image_lin2);

		image_clubdynamic1 = (ImageView) view.findViewById(R.id.image_clubdynamic1);
		image_clubdynamic2 = (ImageView) view.findViewById(R.id.image_clubdynamic2);
		image_clubdynamic3 = (ImageView) view.findViewById(R.id.image_clubdynamic3);
		image_clubdynamic4 = (ImageView) view.findViewById(R.id.image_clubdynamic4);
		image_clubdynamic5 = (ImageView) view.findViewById(R.id.image_clubdynamic5);
		image_clubdynamic6 = (ImageView) view.findViewById(R.id.image_clubdynamic6);
		// The header is added here, before getData sets any adapter, so it shows above the
		// comments and shifts each comment's list position up by one.
		lv_club_dynamic_reply.addHeaderView(view);

		lv_club_dynamic_reply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				// position 0 is the header view, not a comment
				if (arg2 < 1) {
					return;
				}
				// From here until the next reload, a send replies to the tapped comment instead of
				// the post.
				uid = list_club_dynamic_reply.get(arg2 - 1).reply_uid;
				parentID = list_club_dynamic_reply.get(arg2 - 1).id;
				news_id = list_club_dynamic_reply.get(arg2 - 1).news_id;

				System.out.println("========="
						+ list_club_dynamic_reply.get(arg2 - 1).reply_uid);
				pinglun.setHint("回复："
						+ list_club_dynamic_reply.get(arg2 - 1).reply_uid_name);
				pinglun.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// SHOW_FORCED, so the keyboard opens even though the focus
				// change came from code.
				imm.showSoftInput(pinglun, InputMethodManager.SHOW_FORCED);
			}
		});

	}

	/**
	 * Called only after getInfo succeeds. It copies clubTrends into the header, lays out the
	 * pictures, parses the embedded comment JSON into list_club_dynamic_reply and sets a fresh
	 * adapter over it.
	 */
	private void getData() {

		if (clubTrends != null && !clubTrends.equals("")) {
			// Resets the reply target to the post, so after any reload a send comments on the post
			// again.
			news_id = clubTrends.id;
			uid = clubTrends.sender;
			parentID = "0";
			name.setText(clubTrends.sendername);
			time.setText(clubTrends.created);
			content.setText(clubTrends.content);
			goods.setText(clubTrends.goods_count);
			comments.setText(clubTrends.comment_count);
			// The zan flag from the server picks the like icon.
			if (clubTrends.zan) {
				details_zan.setImageResource(R.drawable.zan);
			} else {
				details_zan.setImageResource(R.drawable.love);

			}

			// A literal "null" string is treated the same as no pictures.
			if (clubTrends.pic != null && !"".equals(clubTrends.pic)
					&& !"null".equals(clubTrends.pic)) {
				image_linear.setVisibility(View.VISIBLE);

				String b = ",";
				// A comma means several picture names in one string; with no comma the whole
				// string is one name and goes to the else branch below.
				if (clubTrends.pic.contains(b)) {
					String[] str = clubTrends.pic.split(",");

					// Example: ",a.jpg,b.jpg" splits into ["", "a.jpg", "b.jpg"], so len is 1, the
					// count is 3 - 1 = 2, and the pictures read str[1] and str[2].
					if (str[0].equals("")){
						len = 1;
					}else {
						len = 0;
					}

					// Counts 1 to 6 have a case. More than six shows the first six.
					switch (str.length-len) {
						case 1: // 只有一张图片的
							image_clubdynamic1.setVisibility(View.VISIBLE);
							image_clubdynamic2.setVisibility(View.GONE);
							image_clubdynamic3.setVisibility(View.GONE);
							linear_image_lin1.setVisibility(View.VISIBLE);
							linear_image_lin2.setVisibility(View.GONE);
							// A single picture gets the full two-row height (width*3/7), not the
							// one-row height used for two or three pictures.
							linear_image_lin1.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 7));
							image_linear.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 7));
							fb.display(image_clubdynamic1, Port.getImg + str[0 + len]);
							break;
						case 2: // 有两张图片的
							fb.display(image_clubdynamic1, Port.getImg + str[0 + len]);
							fb.display(image_clubdynamic2, Port.getImg + str[1 + len]);
							linear_image_lin1.setVisibility(View.VISIBLE);
							linear_image_lin2.setVisibility(View.GONE);
							image_clubdynamic1.setVisibility(View.VISIBLE);
							image_clubdynamic2.setVisibility(View.VISIBLE);
							image_clubdynamic3.setVisibility(View.GONE);
							image_linear.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 14));
							linear_image_lin1.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 14));
							break;
						case 3: // 有三张图片的
							fb.display(image_clubdynamic1, Port.getImg + str[0 + len]);
							fb.display(image_clubdynamic2, Port.getImg + str[1 + len]);
							fb.display(image_clubdynamic3, Port.getImg + str[2 + len]);
							image_clubdynamic1.setVisibility(View.VISIBLE);
							image_clubdynamic2.setVisibility(View.VISIBLE);
							image_clubdynamic3.setVisibility(View.VISIBLE);
							linear_image_lin1.setVisibility(View.VISIBLE);
							linear_image_lin2.setVisibility(View.GONE);
							image_linear.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 14));
							linear_image_lin1.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 14));
							break;
						// Four pictures go into slots 1, 2, 4 and 5 to form a 2x2 grid. Slots 3
						// and 6 are INVISIBLE rather than GONE, so they still take space and each
						// row keeps the same column widths.
						case 4: // 有四张图片的
							fb.display(image_clubdynamic1, Port.getImg + str[0 + len]);
							fb.display(image_clubdynamic2, Port.getImg + str[1 + len]);
							fb.display(image_clubdynamic4, Port.getImg + str[2 + len]);
							fb.display(image_clubdynamic5, Port.getImg + str[3 + len]);
							image_clubdynamic1.setVisibility(View.VISIBLE);
							image_clubdynamic2.setVisibility(View.VISIBLE);
							image_clubdynamic3.setVisibility(View.INVISIBLE);
							image_clubdynamic4.setVisibility(View.VISIBLE);
							image_clubdynamic5.setVisibility(View.VISIBLE);
							image_clubdynamic6.setVisibility(View.INVISIBLE);
							linear_image_lin1.setVisibility(View.VISIBLE);
							linear_image_lin2.setVisibility(View.VISIBLE);

							linear_image_lin1.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 14));
							// Two rows: the outer container is twice the height of one row
							// (width*3/7 against width*3/14).
							image_linear.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 7));
							break;
						case 5: // 有5张图片的
							fb.display(image_clubdynamic1, Port.getImg + str[0 + len]);
							fb.display(image_clubdynamic2, Port.getImg + str[1 + len]);
							fb.display(image_clubdynamic3, Port.getImg + str[2 + len]);
							fb.display(image_clubdynamic4, Port.getImg + str[3 + len]);
							fb.display(image_clubdynamic5, Port.getImg + str[4 + len]);

							image_clubdynamic1.setVisibility(View.VISIBLE);
							image_clubdynamic2.setVisibility(View.VISIBLE);
							image_clubdynamic3.setVisibility(View.VISIBLE);
							image_clubdynamic4.setVisibility(View.VISIBLE);
							image_clubdynamic5.setVisibility(View.VISIBLE);
							image_clubdynamic6.setVisibility(View.VISIBLE);
							linear_image_lin1.setVisibility(View.VISIBLE);
							linear_image_lin2.setVisibility(View.VISIBLE);
							linear_image_lin1.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 14));
							image_linear.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 7));
							break;
						default:
						case 6:  // 有6张图片的
							fb.display(image_clubdynamic1, Port.getImg + str[0 + len]);
							fb.display(image_clubdynamic2, Port.getImg + str[1 + len]);
							fb.display(image_clubdynamic3, Port.getImg + str[2 + len]);
							fb.display(image_clubdynamic4, Port.getImg + str[3 + len]);
							fb.display(image_clubdynamic5, Port.getImg + str[4 + len]);
							fb.display(image_clubdynamic6, Port.getImg + str[5 + len]);
							image_clubdynamic1.setVisibility(View.VISIBLE);
							image_clubdynamic2.setVisibility(View.VISIBLE);
							image_clubdynamic3.setVisibility(View.VISIBLE);
							image_clubdynamic4.setVisibility(View.VISIBLE);
							image_clubdynamic5.setVisibility(View.VISIBLE);
							image_clubdynamic6.setVisibility(View.VISIBLE);
							linear_image_lin1.setVisibility(View.VISIBLE);
							linear_image_lin2.setVisibility(View.VISIBLE);
							linear_image_lin1.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 14));
							image_linear.setLayoutParams(new LinearLayout
									.LayoutParams(width * 3 / 4, width * 3 / 7));
							break;
					}
				} else { // 只有一张图片的
					// No comma, so clubTrends.pic is used whole as one picture name.
					image_clubdynamic1.setVisibility(View.VISIBLE);
					image_clubdynamic2.setVisibility(View.GONE);
					image_clubdynamic3.setVisibility(View.GONE);
					linear_image_lin1.setVisibility(View.VISIBLE);
					linear_image_lin2.setVisibility(View.GONE);
					linear_image_lin1.setLayoutParams(new LinearLayout
							.LayoutParams(width * 3 / 4, width * 3 / 7));
					image_linear.setLayoutParams(new LinearLayout
							.LayoutParams(width * 3 / 4, width * 3 / 7));
					fb.display(image_clubdynamic1, Port.getImg + clubTrends.pic);
				}

			}else {
				image_linear.setVisibility(View.GONE);
				linear_image_lin1.setVisibility(View.GONE);
				linear_image_lin2.setVisibility(View.GONE);
			}

			// The avatar is loaded only when a name is present; otherwise the header image keeps
			// whatever it showed before.
			if (clubTrends.senderavatar != null
					&& !"".equals(clubTrends.senderavatar)
					&& !"null".equals(clubTrends.senderavatar)) {
				fb.display(img_club_dynamic_reply_header, Port.getImg + clubTrends.senderavatar);
			}

			// The comments string is a JSON object whose list.data is an array of arrays. Each
			// inner array is turned into a list of strings and given to the Comment constructor.
			if (clubTrends.comments != null && !"".equals(clubTrends.comments)
					&& !clubTrends.comments.equals("null")) {
				try {
					JSONArray array = new JSONObject(clubTrends.comments)
							.getJSONObject("list").getJSONArray("data");
					System.out.println("data===评论===" + array);
					// Cleared first so that a reload after a send or like replaces the comments
					// instead of adding a second copy.
					list_club_dynamic_reply.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONArray jsonArray2 = array.getJSONArray(i);
						List<String> sList = new ArrayList<String>();
						for (int j = 0; j < jsonArray2.length(); j++) {
							String dataString = jsonArray2.get(j).toString();
							sList.add(dataString);
						}
						Comment clubDynamicReplyInfo = new Comment(sList);
						list_club_dynamic_reply.add(clubDynamicReplyInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// A new adapter is built on every load, over the same list instance.
				clubDynamicReplyListAdapter = new ClubDynamicReplyListAdapter(this,
						list_club_dynamic_reply);
				lv_club_dynamic_reply.setAdapter(clubDynamicReplyListAdapter);
			} else {
				try {
					JSONArray array = new JSONObject(clubTrends.comments)
							.getJSONObject("list").getJSONArray("data");
					System.out.println("data===评论===" + array);
					for (int i = 0; i < array.length(); i++) {
						JSONArray jsonArray2 = array.getJSONArray(i);
						List<String> sList = new ArrayList<String>();
						for (int j = 0; j < jsonArray2.length(); j++) {
							String dataString = jsonArray2.get(j).toString();
							sList.add(dataString);
						}
						Comment clubDynamicReplyInfo = new Comment(sList);
						list_club_dynamic_reply.add(clubDynamicReplyInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				clubDynamicReplyListAdapter = new ClubDynamicReplyListAdapter(this,
						list_club_dynamic_reply);
				lv_club_dynamic_reply.setAdapter(clubDynamicReplyListAdapter);
			}

		} else {
			// With no parsed post, the list still gets an adapter over the current list.
			clubDynamicReplyListAdapter = new ClubDynamicReplyListAdapter(this,
					list_club_dynamic_reply);
			lv_club_dynamic_reply.setAdapter(clubDynamicReplyListAdapter);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.share:
				showShare();
				break;
			case R.id.send:
				System.out.println("========="
						+ pinglun.getText().toString().trim());
				// Blank or whitespace-only input sends nothing.
				if (!pinglun.getText().toString().trim().equals(""))
					newsComment();
				break;
			// Both like views send news_id, which getData sets to the post id. A comment tap also
			// changes news_id, to the tapped comment's news_id.
			case R.id.zan:
				zan(news_id);
				break;
			case R.id.details_zan:
				zan(news_id);
				break;
			default:
				break;
		}
	}

	/**
	 * Shares fixed title, text, image and link values; nothing from the current post goes into the
	 * share.
	 */
	private void showShare() {
		// ShareSDK is initialised before the share dialog is built and shown.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle("猫盟");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://2r8o.l.mob.com/Wx7HX");
		// text是分享文本
		oks.setText("说点什么吧～喵～");
		oks.setImageUrl(Port.getImg + "/20150415/1429079607-662.png");
		oks.setUrl("http://2r8o.l.mob.com/Wx7HX");
		// comment是我对这条分享的评论
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite("http://2r8o.l.mob.com/Wx7HX");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://2r8o.l.mob.com/Wx7HX");
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * 评论动态
	 */
	private void newsComment() {
		// Posts the typed text against the current reply target (parent_id, news_id, uid) with the
		// app token.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("parent_id", parentID);
		params.put("news_id", news_id);
		params.put("uid", uid);
		params.put("content", pinglun.getText().toString().trim());
		FinalHttp fh = new FinalHttp();
		// On failure only the superclass callback runs, so the typed text and reply target stay as
		// they were.
		fh.post(Port.newsComment, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					// Code 0 reloads the post, which also resets the reply target to the post,
					// then empties the input, clears its hint and hides the keyboard. Any other
					// code shows the server's msg text.
					if (code == 0) {
						getInfo(id);
						pinglun.setText("");
						pinglun.setHint("");
						pinglun.clearFocus();
						InputMethodManager imm = (InputMethodManager) FriendDynamicReplyAcitivty.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(pinglun.getWindowToken(), 0);
					} else
						Toast.makeText(FriendDynamicReplyAcitivty.this,
								json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取动态详情
	 */
	private void getInfo(String id) {
		// Fetches the post by id and, on code 0, parses it and calls getData. Other codes show the
		// server's msg; failures and JSON errors leave the screen unchanged.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("news_id", id);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.newsInfo, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						// The post rows sit at list.data[0][0].list.data. Each row is an array of
						// values that becomes a list of strings for the FriendTrends constructor.
						JSONArray jsonArray2 = json.getJSONObject("list")
								.getJSONArray("data").getJSONArray(0)
								.getJSONObject(0).getJSONObject("list")
								.getJSONArray("data");
						for (int i = 0; i < jsonArray2.length(); i++) {
							List<String> list = new ArrayList<String>();
							for (int j = 0; j < jsonArray2.getJSONArray(i)
									.length(); j++) {
								String ss = jsonArray2.getJSONArray(i)
										.getString(j);
								list.add(ss);
							}
							// Each row overwrites clubTrends, so with several rows the last one is
							// shown. With zero rows, clubTrends keeps its previous value.
							clubTrends = new FriendTrends(list);
						}
						// getData runs after the loop even when no rows were parsed, so it redraws
						// from whatever clubTrends holds.
						getData();
					} else {
						Toast.makeText(FriendDynamicReplyAcitivty.this,
								json.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 朋友动态点赞
	public void zan(String newsId) {
		// Sends a like for the given post id. On code 0 the post is fetched again, so the icon and
		// like count come from the server rather than being changed here.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("news_id", newsId);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.newsGoods, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						getInfo(id);
					} else
						Toast.makeText(context, json.getString("msg"),
								Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
