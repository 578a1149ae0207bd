/*
 * Fills a list of users from DiggList entries: each row shows an avatar, a name, a university and
 * a gender icon, and tapping the avatar opens MyFriendSchoolMateInfoActivity for that user.
 * getView inflates a row only when the list hands it no recycled view. It caches the child views
 * in a holder stored as the view's tag and rebinds every field on each call. The list and context
 * are held by reference, and the inflater that getView needs exists only when the constructor got
 * a non-null context.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.DiggList;
import com.pelletia.maomeng.net.Port;
import com.pelletia.view.SmartImageView;

import java.util.List;

public class DiggListAdapter extends BaseAdapter
 {
	/**
	 * Held by reference, so later changes to the caller's list show after notifyDataSetChanged;
	 * setDiggList swaps the list without notifying.
	 */
	private List<DiggList> digglist;
    private Context context;
    private LayoutInflater inflater;
    
    public DiggListAdapter(List<DiggList> digglist,Context context)
    {
         this.digglist=digglist; 
         this.context=context;          
         // With a null context the inflater stays null, so getView needs one set through
         // setInflater first.
         if(context!=null)
         {
          this.inflater=LayoutInflater.from(context);
         }         
    }
    
    public Context getContext() 
    {
		return context;
	}
	
    public void setContext(Context context) 
    {
		this.context = context;
	}
	
    public LayoutInflater getInflater() 
    {
		return inflater;
	}
	
    public void setInflater(LayoutInflater inflater) 
    {
		this.inflater = inflater;
	}
  
    public List<DiggList> getDiggList() 
    {
		return digglist;
	}	
    public void setDiggList(List<DiggList> digglist) 
    {
		this.digglist = digglist;
	}
    
    @Override
    public int getCount() 
    {
		return digglist.size();
	}
    
    @Override
    public Object getItem(int position) 
    {
		return digglist.get(position);
	}
    
    @Override
    public long getItemId(int position) 
    {
		// The row position doubles as its id, so ids change when items are inserted or removed.
		return position;
	}
    
    @Override
    public View getView(int position, View convertview, ViewGroup parent) 
    {
    	     final DiggList digglistinfo=digglist.get(position);	    
             final digglistViewHolder digglistHolder ;             
             if(convertview==null)
             {
            	 // Inflated with no parent; the list attaches the row after getView returns.
            	 convertview=inflater.inflate(R.layout.item_list_digg, null);
            	 digglistHolder=new digglistViewHolder();
            	 digglistHolder.avatar=(SmartImageView)convertview.findViewById(R.id.avatar);
            	 digglistHolder.name=(TextView)convertview.findViewById(R.id.name);
            	 digglistHolder.shcool=(TextView)convertview.findViewById(R.id.shcool);             	             	 
            	 digglistHolder.gender=(ImageView)convertview.findViewById(R.id.gender);
            	 convertview.setTag(digglistHolder);
             }
             else
             {
            	 digglistHolder=(digglistViewHolder) convertview.getTag(); 
             }      
            digglistHolder.name.setText(digglistinfo.getName()); 
            digglistHolder.shcool.setText(digglistinfo.getUniversity());
            // Any avatar value containing "http" is used as a full URL; any other value is a path
            // appended to Port.getImg, e.g. "a.png" becomes Port.getImg + "a.png".
            if (digglistinfo.getAvatar().contains("http"))
            {
            	digglistHolder.avatar.setImageUrl(digglistinfo.getAvatar());
             }
            else
            {
            	digglistHolder.avatar.setImageUrl(Port.getImg+digglistinfo.getAvatar());
             }
            // Gender values other than "male" and "female" set no icon, so a recycled row keeps
            // the icon it showed before.
            if(digglistinfo.getGender().equals("male"))
            {
            	digglistHolder.gender.setImageResource(R.drawable.nans);
            }
            else if (digglistinfo.getGender().equals("female"))
            {
            	digglistHolder.gender.setImageResource(R.drawable.nvs);
            }
        // The listener is replaced on every bind and captures this call's item, so a recycled
        // avatar opens the user shown now, not the one the row first held.
        digglistHolder.avatar.setOnClickListener(new View.OnClickListener() 
         {
			
			@Override
			public void onClick(View arg0) 
			{			
				  Intent intent=new Intent();
				  intent.setClass(context,MyFriendSchoolMateInfoActivity.class);
				  // The activity receives the item's id as "uid" and an empty string as "my".
				  intent.putExtra("uid",digglistinfo.getId());
				  intent.putExtra("my","");
				  context.startActivity(intent);
			}
		});
			
            return convertview;
    }

    /**
     * Cached child views of one row, kept as the row's tag so findViewById runs only once per
     * inflated row.
     */
    public static class digglistViewHolder
    {
    	    public SmartImageView avatar;
    		private TextView name;	   
    		private TextView  shcool;
    		private ImageView gender;
    }
	
  }
