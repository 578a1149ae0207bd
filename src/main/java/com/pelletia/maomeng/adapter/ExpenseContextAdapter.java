/*
 * Binds the entries of one Expense record inside that record's nested ListView. Each row shows a
 * name, a label with a fixed prefix around the activity name, and either a coin icon with a count
 * or a goods text. getView inflates only when no recycled row is given, keeps the child views in a
 * holder tag, and resets text and visibility on every call. The inflater that getView needs is
 * built only for a non-null context.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.ExpenseContext;

import java.util.List;

public class ExpenseContextAdapter extends BaseAdapter
{
	 /**
	  * Held by reference and read on each getCount, getItem and getView call.
	  */
	 private List<ExpenseContext> expensecontext;
     private Context context;
     private LayoutInflater inflater;
     
     public ExpenseContextAdapter(List<ExpenseContext> expensecontext,Context context)
     {
          this.expensecontext=expensecontext; 
          this.context=context;          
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
   
     public List<ExpenseContext> getExpenseContextAdapter() 
     {
 		return expensecontext;
 	}	
     
     public void setExpenseContextAdapter(List<ExpenseContext> expensecontext) 
     {
 		this.expensecontext = expensecontext;
 	}
     
     @Override
     public int getCount() 
     {
 		return expensecontext.size();
 	}
     
     @Override
     public Object getItem(int position) 
     {
 		return expensecontext.get(position);
 	}
     
     @Override
     public long getItemId(int position) 
     {
 		// The position doubles as the id; the outer adapter's click listener looks items up by
 		// position, not by id.
 		return position;
 	}
     
     @Override
     public View getView(int position, View convertview, ViewGroup parent) 
     {	    
              final ExpenseContext expensecontextinfo=expensecontext.get(position);
              // A new holder on each call, replaced by the cached one for recycled rows.
              expensecontextViewHolder expensecontextHolder=new expensecontextViewHolder();             
              if(convertview==null)
              {
             	 convertview=inflater.inflate(R.layout.item_list_expensecontext, null);  
             	 expensecontextHolder.name=(TextView)convertview.findViewById(R.id.name);
             	 expensecontextHolder.type=(TextView)convertview.findViewById(R.id.type);
             	 expensecontextHolder.goods =  (TextView)convertview.findViewById(R.id.goods);
             	 expensecontextHolder.nums =  (TextView)convertview.findViewById(R.id.nums);
             	 expensecontextHolder.jinbi =  (ImageView)convertview.findViewById(R.id.jinbi);
             	 convertview.setTag(expensecontextHolder);
              }
              else
              {
             	 expensecontextHolder=(expensecontextViewHolder) convertview.getTag(); 
              }             
             expensecontextHolder.name.setText(expensecontextinfo.getName());
             // The activity name goes between fixed text and brackets, e.g. an activity named
             // "Run" gives the prefix followed by 【Run】.
             expensecontextHolder.type.setText("举办【"+expensecontextinfo.getActive_name()+"】");
             // Only the exact goods type "gold_coin" takes this branch; any other value, including
             // a different case, shows the goods text instead.
             if (expensecontextinfo.getGoodsType().equals("gold_coin"))
             { 
            	 // All three visibilities are set in both branches because a recycled row may come
            	 // from the other branch.
            	 expensecontextHolder.goods.setVisibility(View.GONE);
            	 expensecontextHolder.jinbi.setVisibility(View.VISIBLE);
            	 expensecontextHolder.nums.setVisibility(View.VISIBLE);
            	 expensecontextHolder.nums.setText(expensecontextinfo.getGoodsNum());
             }
             else
             { 
            	 expensecontextHolder.goods.setVisibility(View.VISIBLE);
            	 expensecontextHolder.jinbi.setVisibility(View.GONE);
            	 expensecontextHolder.nums.setVisibility(View.GONE);
            	 // Count and name are joined with no separator, e.g. count "3" and name "pens"
            	 // give "3pens".
            	 expensecontextHolder.goods.setText(expensecontextinfo.getGoodsNum()+expensecontextinfo.getGoodsName());
             }           
       return convertview;
     }

    /**
     * Cached child views of one entry row, kept as the row's tag.
     */
    public static class expensecontextViewHolder
    {
     	    public TextView name;
     		public TextView type;	   
     		public TextView goods;
     		public TextView nums;
     		public ImageView jinbi;
     		
     }
	
}
