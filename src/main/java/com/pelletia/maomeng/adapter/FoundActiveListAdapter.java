/*
 * Lists activities from SysAct items, showing a title, the org_name after "@", a university, a
 * status label, an identification badge and a round thumbnail. Outside voting, the status label
 * comes from comparing the server time with the begin and end times, all counted in whole seconds.
 * Thumbnails load through the shared Universal Image Loader instance with round display options.
 * Rows are recycled through a holder kept as the view tag.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.SysAct;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FoundActiveListAdapter extends BaseAdapter
{
	private List<SysAct> sysact;
    private Context context;
    private LayoutInflater inflater;   
    /**
     * ImageLoader.getInstance returns one process-wide instance, which must be initialised before
     * displayImage runs.
     */
    private ImageLoader imageLoader;
	private DisplayImageOptions options;
    
    public FoundActiveListAdapter(List<SysAct> sysact,Context context)
    {
         this.sysact=sysact; 
         this.context=context;  
         imageLoader=ImageLoader.getInstance();
         // One set of round display options, built here and shared by all rows.
         options = ImagerLoaderUtil.initRoundOptions();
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
  
    public List<SysAct> getSysAct() 
    {
		return sysact;
	}	
    
    public void setSysAct(List<SysAct> sysact) 
    {
		this.sysact = sysact;
	}
    
    @Override
    public int getCount() 
    {
		return sysact.size();
	}
    
    @Override
    public Object getItem(int position) 
    {
		return sysact.get(position);
	}
    
    @Override
    public long getItemId(int position) 
    {
		return position;
	}
    
    @Override
    public View getView(int position, View convertview, ViewGroup parent) 
    {
    	        final SysAct sysactinfo=sysact.get(position);    	   
             // A new holder on each call, replaced by the cached one for recycled rows.
             sysactViewHolder sysactHolder=new sysactViewHolder();             
             if(convertview==null)
             {
            	 convertview=inflater.inflate(R.layout.item_list_found_active, null);  
            	 sysactHolder.title = (TextView) convertview.findViewById(R.id.title);	   
            	 sysactHolder.clubname = (TextView) convertview.findViewById(R.id.clubname);	   
            	 sysactHolder.school = (TextView) convertview.findViewById(R.id.school);	
            	 sysactHolder.status = (TextView) convertview.findViewById(R.id.status);	
            	 sysactHolder.avatar=(ImageView)convertview.findViewById(R.id.avatar);            	 
            	 sysactHolder.imgidentificate_type=(ImageView)convertview.findViewById(R.id.imgidentificate_type);             	 
            	 convertview.setTag(sysactHolder);
             }
             else
             {
            	 sysactHolder=(sysactViewHolder) convertview.getTag(); 
             }
            
            sysactHolder.title.setText(sysactinfo.title);  
            sysactHolder.clubname.setText("@"+sysactinfo.org_name);
            sysactHolder.school.setText(sysactinfo.university);
            // A new formatter on each bind; parsing uses the device's default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date begintime1 = new Date();
            Date endtime1 = new Date();
            // Both bounds start at 0 and stay 0 if either parse fails, because the division runs
            // only after both parses succeed.
            long begintime = 0L ;
			long endtime = 0L;
			try {
				begintime1 = df.parse(sysactinfo.getBegin_time());
				endtime1 = df.parse(sysactinfo.getEnd_time());
				// Milliseconds are cut to whole seconds to match the server time, e.g. 86,400,500
				// ms gives 86,400.
				begintime = begintime1.getTime()/1000 ;
				endtime = endtime1.getTime()/1000;
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The server time must be a decimal string; a non-numeric value throws
			// NumberFormatException, which this method does not catch.
			long servertime = Long.parseLong(sysactinfo.getServer_time());
			
            // Vote status "1" skips the time comparison and shows a fixed label in the opaque ARGB
            // color 0xff666666.
            if(sysactinfo.getVote_status().equals("1"))
            {
            	 sysactHolder.status.setTextColor(0xff666666);
            	 sysactHolder.status.setText("投票中");
            }
            else
            {
            	// Example: with begin 86,400, a server time of 86,000 takes this branch. A server
            	// time equal to begin matches neither comparison and falls to the empty label.
            	// With both bounds left at 0 after a failed parse, any positive server time also
            	// gets the empty label.
            	if (servertime < begintime)
            	{
            		// is_join "0" and "1" choose different labels and colors; any other value
            		// leaves the text and color from the row's previous bind.
            		if (sysactinfo.is_join.equals("0"))
            		{
            		  sysactHolder.status.setTextColor(0xFFF5A100);
            	      sysactHolder.status.setText("报名中");
            		}
            		else if (sysactinfo.is_join.equals("1"))
                	{
                	  sysactHolder.status.setTextColor(0xFF56C5FF);
                      sysactHolder.status.setText("已报名");
                	}
            	}else if ((servertime > begintime) && (servertime < endtime))
            	{
            		sysactHolder.status.setTextColor(0xff666666);
                	sysactHolder.status.setText("进行中");
            	}
            	else
            	{
            		// Clearing the text removes any label left on a recycled row.
            		sysactHolder.status.setText("");
            	}
            	
            }
            // "N" uses INVISIBLE, so the badge keeps its layout space, while "P" and "B" show
            // different drawables; any other value leaves the badge as it was last bound.
            if (sysactinfo.id_type.equals("N"))
            {
            	sysactHolder.imgidentificate_type.setVisibility(View.INVISIBLE);
            }
            else if (sysactinfo.id_type.equals("P"))
            {
            	sysactHolder.imgidentificate_type.setVisibility(View.VISIBLE);
            	sysactHolder.imgidentificate_type.setImageResource(R.drawable.huangv);
            }
            else if (sysactinfo.id_type.equals("B"))
            {
            	sysactHolder.imgidentificate_type.setVisibility(View.VISIBLE);
            	sysactHolder.imgidentificate_type.setImageResource(R.drawable.lanv);
            }
            // A null, empty or literal "null" thumbnail skips loading and clears the view's previous
            // image.
            if (sysact.get(position).getThumb()==null ||"".equals(sysact.get(position).getThumb())
					||"null".equals(sysact.get(position).getThumb()))
			{
				imageLoader.displayImage(null,sysactHolder.avatar,options);
			}
			else
			{
				// A thumbnail containing "http" is used as a full URL; any other value is a path
				// appended to Port.getImg.
				if (sysact.get(position).getThumb().contains("http"))
				{
					imageLoader.displayImage(sysact.get(position).getThumb(),sysactHolder.avatar,options);
				}
				else
				{
					imageLoader.displayImage(Port.getImg+sysact.get(position).getThumb(),sysactHolder.avatar,options);
				}	
			}     
            return convertview;
    }

    public static class sysactViewHolder
    {   
    		public TextView title;	   
    		public TextView clubname;	
    		public TextView school;	
    		public TextView status;
    		public ImageView avatar;	
    		public ImageView imgidentificate_type;
    }
	
}
