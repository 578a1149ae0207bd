/*
 * Turns a stored picture path into a full image URL. Absolute http values are returned as they
 * are; relative paths get the Port.getImg prefix, with an optional size marker before the
 * extension.
 */
package com.pelletia.maomeng.util;

import com.pelletia.maomeng.net.Port;

public class GetPicTools
{
	public static String getmiddlePic(String oldpic)
	{
		String newpic ="";
		// null, the empty string and the literal text "null" all yield "".
		if(oldpic!=null&&!oldpic.equals("null")&&!oldpic.equals(""))
		{
			// The check matches "http" anywhere in the value, not only at the start.
			if(oldpic.contains("http"))
			{
				newpic = oldpic;
			}
			else
			{
				StringBuilder sb = new StringBuilder(oldpic);
				// Inserts the marker before the last dot, so "a/b.jpg" becomes "a/b-m.jpg". A path
				// with no dot gives index -1, and insert throws StringIndexOutOfBoundsException.
				sb.insert(oldpic.lastIndexOf("."), "-m");
				newpic =Port.getImg+sb.toString(); 
			}
		}	
		return newpic;
	}
	public static String getsmallPic(String oldpic)
	{
		String newpic ="";
		if(oldpic!=null&&!oldpic.equals("null")&&!oldpic.equals(""))
		{
			if(oldpic.contains("http"))
			{
				newpic = oldpic;
			}
			else
			{
				StringBuilder sb = new StringBuilder(oldpic);
				sb.insert(oldpic.lastIndexOf("."), "-s");
				newpic =Port.getImg+sb.toString(); 
			}
		}
		
		return newpic;
	}
	/**
	 * Same rules as the other two methods, but no size marker is added.
	 */
	public static String getnormalPic(String oldpic)
	{
		String newpic ="";
		if(oldpic!=null&&!oldpic.equals("null")&&!oldpic.equals(""))
		{
			if(oldpic.contains("http"))
			{
				newpic = oldpic;
			}
			else
			{
				newpic =Port.getImg+oldpic;
			}
		}
		
		return newpic;
	}
}
