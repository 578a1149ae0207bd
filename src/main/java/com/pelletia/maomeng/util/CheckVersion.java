/*
 * Compares two dot-separated version strings by reading each part as an integer. The first
 * differing part decides the result; if all shared parts match, the string with more parts counts
 * as newer.
 */
package com.pelletia.maomeng.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CheckVersion
{
	// Compares dotted version strings: -1 if s1 is older, 2 if s1 is newer, 1 otherwise
	public static  int compare(String s1,String s2)
	 {
		int rst = 1;
		String c1;
		String c2;
		int sn1;
		int sn2;
		List<String> list1 =new ArrayList<String>();
		StringTokenizer st1=new StringTokenizer(s1,".");
		
		while (st1.hasMoreTokens())
		{
			
			list1.add(st1.nextToken());
			
		}
		List<String> list2 =new ArrayList<String>();
		StringTokenizer st2=new StringTokenizer(s2,".");
		
		while (st2.hasMoreTokens())
		{
			
			list2.add(st2.nextToken());
			
		}
		int n1 = list1.size();
		int n2 = list2.size();
		int len = Math.min(n1, n2);
		
		// Parts are compared as numbers, not text, so "1.10" against "1.9" gives 2. A part that is
		// not a number makes Integer.parseInt throw NumberFormatException.
		for (int i = 0; i < len; i++) 
		{
			c1 = list1.get(i);
			c2 = list2.get(i);
			sn1 = Integer.parseInt(c1);
			sn2 = Integer.parseInt(c2);
			if(sn1<sn2)
			{
				rst = -1;
				break;
			}
			else if (sn1 > sn2) 
			{
				rst = 2;
				break;
			}
		}
		// The part counts decide only when every shared part matched: "1.2" against "1.2.1" gives
		// -1, and equal strings keep 1.
		if(rst==1)
		{
			if (n1 < n2) 
			{
				rst = -1;
			}
			else if (n1 > n2) 
			{
				rst = 2;
			}
		}
		return rst;
	}

	
}
