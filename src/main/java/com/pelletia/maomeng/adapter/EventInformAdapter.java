/*
 * Binds event notice rows: each row shows the item's title and a state image chosen from its vote
 * status. For some statuses the choice also depends on where the server time falls between the
 * item's begin and end times. Status "1" always gets the same image, status "2" picks by vote
 * result, and status "0" and status "2" with result 1 use the time comparison. Any other status
 * leaves the state image as it was. Rows are recycled through a holder kept in the view tag, and
 * the inflater and FinalBitmap are created only for a non-null context.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.EventInform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class EventInformAdapter extends BaseAdapter
{  
	private FinalBitmap fb;
	/**
	 * Held by reference; setEventInform swaps the list without refreshing the view.
	 */
	private List<EventInform> eventinform;
    private Context context;
    private LayoutInflater inflater;  
    
    public EventInformAdapter(List<EventInform> eventinform,Context context)
    {
         this.eventinform=eventinform; 
         this.context=context;    
         if (this.context !=null)
         {
           this.inflater=LayoutInflater.from(context) ;
           this.fb = FinalBitmap.create(context);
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
  
    public List<EventInform> getEventInform() 
    {
		return eventinform;
	}	
    
    public void setEventInform(List<EventInform> eventinform) 
    {
		this.eventinform = eventinform;
	}
    
    public int getCount() 
    {
		return eventinform.size();
	}
    
    @Override
    public Object getItem(int position)
    {
		return eventinform.get(position);
	}
    
    public long getItemId(int position)
    {
		return position;
	}
    
    public View getView(int position, View convertview, ViewGroup parent)
    {	  
    // Any exception while binding, including a begin or end time that fails to parse, is printed,
    // and the row view is returned as bound so far.
    try
    {
    	       final EventInform eventinforminfo=eventinform.get(position);
    	       // A new holder is made on each call but is replaced by the cached one when a row is
    	       // recycled.
    	       EventinformViewHolder eventinformHolder=new EventinformViewHolder() ;  
             if(convertview==null)
             {                 
            	 convertview=inflater.inflate(R.layout.item_list_event_inform, null);
            	 eventinformHolder=new EventinformViewHolder  ();
            	 eventinformHolder.title = (TextView) convertview.findViewById(R.id.title);	      
            	 eventinformHolder.imgstate = (ImageView) convertview.findViewById(R.id.imgstate);	
            	 convertview.setTag(eventinformHolder);
             }
             else
             {
            	 eventinformHolder=(EventinformViewHolder) convertview.getTag();
             }
             eventinformHolder.title.setText(eventinforminfo.getTitle());
     
            // The status is compared as text, so "1", "2" and "0" must match exactly; a null
            // status throws, and the catch below returns the row with only its title updated.
            if(eventinforminfo.getVote_status().equals("1") )
             {
               eventinformHolder.imgstate.setImageResource(R.drawable.toupiao);	
             }
            else if (eventinforminfo.getVote_status().equals("2"))
            {
            	// Result 0 shows one fixed image, result 1 goes on to the time comparison, and any
            	// other result sets no image.
            	if(eventinforminfo.getVote_result() == 0)
                {
               	 eventinformHolder.imgstate.setImageResource(R.drawable.shixiao);	
                }
            	else if (eventinforminfo.getVote_result() ==1)
            	{
            		// The parsed times are in milliseconds, so the server time is scaled by 1000
            		// first: a server time of 100 becomes 100000 before it is compared.
            		long now = eventinforminfo.getServer_time()*1000L;
            	    // Parsing uses the device's default time zone.
            	    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
            		Date date = sdf2.parse(eventinforminfo.getEnd_time());
            		long endtime = date.getTime();
            		Date date2 = sdf2.parse(eventinforminfo.getBegin_time());
            		long begintime = date2.getTime();
            		// Before begin gives one image, strictly between begin and end a second, after
            		// end a third; a time exactly equal to begin or end matches none and leaves
            		// the image unchanged.
            		if(now < begintime)
            		{
            		  eventinformHolder.imgstate.setImageResource(R.drawable.baoming);	
            		}
            		else if ((begintime < now) && (now<endtime))
            		{
            		  eventinformHolder.imgstate.setImageResource(R.drawable.jinxing);	
            		}
            		else if ( now > endtime)
            		{
            		  eventinformHolder.imgstate.setImageResource(R.drawable.jieshu);	
            		}
            	}
            }
            else if (eventinforminfo.getVote_status().equals("0"))
            {
            	// Same time comparison as for status "2" with result 1, done here for status "0".
            	long now = eventinforminfo.getServer_time()*1000L;
            	SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        		Date date = sdf2.parse(eventinforminfo.getEnd_time());
        		long endtime = date.getTime();
        		Date date2 = sdf2.parse(eventinforminfo.getBegin_time());
        		long begintime = date2.getTime();
        		// These lines only write the raw and scaled server time and the two parsed bounds
        		// to the error log.
        		Log.e("now1", "now1===>"+eventinforminfo.getServer_time());
        		Log.e("now2", "now2===>"+eventinforminfo.getServer_time()*1000L);
        		Log.e("now3", "now3===>"+now);
        		Log.e("begintime", ""+begintime);
        		Log.e("endtime", ""+endtime);
        		if(now < begintime)
        		{
        		  eventinformHolder.imgstate.setImageResource(R.drawable.baoming);	
        		}
        		else if ((begintime < now) && (now<endtime))
        		{
        		  eventinformHolder.imgstate.setImageResource(R.drawable.jinxing);	
        		}
        		else if ( now > endtime)
        		{
        		  eventinformHolder.imgstate.setImageResource(R.drawable.jieshu);	
        		}
            }
            return convertview;
    }  
    catch (Exception e)
    {
    	e.printStackTrace();
    	return convertview;
    }
    }
    
    /**
     * Cached title and state image of one row, kept as the row's tag.
     */
    public static class EventinformViewHolder
    {
    		public TextView title;	   
    		public ImageView imgstate;
    }

	
}
