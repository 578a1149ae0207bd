/*
 * Broadcasts a refresh signal to fragments that register themselves, holding each listener only
 * through a WeakReference so the process-wide instance does not keep it alive. Adding, notifying
 * and removing each walk the list and first drop entries whose referent has been collected, so
 * stale entries disappear on the next call of any of them.
 */
package com.pelletia.maomeng.ui.view.fragment.refresh;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通知直播列表刷新数据
 */

public class RefreshHelper {


    /**
     * Holds at most one entry per listener object, compared by identity.
     */
    private List<WeakReference<RefreshListener>> refreshListenerList;


    private RefreshHelper() {
        refreshListenerList = new ArrayList<>();

    }

    /**
     * The JVM initializes this holder on the first call to getInstance, which gives one lazily
     * created instance.
     */
    private static class RefreshHolder {
        static RefreshHelper mRefreshHelper = new RefreshHelper();
    }

    public static RefreshHelper getInstance() {
        return RefreshHolder.mRefreshHelper;
    }

    /**
     * A listener already present (the same object, compared with ==) is not added twice, so each
     * notification reaches it once.
     */
    public void addRefreshListener(RefreshListener refreshListener) {

        Iterator<WeakReference<RefreshListener>> iterator = refreshListenerList.iterator();
        while (iterator.hasNext()) {
            WeakReference<RefreshListener> next = iterator.next();
            RefreshListener alreadyRefreshListener = next.get();
            if (alreadyRefreshListener == null) {
                iterator.remove();
                continue;
            }
            if (alreadyRefreshListener == refreshListener)
                return;
        }

        refreshListenerList.add(new WeakReference<RefreshListener>(refreshListener));
    }

    /**
     * Calls onRefreshLiveFragment on every listener still alive, in the order they were added.
     */
    public void notifyOnRefresh() {
        Iterator<WeakReference<RefreshListener>> iterator = refreshListenerList.iterator();
        while (iterator.hasNext()) {
            WeakReference<RefreshListener> next = iterator.next();
            RefreshListener refreshListener = next.get();
            if (refreshListener == null) {
                iterator.remove();
                continue;
            }
            refreshListener.onRefreshLiveFragment();
        }
    }

    /**
     * Stops after the first match; removing a listener that is absent only prunes cleared entries.
     */
    public void removeRefreshListener(RefreshListener refreshListener) {
        Iterator<WeakReference<RefreshListener>> iterator = refreshListenerList.iterator();
        while (iterator.hasNext()) {
            WeakReference<RefreshListener> next = iterator.next();
            RefreshListener alreadyRefreshListener = next.get();
            if (alreadyRefreshListener == null) {
                iterator.remove();
                continue;
            }
            if (alreadyRefreshListener == refreshListener) {
                iterator.remove();
                return;
            }

        }
    }

    public interface RefreshListener {


        void onRefreshLiveFragment();
    }


}
