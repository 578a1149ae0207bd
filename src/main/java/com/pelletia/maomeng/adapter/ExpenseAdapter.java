/*
 * Shows Expense records: each outer row holds a time label and a nested ListView whose rows come
 * from ExpenseContextAdapter over that record's entries. Tapping a nested row opens
 * FoundActiveDetailActivity with the entry's activity id. Outer rows are recycled through a holder
 * kept in the view tag, and the nested adapter is rebuilt on every bind so a reused row shows the
 * current record. The inflater and FinalBitmap exist only for a non-null context.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.Expense;
import com.pelletia.maomeng.bean.ExpenseContext;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ExpenseAdapter extends BaseAdapter
{
	  private FinalBitmap fb;
	  /**
	   * Held by reference; setExpenseAdapter swaps the list without refreshing the view.
	   */
	  private List<Expense> expense;
      private Context context;
      private LayoutInflater inflater;
      /**
       * Holds only the nested adapter built by the latest getView call; each row's ListView keeps
       * its own adapter through setAdapter.
       */
      private ExpenseContextAdapter ExpenseContextAdapter;
      
      public ExpenseAdapter(List<Expense> expense,Context context)
      {
           this.expense=expense; 
           this.context=context;          
           if(context!=null)
           {
            this.inflater=LayoutInflater.from(context); 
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
    
      public List<Expense> getExpenseAdapter()
      {
  		return expense;
  	}	
      
      public void setExpenseAdapter(List<Expense> expense)
      {
  		this.expense = expense;
  	}
      
      @Override
      public int getCount() 
      {
  		return expense.size();
  	}
      
      @Override
      public Object getItem(int position) 
      {
  		return expense.get(position);
  	}
      
      @Override
      public long getItemId(int position)
      {
  		return position;
  	}
      
      @Override
      public View getView(int position, View convertview, ViewGroup parent)
      {	      
               final Expense expenseinfo=expense.get(position);      
               // A new holder on each call, replaced by the cached one for recycled rows.
               expenseViewHolder expenseHolder=new expenseViewHolder();       
               // On reuse, the time text and the nested adapter are rebound. The click listener,
               // set when the row is inflated, reads the item from the nested adapter shown now.
               if(convertview==null)
               {
              	 convertview=inflater.inflate(R.layout.item_list_expense, null);  
              	 expenseHolder.time=(TextView)convertview.findViewById(R.id.time); 
              	
              	 
              	 expenseHolder.expensecontexts=(ListView)convertview.findViewById(R.id.expensecontexts);                  
              	 // Set once per inflated row. It reads the item from the AdapterView it is given,
              	 // so it needs no per-item capture and stays correct after the nested adapter is
              	 // replaced.
              	 expenseHolder.expensecontexts.setOnItemClickListener(new AdapterView.OnItemClickListener() 
              	 {

					@Override
					public void onItemClick(AdapterView<?> arg0, View target,
							int arg2, long arg3)
					{
						 Intent intent =new Intent(context,FoundActiveDetailActivity.class);
				    	 // arg2 is the position within the nested list. It indexes the list the
				    	 // nested adapter shows now, and the activity id is passed as "act_id".
				    	 intent.putExtra("act_id", ((ExpenseContext) arg0.getItemAtPosition(arg2)).getActiveId()); 
				    	 context.startActivity(intent);
					}
				});      
              	 convertview.setTag(expenseHolder);  
               }
               else
               {
              	 expenseHolder=(expenseViewHolder) convertview.getTag();    
               }                          
              // A new nested adapter per bind, so a recycled row shows this record's entries
              // rather than those it showed before.
              ExpenseContextAdapter=new ExpenseContextAdapter(expenseinfo.getExpenseContexts(),context);
              expenseHolder.expensecontexts.setAdapter(ExpenseContextAdapter);
              expenseHolder.time.setText(expenseinfo.getTime());                           
              return convertview;
      }
      
      


    /**
     * Cached time label and nested list of one outer row.
     */
    public static class expenseViewHolder
    {
      	public TextView time;
      	public ListView expensecontexts;           
     
     }
	
}
