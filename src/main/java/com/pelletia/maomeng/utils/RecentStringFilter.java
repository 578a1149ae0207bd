/*
 * Remembers the last ten strings of at least ten characters and reports whether a string is new,
 * through a lazily created shared instance. A string shorter than ten characters is never stored
 * and is always reported as new.
 */
package com.pelletia.maomeng.utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class RecentStringFilter {
    private Queue<String> recentItems = new LinkedList<>();
    private CountDownHelper countDown = new CountDownHelper();
    private static RecentStringFilter instance;

    public static RecentStringFilter getInstance()
    {
        if(instance==null)
            instance = new RecentStringFilter();

        return instance;
    }

    private void addToRecent(String s){
        // The oldest entry is dropped first so at most 10 are kept: adding an 11th removes the
        // first one added.
        if(recentItems.size()>=10){
            recentItems.poll();
            recentItems.offer(s);
        }else {
            recentItems.offer(s);
        }
    }

    public boolean isNewString(String s){
        boolean isNew = true;

        // Shorter input skips both the lookup and the storage. A null input throws on length().
        if(s.length()>=10)
        {
            Iterator<String> iterator = recentItems.iterator();
            while (iterator.hasNext()){
                if(s.equals(iterator.next())){
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                addToRecent(s);
            }
        }

        return isNew;
    }

    public void clear(){
        recentItems.clear();
    }
}
