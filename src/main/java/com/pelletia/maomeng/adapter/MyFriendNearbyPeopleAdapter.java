/*
 * Turns a list of NearUser entries into rows with a name, a fixed text line, the distance from the
 * current user, a gender icon and an avatar. Row views are reused through a ViewHolder tag.
 * GetDistance computes the great-circle distance between the location stored in Applications and
 * each user's coordinates, and formats it in metres or kilometres.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.NearUser;
import com.pelletia.maomeng.myview.MyDialogApplyDetail;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyFriendNearbyPeopleAdapter extends BaseAdapter{
	private   Context mContext;
	private List<NearUser> list_content;
	private LayoutInflater inflater;
	private int sex;
	private FinalBitmap fBitmap;
	
	
	public MyFriendNearbyPeopleAdapter(){
	}
	
	/**
	 * Only this constructor sets the list, inflater and image loader that getCount and getView
	 * need.
	 */
	public MyFriendNearbyPeopleAdapter(Activity ac,List<NearUser> list,int sex){
		this.mContext = ac;
		this.inflater = LayoutInflater.from(ac);
		this.list_content = list;
		this.sex = sex;
		this.fBitmap = FinalBitmap.create(mContext);
	}
	
	
	@Override
	public int getCount() {
		return list_content.size();
	}
	

	@Override
	public Object getItem(int postion) {
		return list_content.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_list_my_friend_nearby_people, null);
			viewHolder = new ViewHolder();
			
			viewHolder.mtxt_my_friend_nearby_people_name = (TextView) convertView.findViewById(R.id.mtxt_my_friend_nearby_people_name);
			viewHolder.img_nearby_header = (ImageView) convertView.findViewById(R.id.img_nearby_header);
			viewHolder.gender = (TextView) convertView.findViewById(R.id.gender);
			viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
			viewHolder.sex = (ImageView) convertView.findViewById(R.id.sex);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
	
		// A nickname equal to the literal "null" is replaced by a fixed fallback name. The
		// nickname itself must be non-null for equals to run.
		if(!list_content.get(position).nickname.equals("null")){
			viewHolder.mtxt_my_friend_nearby_people_name.setText(list_content.get(position).nickname);
		}else{
			viewHolder.mtxt_my_friend_nearby_people_name.setText("猫盟");
		}
		
	
		// The same fixed string is shown on every row, whatever the user.
		viewHolder.gender.setText("苏州大学");
		
		// location_y is passed as the user's latitude and location_x as the longitude. parseDouble
		// throws on null or non-numeric strings.
		String disString = GetDistance(Applications.lat, Applications.lng, Double.parseDouble(list_content.get(position).location_y), Double.parseDouble(list_content.get(position).location_x));
		
		viewHolder.distance.setText(disString);
		
		// "1" selects the girl drawable and "0" the boy drawable. Any other value leaves the
		// background as it was.
		if(list_content.get(position).gender.equals("1")){
			viewHolder.sex.setBackgroundResource(R.drawable.girl);
		}else if(list_content.get(position).gender.equals("0")){
			viewHolder.sex.setBackgroundResource(R.drawable.boy);
		}
		
		
		fBitmap.display(viewHolder.img_nearby_header, Port.getImg+list_content.get(position).avatar);
		
		
			
		return convertView;
	}
	
	class ViewHolder {  
		TextView 	mtxt_my_friend_nearby_people_name;
		TextView    gender;
		TextView    distance;
		ImageView 	img_nearby_header;
		ImageView   sex;
	}  
	
	/**
	 * Shows a MyDialogApplyDetail fragment through the Activity's fragment manager. The cast holds
	 * because the constructor that sets mContext takes an Activity.
	 */
	private void showDialog() {
		MyDialogApplyDetail newFragment =  new MyDialogApplyDetail();
		newFragment.show(((Activity)mContext).getFragmentManager(), "EditNameDialog");
	}
	
	/**
	 * Earth radius in kilometres, so GetDistance yields kilometres before it formats the result.
	 */
	private static final double EARTH_RADIUS = 6378.137;
    private static double rad(double d)
    {
    return d * Math.PI / 180.0;
    }
    /**
     * Applies the haversine formula to two points in degrees. The check on the km value uses long
     * division after rounding to four decimals, so it is below 1 only for distances under about
     * 0.99995 km. For example, 0.4567891 km gives round(456789.1)/1000 = 456 and returns "456m",
     * and 2.345678 km gives 23457/10000.0 and returns "2.3457km".
     */
    public static String GetDistance(double lat1, double lng1, double lat2,
            double lng2)
    {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;//两点纬度的差
        double b = rad(lng1) - rad(lng2);//两点经度的差
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
         Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));//计算两点距离的公式
        s = s * EARTH_RADIUS;//弧长乘地球半径（半径为千米），距离单位是km
        // 不足1km时以米为单位显示
        if(Math.round(s * 10000)/10000<1){
         return Math.round(s * 1000000)/1000+"m";
        }else{
         return Math.round(s * 10000)/10000.0+"km";
        }
   
    }
	
	
}
