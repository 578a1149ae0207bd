/*
 * Shows activity lists in five swipeable tabs, each a pull-to-refresh XListView, and loads their
 * rows from the server. onCreate posts a category request whose rows become CateGory objects; once
 * it answers, a background thread starts searches for the categories at indexes 4 and 3. search
 * posts a category id, page number and page size, fills the static Applications list picked by
 * that numeric id, and builds or refreshes the matching adapter. Tab taps, swipes, pull-to-refresh
 * and load-more all lead into search and share the page and position fields, so a request's page
 * number depends on which of these ran last.
 */
package com.pelletia.maomeng.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.ActiveListAdapter;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.bean.CateGory;
import com.pelletia.maomeng.myview.GifView;
import com.pelletia.maomeng.myview.MyDialogSeekScreen;
import com.pelletia.maomeng.myview.MyPopupSelectSchool;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动fragment
 */
@SuppressLint("InflateParams") 
public class ActiveFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Set in onCreate and read in onPageSelected to turn the tab titles black and the chosen one
	 * mblue.
	 */
	private Resources resources;
	private TextView mtv_news_top; //推荐
	private TextView mtv_news_industry; //吃喝
	private TextView mtv_news_inland;//玩乐
	private TextView mtv_news_internation;//学习
	private TextView mtv_five_internation;//其他
	/**
	 * Pages through view1..view5 in that order; it is wired only after the five content views are
	 * inflated in onCreateView.
	 */
	private ViewPager vp_active_fragment;
	private ArrayList<Fragment> fragmentsList;
	/**
	 * Multiples of a fifth of the screen width, filled by InitWidth.
	 */
	private int position_one, position_two, position_three,position_four;
	/**
	 * Five separately inflated copies of the same content layout, one per tab, held for the
	 * fragment's life and handed to the pager adapter.
	 */
	private View view1, view2, view3, view4,view5;  //内嵌布局
	private ImageView img_active_seek;    //搜索
	private ImageView img_active_select_school;    //搜索选校园
	private Activity mContext;
	/**
	 * List n sits inside view n; each one reports refresh and load-more back to this fragment.
	 */
	private XListView listView1,listView2,listView3,listView4,listView5;
	private List<View> viewList;  //视图集合	
	/**
	 * Adapters stay null until a page-1 search result or a page selection creates them; later
	 * results only call notifyDataSetChanged on them.
	 */
	private ActiveListAdapter activeListAdapter1=null;
	private ActiveListAdapter activeListAdapter2=null;
	private ActiveListAdapter activeListAdapter3=null;
	private ActiveListAdapter activeListAdapter4=null;
	private ActiveListAdapter activeListAdapter5=null;
	/**
	 * Shared by every tab: tab switches, taps and refreshes reset it to 1, and load-more
	 * increments it before searching.
	 */
	private int page=1; //页码
	/**
	 * Sent as the "pages" request value, the number of rows per page.
	 */
	private int pages=2; //每页数量
	/**
	 * Filled once per category response in server order; tabs pick entries by fixed index, so
	 * these calls need enough entries to have arrived first.
	 */
	private List<CateGory> cateGories; //类别数据
	private List<ActiveContent> dataload; //活动数据
	private MyDialogSeekScreen myDialogSeekScreen;
	private GifView loading;
	/**
	 * Index of the last selected pager page; onRefresh and onLoadMore use it to choose which
	 * category to search.
	 */
	private int position=0;
	MyPopupSelectSchool popupSelectSchool;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// After super.onAttach, getActivity returns the activity passed in.
		mContext=getActivity();
				
	}
	/**
	 * Key "1".."5" to the five tab titles; built in onCreate so it exists before initView sets the
	 * titles.
	 */
	private Map<String, String> menuMap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cateGories=new ArrayList<CateGory>();
		dataload=new ArrayList<ActiveContent>();
		// Starts the asynchronous category request; the first activity searches begin only from
		// its success callback.
		getCateGory();
		resources= getResources();
		// Must run before onCreateView, because initView reads menuMap to label the tabs.
		setMapData();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("===========onCreateView=========");
		View contentLayout = inflater.inflate(R.layout.fragment_active, container, false);
		
		// Needs getActivity to be non-null, which holds once the fragment is attached.
		InitWidth(contentLayout);
		// Inflated with a null parent because the pager adapter adds and removes these views
		// itself.
		view1 = inflater.inflate(R.layout.fragment_active_content, null);
		view2 = inflater.inflate(R.layout.fragment_active_content, null);
		view3 = inflater.inflate(R.layout.fragment_active_content, null);
		view4 = inflater.inflate(R.layout.fragment_active_content, null);
		view5 = inflater.inflate(R.layout.fragment_active_content, null);
		// The views and lists above must already exist, since initView hands them to the pager.
		initView(contentLayout);
		// The loading animation stays visible until a search fails or a category-1 search
		// succeeds.
		loading.setVisibility(View.VISIBLE);
		return contentLayout;
	}
	
	private void setMapData() {
		menuMap = new HashMap<String, String>();
		menuMap.put("1", "推荐");
		menuMap.put("2", "吃喝");
		menuMap.put("3", "玩乐");
		menuMap.put("4", "学习");
		menuMap.put("5", "其他");
	}
	/**
	 * Finds the header widgets and tab titles, then wires the pager; the second initView overload
	 * handles the five lists.
	 */
	private void initView(View view) {
		loading=(GifView) view.findViewById(R.id.loading);
		loading.setMovieResource(R.drawable.loading1);
		img_active_select_school=(ImageView) view.findViewById(R.id.img_active_select_school);
		img_active_select_school.setOnClickListener(this);
		img_active_seek=(ImageView) view.findViewById(R.id.img_active_seek);
		img_active_seek.setOnClickListener(this);
		//初始化头标
		mtv_news_top = (TextView) view.findViewById(R.id.mtxt_active_recommend);
		mtv_news_top.setOnClickListener(new MyOnClickListener(0));
		mtv_news_industry = (TextView) view.findViewById(R.id.mtxt_active_eat);
		mtv_news_industry.setOnClickListener(new MyOnClickListener(1));
		mtv_news_inland = (TextView) view.findViewById(R.id.mtxt_active_play);
		mtv_news_inland.setOnClickListener(new MyOnClickListener(2));
		mtv_news_internation = (TextView) view.findViewById(R.id.mtxt_active_study);
		mtv_news_internation.setOnClickListener(new MyOnClickListener(3));
		mtv_five_internation = (TextView) view.findViewById(R.id.mtxt_active_other);
		mtv_five_internation.setOnClickListener(new MyOnClickListener(4));
		
		// Titles come from menuMap, so tab n shows the value for key n+1.
		mtv_news_top.setText(menuMap.get("1"));
		mtv_news_industry.setText(menuMap.get("2"));
		mtv_news_inland.setText(menuMap.get("3"));
		mtv_news_internation.setText(menuMap.get("4"));
		mtv_five_internation.setText(menuMap.get("5"));
	
		vp_active_fragment = (ViewPager) view.findViewById(R.id.vp_active_fragment);
		InitViewPager();
	}
	/**
	 * 初始化ViewPager 
	 */
	private void InitViewPager() {
		// The order of this list fixes the order of the pages: index 0 is view1, index 4 is view5.
		viewList = new ArrayList<View>();
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);
		viewList.add(view5);
		initView(view1,view2,view3,view4,view5);
		// setCurrentItem(0) comes before the page listener is attached, so selecting the first
		// page does not reach onPageSelected.
		vp_active_fragment.setAdapter(new MyPagerAdapter());
		vp_active_fragment.setCurrentItem(0);
		vp_active_fragment.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	/**
	 * Shadows the fields of the same names, then points each field list at the lv_active_list
	 * inside its own page view.
	 */
	private void initView(View view1, View view2, View view3, View view4,
			View view5) {
		listView1=(XListView) view1.findViewById(R.id.lv_active_list);
		listView2=(XListView) view2.findViewById(R.id.lv_active_list);
		listView3=(XListView) view3.findViewById(R.id.lv_active_list);
		listView4=(XListView) view4.findViewById(R.id.lv_active_list);
		listView5=(XListView) view5.findViewById(R.id.lv_active_list);
		// Turning on pull-to-load lets XListView call onLoadMore in addition to onRefresh.
		listView1.setPullLoadEnable(true); 					
		// 注册要求数据接口  
		listView1.setXListViewListener(this);	
		listView2.setPullLoadEnable(true); 					
		// 注册要求数据接口  
		listView2.setXListViewListener(this);	
		listView3.setPullLoadEnable(true); 					
		// 注册要求数据接口  
		listView3.setXListViewListener(this);	
		listView4.setPullLoadEnable(true); 					
		// 注册要求数据接口  
		listView4.setXListViewListener(this);	
		listView5.setPullLoadEnable(true); 					
		// 注册要求数据接口  
		listView5.setXListViewListener(this);	
	}
	/***
	 * 搜索活动
	 */
	private void search(final String id,final int page,int pages){
		// Fetches one page for a category and stores the rows in the shared list that id maps to;
		// the id must parse as an integer 1 to 5, as any other value stores and shows nothing, and
		// a non-numeric id throws NumberFormatException.
		AjaxParams params = new AjaxParams();
		params.put("category",id);
		params.put("page", ""+page);
		params.put("pages", ""+pages);
		// Printed before the token is added, so the logged line carries only category, page and
		// page size.
		System.out.println("params==="+params.toString());
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		// Asynchronous: search returns at once and all list and adapter work happens in the
		// callbacks below.
		fh.post(Port.actSerach, params, new AjaxCallBack<Object>() {
			@Override  
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A failed request only hides the loading animation; the list keeps its refresh
				// and load-more indicators.
				loading.setVisibility(View.GONE);
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json=new JSONObject(t.toString());
					int code=json.getInt("code");
					// Code 0 means success; any other code takes the else branch, which only stops
					// the indicators.
					if (code==0) {
						JSONObject obj=json.getJSONObject("list");
						JSONArray array2=obj.getJSONArray("header");
						// Each header cell is cast to String and discarded; a non-string cell
						// throws ClassCastException, which the JSONException catch below does not
						// handle.
						for (int i = 0; i < array2.length(); i++) {
							String s=(String) array2.get(i);
						}
						// A first page replaces the stored rows and later pages append; for
						// example, page 1 of id 2 empties list_active2 before the new rows go in.
						switch (Integer.parseInt(id)) {
						case 1:
							if (page==1) {
								Applications.list_active1.clear();
							}
							break;
						case 2:
							if (page==1) {
								Applications.list_active2.clear();
							}
							break;
						case 3:
							if (page==1) {
								Applications.list_active3.clear();
							}
							break;
						case 4:
							if (page==1) {
								Applications.list_active4.clear();
							}
							break;
						case 5:
							if (page==1) {
								Applications.list_active5.clear();
							}
							break;
						default:
							break;
						}
						dataload.clear();
						JSONArray array=obj.getJSONArray("data");
						// Rows are nested as data[0][1].list.data; each row is a JSON array of
						// cells converted with toString.
						if (array.length()>0) {
							JSONArray jsonArray= array.getJSONArray(0);
							JSONObject jsonObject=jsonArray.getJSONObject(1);
							JSONObject listJsonObject=jsonObject.getJSONObject("list");
							JSONArray dataArray=listJsonObject.getJSONArray("data");
							for (int i = 0; i < dataArray.length(); i++) {
								JSONArray arr=(JSONArray) dataArray.get(i);
								List<String> list1= new ArrayList<String>();
								for (int k = 0; k < arr.length(); k++) {
									String cate=arr.get(k).toString();
									list1.add(cate);
								}
								// The target list follows the category id, not the tab, so rows
								// land wherever their id points.
								switch (Integer.parseInt(id)) {
								case 1:
									
									ActiveContent activeContent=new ActiveContent(list1);
									Applications.list_active1.add(activeContent);
									
									break;
								case 2:
									
									ActiveContent activeContent2=new ActiveContent(list1);
									Applications.list_active2.add(activeContent2);
									
									break;
								case 3:
									
									ActiveContent activeContent3=new ActiveContent(list1);
									Applications.list_active3.add(activeContent3);
									
									break;
								case 4:
									
									ActiveContent activeContent4=new ActiveContent(list1);
									Applications.list_active4.add(activeContent4);
									
									break;
								case 5:
									
									ActiveContent activeContent5=new ActiveContent(list1);
									Applications.list_active5.add(activeContent5);
									
									break;
								default:
									break;
								}
								
								
								
							}
						}
						
			
						// Page 1 builds a fresh adapter over the shared list; later pages reuse
						// the existing adapter, which sees the appended rows through the same
						// list.
						switch (Integer.parseInt(id)) {
						case 1:
							if (page==1) {
								activeListAdapter1=new ActiveListAdapter(getActivity(), Applications.list_active1);
								listView1.setAdapter(activeListAdapter1);
							}else {
								activeListAdapter1.notifyDataSetChanged();
							}
							// Only category 1 hides the loading animation on success.
							loading.setVisibility(View.GONE);
							listView1.stopRefresh();
							listView1.stopLoadMore();
							break;
						case 2:
							if (page==1) {
								activeListAdapter2=new ActiveListAdapter(getActivity(), Applications.list_active2);
								listView2.setAdapter(activeListAdapter2);
							}else {
								activeListAdapter2.notifyDataSetChanged();
							}
							listView2.stopRefresh();
							listView2.stopLoadMore();
							break;
						case 3:
							if (page==1) {
								activeListAdapter3=new ActiveListAdapter(getActivity(), Applications.list_active3);
								listView3.setAdapter(activeListAdapter3);
							}else {
								activeListAdapter3.notifyDataSetChanged();
							}
							listView3.stopRefresh();
							listView3.stopLoadMore();
							break;
						case 4:
							if (page==1) {
								activeListAdapter4=new ActiveListAdapter(getActivity(), Applications.list_active4);
								listView4.setAdapter(activeListAdapter4);
							}else {
								activeListAdapter4.notifyDataSetChanged();
							}
							listView4.stopRefresh();
							listView4.stopLoadMore();
							break;
						case 5:
							if (page==1) {
								activeListAdapter5=new ActiveListAdapter(getActivity(), Applications.list_active5);
								listView5.setAdapter(activeListAdapter5);
							}else {
								activeListAdapter5.notifyDataSetChanged();
							}
							listView5.stopRefresh();
							listView5.stopLoadMore();
							break;
						default:
							break;
						}
						
					}else {
						// On a server error the matching list's refresh and load-more indicators
						// are stopped so they do not stay spinning.
						switch (Integer.parseInt(id)) {
						case 1:
							listView1.stopRefresh();
							listView1.stopLoadMore();
							break;
						case 2:
							listView2.stopRefresh();
							listView2.stopLoadMore();
							break;
						case 3:
							listView3.stopRefresh();
							listView3.stopLoadMore();
							break;
						case 4:
							listView4.stopRefresh();
							listView4.stopLoadMore();
							break;
						case 5:
							listView5.stopRefresh();
							listView5.stopLoadMore();
							break;
						default:
							break;
						}
						
						// The server message is shown only for later pages, so an error on a first
						// load or refresh is silent.
						if (page!=1) {
							Toast.makeText(getActivity(), json.getString("msg"), 2000).show();
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/***
	 * 获取类别
	 */
	private void getCateGory(){
		// Posts only the token; the reply lists the categories that the tabs search by index.
		AjaxParams params = new AjaxParams();
		System.out.println("params==="+params.toString());
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.actCateGory, params, new AjaxCallBack<Object>() {
			@Override  
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);System.out.println(t.toString());
				try {
					JSONObject json=new JSONObject(t.toString());
					int code=json.getInt("code");
					if (code==0) {
						// Each row of list.data is a JSON array of strings that CateGory builds
						// itself from, appended in server order.
						JSONObject obj=json.getJSONObject("list");
						JSONArray array2=obj.getJSONArray("header");
						for (int i = 0; i < array2.length(); i++) {
							String s=(String) array2.get(i);
						}
						
						JSONArray array=obj.getJSONArray("data");
						if (array.length()>0) {
							array=obj.getJSONArray("data");
							
							for (int i = 0; i < array.length(); i++) {
								JSONArray arr=(JSONArray) array.get(i);
								List<String> list1= new ArrayList<String>();
								for (int k = 0; k < arr.length(); k++) {
									String cate=(String) arr.get(k);
									list1.add(cate);
								}
								CateGory activeContent=new CateGory(list1);
								cateGories.add(activeContent);
								
							}
						}
						// Category rows must hold only strings, since each cell is cast to String.
						// The two searches take indexes 4 and 3; each runs only when the response
						// brought that category.
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								if (cateGories.size() > 4) {
									search(cateGories.get(4).id, page, pages);	
								}
								if (cateGories.size() > 3) {
									search(cateGories.get(3).id, page, pages);	
								}
								
							}
						}).start();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}

	
	
	/**
	 * 按屏幕宽度计算各页卡的位置
	 * @param view
	 */
	private void InitWidth(View view) {
		// 获取分辨率
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Splits the screen width into five slots; at 1080 pixels wide, position_one is 216, two
		// is 432, three is 648, four is 864.
		position_one = (int) (screenW / 5.0);
		position_two = position_one * 2;
		position_three = position_one * 3;
		position_four= position_one * 4;
	}
	
	@Override
	public void onClick(View arg0) {
		// The select-school case builds a popup that gets mHandler and drops below its icon, then
		// falls through to default, which only breaks.
		switch (arg0.getId()) {
		case R.id.img_active_seek:
			showSeekScreen();
			break;
		case R.id.img_active_select_school:
			popupSelectSchool = new MyPopupSelectSchool(getActivity(),
					1, mHandler);
			popupSelectSchool.showAsDropDown(img_active_select_school);
		default:
			break;
		}
		
	}
	
	/**
	 * Opens a new search dialog on each tap through the activity's fragment manager.
	 */
	private void showSeekScreen(){
		myDialogSeekScreen=new MyDialogSeekScreen();
		myDialogSeekScreen.show(getActivity().getFragmentManager(), "EditNameDialog");
	}
	@SuppressLint("HandlerLeak") 
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
		}
	};

	
	/**
	 * Serves the five pre-inflated views in place of fragments, so each view keeps its list and
	 * scroll state while pages are created and destroyed.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		/**
		 * Removes the view by position, the same view instantiateItem added.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(viewList.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		/**
		 * Returns the view itself as the page key, which isViewFromObject matches by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(viewList.get(position));
			return viewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * Returning null leaves the pager with nothing to save about the pages.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public void startUpdate(View container) {

		}
	}


	/**
	 * Resets paging, records the page, recolours the tabs and shows that page's data, searching
	 * only when its shared list is empty.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int pageIndex) {// 页卡切换
				System.out.println("arg0===="+ pageIndex);
				page=1;
				position=pageIndex;
				// All five titles go black first, then the branch below turns the selected one
				// mblue.
				mtv_news_top.setTextColor(resources.getColor(R.color.black));
				mtv_news_industry.setTextColor(resources.getColor(R.color.black));
				mtv_news_inland.setTextColor(resources.getColor(R.color.black));
				mtv_news_internation.setTextColor(resources.getColor(R.color.black));
				mtv_five_internation.setTextColor(resources.getColor(R.color.black));

				// Pages hold only indexes 0 to 4, so pageIndex%5 equals pageIndex; page 1 reads
				// list_active5 and listView5.
				if (pageIndex%5==1) {
					if (Applications.list_active5.size()>0) {
						if (activeListAdapter5!=null) {
							activeListAdapter5.notifyDataSetChanged();
						}else {
							activeListAdapter5=new ActiveListAdapter(getActivity(), Applications.list_active5);
							listView5.setAdapter(activeListAdapter5);
						}
					}else {
						// Needs at least three categories; if the category reply has not filled
						// them yet, get throws IndexOutOfBoundsException.
						search(cateGories.get(2).id, page, pages);	
					}
					mtv_news_industry.setTextColor(resources.getColor(R.color.mblue));
					
				}else if (pageIndex%5==2) {
					if (Applications.list_active4.size()>0) {
						if (activeListAdapter4!=null) {
							activeListAdapter4.notifyDataSetChanged();
						}else {
							activeListAdapter4=new ActiveListAdapter(getActivity(), Applications.list_active4);
							listView4.setAdapter(activeListAdapter4);
						}
					}else {
						search(cateGories.get(1).id, page, pages);	
					}
					mtv_news_inland.setTextColor(resources.getColor(R.color.mblue));
					
				}else if (pageIndex%5==3) {
					mtv_news_internation.setTextColor(resources.getColor(R.color.mblue));
					if (Applications.list_active3.size()>0) {
						if (activeListAdapter3!=null) {
							activeListAdapter3.notifyDataSetChanged();
						}else {
							activeListAdapter3=new ActiveListAdapter(getActivity(), Applications.list_active3);
							listView3.setAdapter(activeListAdapter3);
						}
					}else {
						search(cateGories.get(0).id, page, pages);	
					}
					
				}else if (pageIndex%5==4) {
					// Pages 4 and 0 only build or refresh their adapters and never start a search
					// from here.
					mtv_five_internation.setTextColor(resources.getColor(R.color.mblue));
					if (activeListAdapter2!=null) {
						activeListAdapter2.notifyDataSetChanged();
					}else {
						activeListAdapter2=new ActiveListAdapter(getActivity(), Applications.list_active2);
						listView2.setAdapter(activeListAdapter2);
					}
				}
				else if (pageIndex%5==0) {
					// Page 0 shows list_active1 in listView1, creating the adapter on first visit.
					mtv_news_top.setTextColor(resources.getColor(R.color.mblue));
					
					if (activeListAdapter1!=null) {
						activeListAdapter1.notifyDataSetChanged();
					}else {
						activeListAdapter1=new ActiveListAdapter(getActivity(), Applications.list_active1);
						listView1.setAdapter(activeListAdapter1);
					}
					
				}
		
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	/**
	 * 头标点击监听
	 */
	
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Tab index 0 to 4 this listener selects.
		 */
		private int index = 0;
		public MyOnClickListener(int i) {
			index = i;
		}
		@Override
		public void onClick(View v) {
			// Switching the pager calls onPageSelected when the page changes; the code below runs
			// after it.
			vp_active_fragment.setCurrentItem(index);
			page=1;
			
			// Tab i searches cateGories.get(4 - i) when its list is empty; tab 0 checks
			// list_active1 and searches index 4.
			switch (index) {
			case 0:
				if (Applications.list_active1.size()<=0) {
					search(cateGories.get(4).id, page, pages);
				}
				break;
			case 1:
				if (Applications.list_active2.size()<=0) {
					search(cateGories.get(3).id, page, pages);
				}
				break;
			case 2:
				if (Applications.list_active3.size()<=0) {
					search(cateGories.get(2).id, page, pages);
				}
				break;
			case 3:
				if (Applications.list_active4.size()<=0) {
					search(cateGories.get(1).id, page, pages);
				}
				break;
			case 4:
				if (Applications.list_active5.size()<=0) {
					search(cateGories.get(0).id, page, pages);
				}
				break;

			default:
				break;
			}
			
		}

		
	}


	/**
	 * Pull-to-refresh reloads page 1 of the category for the current page, using the same 4 -
	 * position mapping as the tab taps.
	 */
	@Override
	public void onRefresh() {
		System.out.println("======"+position);
		page=1;
		// position holds 0 to 4; position 2, for example, searches cateGories.get(2).
		switch (position%5) {
		case 0:
			search(cateGories.get(4).id, page, pages);			//刷新
			break;
		case 1:
			search(cateGories.get(3).id, page, pages);	
			break;
		case 2:
			search(cateGories.get(2).id, page, pages);	
			break;
		case 3:
			search(cateGories.get(1).id, page, pages);	
			break;
		case 4:
			search(cateGories.get(0).id, page, pages);	
			break;

		default:
			break;
		}
		
	
		
	}

	@Override
	public void onLoadMore() {
		// The page count is shared, so after two load-mores on one tab page is 3, and the next tab
		// switch resets it to 1.
		page++;
		switch (position%5) {
		case 0:
			search(cateGories.get(4).id, page, pages);
			break;
		case 1:
			search(cateGories.get(3).id, page, pages);	
			break;
		case 2:
			search(cateGories.get(2).id, page, pages);	
			break;
		case 3:
			search(cateGories.get(1).id, page, pages);	
			break;
		case 4:
			search(cateGories.get(0).id, page, pages);	
			break;

		default:
			break;
		}
	}
}
