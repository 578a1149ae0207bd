// Stand-in for LeanCloud's FindCallback: receives an AVQuery's results on the main thread.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T> {
    public abstract void done(List<T> list, AVException e);
}
