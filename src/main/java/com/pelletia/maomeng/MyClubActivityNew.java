/*
 * Shows the signed-in user's clubs in three lists, sorted by each club's admin value: "1" for
 * clubs the user created, "2" for clubs they manage and "0" for clubs they joined. onResume clears
 * the keyword and calls getMy, so the lists reload on first show and whenever the user comes back
 * from a club's detail screen or the create screen. A keyword search can start from the keyboard's
 * search or Enter key or from the search button. It calls SearchMyClub, which posts to the same
 * endpoint with the keyword and fills the same three lists. Both requests run asynchronously;
 * their callbacks rebuild the lists, the section headers and the empty-state panel, and close
 * whichever progress dialog is open.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.chat.ui.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.adapter.MyClubAdapterNew;
import com.pelletia.maomeng.bean.MyClubsEntity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.MyListView;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 我的俱乐部新二
 * 
 * */
public class MyClubActivityNew extends BaseActivity implements XListView.IXListViewListener {

	
	private ImageView iv_back;
	private ImageView iv_add_club;					//添加
	/**
	 * Holds the full reply of the last getMy call. Once it is set, each later getMy reply empties
	 * the three section lists before refilling them.
	 */
	private List<MyClubsEntity> mList;
	private RelativeLayout  listnoinfo_dongtai;		//无信息
	private TextView tv_create;						//我创建的
	private TextView tv_manage;						//我管理的
	private TextView tv_join;							//我加入的
	private MyListView listview_create;
	private MyListView listview_manage;
	private MyListView listview_join;
	/**
	 * Clubs with admin "1", filled by both getMy and SearchMyClub. The item click listener reads
	 * this list by position, so it must match what listview_create shows.
	 */
	private List<MyClubsEntity> createLists=new ArrayList<MyClubsEntity>();
	private List<MyClubsEntity> manageLists=new ArrayList<MyClubsEntity>();
	private List<MyClubsEntity> joinLists=new ArrayList<MyClubsEntity>();
	private MyClubAdapterNew createAdapter;
	private MyClubAdapterNew manageAdapter;
	private MyClubAdapterNew joinAdapter;
	private ProgressDialog myDialog=null;
	/**
	 * Shown by the search button and closed by SearchMyClub's callbacks.
	 */
	private ProgressDialog myDialog2=null;
	private  ImageView search;
	private ClearEditText words;//搜索关键字
	/**
	 * Created only on the keyboard search path and stays null until then, which is why every
	 * dismiss is null-checked.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Reset to 1 before each keyboard search and each resume, then passed to getMy and
	 * SearchMyClub; the request params shown carry only token and words.
	 */
	private int page = 1;
	/**
	 * Parsed reply of the last search; it is cleared at the start of each search reply.
	 */
	private List<MyClubsEntity> datalClubs;//圈子集合
	private MyClubAdapterNew searchAdapter;
	/**
	 * Set false for keyword searches, and true when the keyboard search runs with an empty
	 * keyword.
	 */
	private boolean flag=true;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_club_new);
		this.setHeaderGone();
		// Created here so SearchMyClub's clearing step runs on the first reply too, because that
		// step is guarded by datalClubs != null.
		datalClubs=new ArrayList<MyClubsEntity>();
		initListView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and on every return to this screen, so any earlier search is undone
		// and the full list reloads.
		words.setText("");
		page=1;
		getMy(page);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Adds nothing of its own, because detail screens are opened with request code -1 and a
		// negative request code sends no result back here.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 
	 * 初始化ListView
	 * 
	 * */
	private void initListView(){
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_add_club = (ImageView)findViewById(R.id.iv_add_club);
		iv_add_club.setOnClickListener(this);
		
		listnoinfo_dongtai=(RelativeLayout)findViewById(R.id.listnoinfo_dongtai);
		
		tv_create = (TextView)findViewById(R.id.tv_create);
		tv_manage = (TextView)findViewById(R.id.tv_manage);
		tv_join = (TextView)findViewById(R.id.tv_join);
		listview_create = (MyListView)findViewById(R.id.listview_create);
		listview_manage = (MyListView)findViewById(R.id.listview_manage);
		listview_join = (MyListView)findViewById(R.id.listview_join);
		// Each adapter wraps one of the three lists; getMy and SearchMyClub later replace these
		// adapters with new ones built over the refilled lists.
		createAdapter = new MyClubAdapterNew(MyClubActivityNew.this,createLists,this);
		manageAdapter = new MyClubAdapterNew(MyClubActivityNew.this,manageLists,this);
		joinAdapter = new MyClubAdapterNew(MyClubActivityNew.this,joinLists,this);
		listview_create.setAdapter(createAdapter);
		listview_manage.setAdapter(manageAdapter);
		listview_join.setAdapter(joinAdapter);
		listview_create.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent();
				i.setClass(MyClubActivityNew.this, ClubDetailActivity.class);
				// The club's id goes as "org_id", and "my" carries an empty string.
				i.putExtra("org_id", createLists.get(position).id);
				i.putExtra("my", "");
				// Request code -1 starts the detail screen without expecting a result, and the
				// list refreshes through onResume when the user returns.
				startActivityForResult(i, -1);
			}
		});
		listview_manage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent();
				i.setClass(MyClubActivityNew.this, ClubDetailActivity.class);
				i.putExtra("org_id", manageLists.get(position).id);
				i.putExtra("my", "");
				startActivityForResult(i, -1);
			}
		});
		listview_join.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent();
				i.setClass(MyClubActivityNew.this, ClubDetailActivity.class);
				i.putExtra("org_id", joinLists.get(position).id);
				i.putExtra("my", "");
				startActivityForResult(i, -1);
			}
		});
		
		//搜索
		search=(ImageView)findViewById(R.id.search);//搜索按钮
		search.setOnClickListener(this);
		words=(ClearEditText)findViewById(R.id.et_words_my_club);//搜索关键字
		words.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
            @Override  
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
                // Fires for the keyboard's search action, or for a hardware Enter key on its down
                // event only, so one key press does not start two searches.
                if (actionId == EditorInfo.IME_ACTION_SEARCH  
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {  
                // A new dialog is made for each search, and the request callbacks close it.
                progressDialog=new ProgressDialog(MyClubActivityNew.this);
    	        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
    	        progressDialog.setMessage("搜索中，请稍等...");
    	        progressDialog.setCancelable(false);						// 设置是否可以通过点击Back键取消
    	        Window window = progressDialog.getWindow();
    	        WindowManager.LayoutParams lp = window.getAttributes();
    	        // The dialog window is drawn at 70% opacity and the screen behind it is dimmed by
    	        // 0.8.
    	        lp.alpha = 0.7f;
    	        lp.dimAmount=0.8f;
    	        window.setAttributes(lp);
    	        progressDialog.show();
    	        page=1;
    	        // Only an exactly empty keyword reloads the full list. A keyword of only spaces
    	        // goes to SearchMyClub, which trims it and so sends an empty words value.
    	        if("".equals(words.getText().toString())){
    	        	flag=true;
    	        	getMy(page);
    	        }else{
    	        	flag=false;
    	        	SearchMyClub(page);
    	        }
                	// Returning true consumes the action, so the editor does nothing else with it.
                	return true;  
                }  
                return false;  
            }  
        });  
		
	}
	
	@SuppressLint("ShowToast") 
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.search://搜索
				flag=false;
				// Only a keyword that is non-empty after trimming starts a search; a blank one
				// just shows a toast.
				if(!words.getText().toString().trim().equals("")){
					// This dialog can be cancelled with Back; the search callbacks dismiss it
					// along with progressDialog.
					myDialog2=ProgressDialog.show(this, "", "努力加载中...", true);
					myDialog2.setCancelable(true);
					// page holds whatever the last keyboard search or resume set, which is 1.
					SearchMyClub(page);
				}else{
					Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.iv_back://退出
				this.finish();
			break;
			case R.id.iv_add_club://添加
				// Coming back from the create screen runs onResume, which reloads the lists.
				startActivity(MyClubCreateActivityNew.class);
				break;
			default:
				break;
		}
	}
	//我的俱乐部列表
	private void getMy(int page){
		// Posts the token with an empty keyword to Port.MyOrgList, then sorts the reply's clubs
		// into the three sections.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("words","");
		 FinalHttp fh=new FinalHttp();
		 fh.post(Port.MyOrgList, params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			    // progressDialog exists only after a keyboard search, hence the null check.
			    if(progressDialog!=null){
				progressDialog.dismiss();
				}
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("社团列表==============="+t.toString());
            	// The section lists are emptied only when an earlier reply has set mList; the new
            	// data is then added to them.
            	if(mList!=null){
        			mList.clear();
        			createLists.clear();
        			manageLists.clear();
        			joinLists.clear();
        		}
				try {
					JSONObject json=new JSONObject(t.toString());
					int code=json.getInt("code");
					// The "data" array is read only once the code is 0; a reply that then lacks it
					// goes to the catch, which closes the dialog.
					if(code==0){
						JSONArray array=json.getJSONArray("data");
						mList = new Gson().fromJson(array.toString(), new TypeToken<List<MyClubsEntity>>() {}.getType());
						// The empty-state panel follows the total club count, whatever the three
						// sections hold.
						if(mList.size()>0){
							listnoinfo_dongtai.setVisibility(View.GONE);
						}else{
							listnoinfo_dongtai.setVisibility(View.VISIBLE);
						}
						if(mList!=null&&mList.size()>0){
							//admin: 1创建 2管理 0加入
							for(int i=0;i<mList.size();i++){
								if("1".equals(mList.get(i).getAdmin())){
									createLists.add(mList.get(i));
								}else if("2".equals(mList.get(i).getAdmin())){
									manageLists.add(mList.get(i));
								}else if("0".equals(mList.get(i).getAdmin())){
									joinLists.add(mList.get(i));
								}
							}
							// A section's header shows only when that section has at least one
							// club.
							if(createLists.size()>0){
								tv_create.setVisibility(View.VISIBLE);
							}else{
								tv_create.setVisibility(View.GONE);
							}
							// Each reply sets a new adapter on the list view rather than notifying
							// the old one.
							createAdapter = new MyClubAdapterNew(MyClubActivityNew.this,createLists,MyClubActivityNew.this);
							listview_create.setAdapter(createAdapter);
							if(manageLists.size()>0){
								tv_manage.setVisibility(View.VISIBLE);
							}else{
								tv_manage.setVisibility(View.GONE);
							}
							manageAdapter = new MyClubAdapterNew(MyClubActivityNew.this,manageLists,MyClubActivityNew.this);
							listview_manage.setAdapter(manageAdapter);
							if(joinLists.size()>0){
								tv_join.setVisibility(View.VISIBLE);
							}else{
								tv_join.setVisibility(View.GONE);
							}
							joinAdapter = new MyClubAdapterNew(MyClubActivityNew.this,joinLists,MyClubActivityNew.this);
							listview_join.setAdapter(joinAdapter);
							Log.e("", "createLists===>"+createLists.toString());
							Log.e("", "manageLists===>"+manageLists.toString());
							Log.e("", "joinLists===>"+joinLists.toString());
						}else{
							// For an empty data array, all headers are hidden and the existing
							// adapters are notified so their views redraw.
							tv_create.setVisibility(View.GONE);
							tv_manage.setVisibility(View.GONE);
							tv_join.setVisibility(View.GONE);
							createAdapter.notifyDataSetChanged();
							manageAdapter.notifyDataSetChanged();
							joinAdapter.notifyDataSetChanged();
						}
						if(progressDialog!=null){
							progressDialog.dismiss();
						}
					}else if(code==32){
						//没有社团
						listnoinfo_dongtai.setVisibility(View.VISIBLE);
						// Code 32 shows the empty-state panel and hides all three headers.
						tv_create.setVisibility(View.GONE);
						tv_manage.setVisibility(View.GONE);
						tv_join.setVisibility(View.GONE);
						createLists=new ArrayList<MyClubsEntity>();
						manageLists=new ArrayList<MyClubsEntity>();
						joinLists=new ArrayList<MyClubsEntity>();
						if(createAdapter!=null){
							createAdapter.notifyDataSetChanged();
						}
						if(manageAdapter!=null){
							manageAdapter.notifyDataSetChanged();
						}
						if(joinAdapter!=null){
							joinAdapter.notifyDataSetChanged();
						}
						if(progressDialog!=null){
							progressDialog.dismiss();
						}
					}else{
						if(progressDialog!=null){
							progressDialog.dismiss();
						}
						Toast.makeText(MyClubActivityNew.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A parse failure only closes the dialog; the lists keep whatever was cleared
					// or filled before the throw.
					e.printStackTrace();
					if(progressDialog!=null){
						progressDialog.dismiss();
					}
				}
			
			}
			});
	}
	
	
	/**
	 * 
	 * 我的俱乐部搜索
	 * 
	 * */
	private void SearchMyClub(int page) {
		// Uses the same endpoint and token as getMy, but sends the trimmed keyword as "words"; the
		// reply is split into the same three sections.
		AjaxParams params = new AjaxParams();
   		params.put("token", Applications.getInstance().getToken());
   		params.put("words", words.getText().toString().trim());
   		FinalHttp fh=new FinalHttp();
        fh.post(Port.MyOrgList, params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Both dialogs are closed on failure, since either search path may have opened
				// one.
				if(progressDialog!=null){
				progressDialog.dismiss();
				}
				if(myDialog2!=null){
					myDialog2.dismiss();
				}
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				Log.e("", "社团列表搜索==============="+t.toString());
				// The dialogs are closed before parsing, so they also go away when the reply cannot
				// be parsed.
				if(progressDialog!=null){
				progressDialog.dismiss();
				}
				if(myDialog2!=null){
					myDialog2.dismiss();
				}
				// datalClubs is set in onCreate, so this clearing runs on every reply and empties
				// the sections before they are refilled.
				if(datalClubs!=null){
					datalClubs.clear();
					createLists.clear();
					manageLists.clear();
					joinLists.clear();
				}
				try {
					JSONObject json=new JSONObject(t.toString());
					// "data" is read before "code", so any reply without a "data" array goes to
					// the catch whatever its code.
					JSONArray array=json.getJSONArray("data");
					int code=json.getInt("code");
					// Like getMy, the code 0 branch sets the empty-state panel; the code 32 branch leaves it.
					if(code==0){
						datalClubs = new Gson().fromJson(array.toString(), new TypeToken<List<MyClubsEntity>>() {}.getType());
						searchAdapter=new MyClubAdapterNew(MyClubActivityNew.this,datalClubs,MyClubActivityNew.this);
						if(datalClubs!=null&&datalClubs.size()>0){
							listnoinfo_dongtai.setVisibility(View.GONE);
							//admin: 1创建 2管理 0加入
							for(int i=0;i<datalClubs.size();i++){
								if("1".equals(datalClubs.get(i).getAdmin())){
									createLists.add(datalClubs.get(i));
								}else if("2".equals(datalClubs.get(i).getAdmin())){
									manageLists.add(datalClubs.get(i));
								}else if("0".equals(datalClubs.get(i).getAdmin())){
									joinLists.add(datalClubs.get(i));
								}
							}
							if(createLists.size()>0){
								tv_create.setVisibility(View.VISIBLE);
							}else{
								tv_create.setVisibility(View.GONE);
							}
							createAdapter = new MyClubAdapterNew(MyClubActivityNew.this,createLists,MyClubActivityNew.this);
							listview_create.setAdapter(createAdapter);
							if(manageLists.size()>0){
								tv_manage.setVisibility(View.VISIBLE);
							}else{
								tv_manage.setVisibility(View.GONE);
							}
							manageAdapter = new MyClubAdapterNew(MyClubActivityNew.this,manageLists,MyClubActivityNew.this);
							listview_manage.setAdapter(manageAdapter);
							if(joinLists.size()>0){
								tv_join.setVisibility(View.VISIBLE);
							}else{
								tv_join.setVisibility(View.GONE);
							}
							joinAdapter = new MyClubAdapterNew(MyClubActivityNew.this,joinLists,MyClubActivityNew.this);
							listview_join.setAdapter(joinAdapter);
						}else{
							// With no matches, the empty-state panel shows and all headers hide.
							listnoinfo_dongtai.setVisibility(View.VISIBLE);
							tv_create.setVisibility(View.GONE);
							tv_manage.setVisibility(View.GONE);
							tv_join.setVisibility(View.GONE);
							createAdapter.notifyDataSetChanged();
							manageAdapter.notifyDataSetChanged();
							joinAdapter.notifyDataSetChanged();
						}
						if(progressDialog!=null){
							progressDialog.dismiss();
						}
					}else if(code==32){
						tv_create.setVisibility(View.GONE);
						tv_manage.setVisibility(View.GONE);
						tv_join.setVisibility(View.GONE);
						createLists=new ArrayList<MyClubsEntity>();
						manageLists=new ArrayList<MyClubsEntity>();
						joinLists=new ArrayList<MyClubsEntity>();
						if(createAdapter!=null){
							createAdapter.notifyDataSetChanged();
						}
						if(manageAdapter!=null){
							manageAdapter.notifyDataSetChanged();
						}
						if(joinAdapter!=null){
							joinAdapter.notifyDataSetChanged();
						}
						if(progressDialog!=null){
							progressDialog.dismiss();
						}
					}else{
						// Other codes only show a toast with the reply's "msg", because the
						// dialogs were already closed above.
						Toast.makeText(MyClubActivityNew.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A parse failure is only printed, since the dialogs are already closed.
					e.printStackTrace();
				}
			}
			});
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
	
}
