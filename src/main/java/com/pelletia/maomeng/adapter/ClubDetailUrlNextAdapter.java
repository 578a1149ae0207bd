/*
 * Feeds a list view with one row per ClubDetailUrlNext, showing only the item's title, in the
 * item_cliudetail_url_next layout. The list and context come in through the constructor, and the
 * inflater is created from that context once. getView inflates a row only when no recycled view is
 * offered; otherwise it takes the cached holder from the view's tag and rewrites the title.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.ClubDetailUrlNext;

import java.util.List;

public class ClubDetailUrlNextAdapter extends BaseAdapter
{
	/**
	 * Kept by reference, so getCount and getView always read the caller's current list contents.
	 */
	private List<ClubDetailUrlNext> clubdeatilurlnext;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * A null context leaves the inflater unset, and setInflater has to supply one before getView
	 * runs.
	 */
	public ClubDetailUrlNextAdapter(List<ClubDetailUrlNext> clubdeatilurlnext,Context context)
	{
		this.clubdeatilurlnext=clubdeatilurlnext;
		this.context=context;
		if (context!=null)
		{
			inflater=LayoutInflater.from(context);
		}
	}
	public Context getContext()
	{
		return context;
	}
	public void setContext(Context context)
	{
		this.context=context;
	}
	public LayoutInflater getInflater()
	{
		return inflater;
	}
	public void setInflater(LayoutInflater inflater)
	{
		this.inflater=inflater;
	}
	
	public List<ClubDetailUrlNext> getClubDetailUrlNext()
	{
		return clubdeatilurlnext;
	}
	/**
	 * Swapping the list takes effect only after the adapter is notified of the change.
	 */
	public void setClubDetailUrlNext(List<ClubDetailUrlNext> clubdeatilurlnext)
	{
		this.clubdeatilurlnext=clubdeatilurlnext;
	}
	@Override
	public int getCount()
	{
		//长度与集合中的元素个数保持一致
		return clubdeatilurlnext.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		//获取指定位置的值
		return clubdeatilurlnext.get(position);
	}
	/**
	 * Position doubles as the id, so an id belongs to a slot in the list, not to a particular
	 * item.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(int position,View convertview,ViewGroup parent)
	{
		
		ClubDetailUrlNext clubdeatilurlnextinfo=clubdeatilurlnext.get(position);
		//ViewHolder：持有者，一个静态的类可写在listview里面
		clubdeatilurlnextViewHolder clubdeatilurlnextHolder=new clubdeatilurlnextViewHolder();
	
		// Inflation and the findViewById lookup happen once per row view; later binds only set the
		// title text.
		if (convertview==null)
		{
			//如果convertview为null，表示还未初始化过布局文件，在这里实现它
			convertview=inflater.inflate(R.layout.item_cliudetail_url_next,null);
			//findViewById()来初始化控件
			clubdeatilurlnextHolder.urltitle=(TextView)convertview.findViewById(R.id.urltitle);
			//因为convertview为null，再创建holder容器
			convertview.setTag(clubdeatilurlnextHolder);
		}
		else
		{
			clubdeatilurlnextHolder=(clubdeatilurlnextViewHolder)convertview.getTag();
		}
		
			//赋值
			
			clubdeatilurlnextHolder.urltitle.setText(clubdeatilurlnextinfo.getTitle());		
		return convertview;
	}
	public static class clubdeatilurlnextViewHolder
	{
		public TextView urltitle;
	}
}
