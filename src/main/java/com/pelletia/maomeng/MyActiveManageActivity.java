/*
 * Shows one of two fragments in the container R.id.linear_invate_contact, chosen by two image
 * tabs. A tab click resets both tabs through clearSelection, then marks the clicked tab blue and
 * disabled, and replaces the container's fragment with a new instance. The disabled state of a tab
 * is the only record of which tab is selected. initView must run before any click, because the
 * listeners use the tab fields it assigns.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelletia.maomeng.fragment.ActiveManageMyApplyFragment;
import com.pelletia.maomeng.fragment.ActiveManagerMyPublishFargment;

public class MyActiveManageActivity extends FragmentActivity{
	private LinearLayout back;

	private ImageView header_leftImg;
	
    
	private ImageView img_select_publish;
	private ImageView img_select_apply;



    private ProgressDialog myDialog = null;  

    /**
     * Handles the publish tab. It disables its own tab, so a second tap on the selected tab does
     * nothing.
     */
    private View.OnClickListener myFriendOnClickListener = new View.OnClickListener(){  	  
		  @Override  
		  public void onClick(View v) {  
		   clearSelection(); 
		   img_select_publish.setImageResource(R.drawable.my_active_publish_blue);
		   img_select_publish.setEnabled(false);
   
		   FragmentManager fm = getSupportFragmentManager();   
   
		   FragmentTransaction ft = fm.beginTransaction();   
   
		   ActiveManagerMyPublishFargment publishFatherFragment = new ActiveManagerMyPublishFargment();
	   
		   // Both tabs use the same tag, so the tag finds whichever fragment is current, not a
		   // particular tab.
		   ft.replace(R.id.linear_invate_contact, publishFatherFragment, "MainActivity");   
   
		   ft.commit();   
   
		  }  
	  };
	  
	  /**
	   * Handles the apply tab in the same way as the publish tab, with its own blue image and
	   * fragment.
	   */
	  private View.OnClickListener clubOnClickListener = new View.OnClickListener(){  
		  
		  @Override  
		  public void onClick(View v) {  
		   clearSelection();  
		   img_select_apply.setImageResource(R.drawable.my_active_apply_blue);
		   img_select_apply.setEnabled(false);
		   FragmentManager fm = getSupportFragmentManager();   
   
		   FragmentTransaction ft = fm.beginTransaction();   
   
		   ActiveManageMyApplyFragment applyClubFragment = new ActiveManageMyApplyFragment();
		   
		   ft.replace(R.id.linear_invate_contact, applyClubFragment, "MainActivity");   
   
		   ft.commit();   
		  }  
   
	  };

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题  
        setContentView(R.layout.activity_my_active_manage);
		initView();
    }
    @Override
	public void onResume(){
		super.onResume();
		// The tab shown stays chosen and is loaded again, so an edit made meanwhile shows.
		(img_select_apply.isEnabled() ? img_select_publish : img_select_apply).performClick();

	}
    
    @SuppressWarnings("deprecation")
	private void initView(){

    	back = (LinearLayout) findViewById(R.id.back);
    	back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				 
			}
		});
    	
    	img_select_publish = (ImageView) findViewById(R.id.img_select_publish);
    	img_select_publish.setOnClickListener(myFriendOnClickListener);
    	
		img_select_apply = (ImageView) findViewById(R.id.img_select_apply);
		img_select_apply.setOnClickListener(clubOnClickListener);
	
    	header_leftImg = (ImageView) findViewById(R.id.header_leftImg);
    	
    	// Selects the publish tab as the default when the screen is built.
    	img_select_publish.performClick();
    	
	}



	/**
	 * Puts both tabs back to white and enabled, so the caller only has to mark its own tab as
	 * selected.
	 */
	private void clearSelection() {  
    	img_select_publish.setImageResource(R.drawable.my_active_publish_white);
    	img_select_publish.setEnabled(true);
	    img_select_apply.setImageResource(R.drawable.my_active_apply_white);
	    img_select_apply.setEnabled(true);
	}

}
