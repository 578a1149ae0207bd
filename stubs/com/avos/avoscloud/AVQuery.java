// Stand-in for LeanCloud's AVQuery: queries the in-process user records (the only class the app queries).
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.List;

public class AVQuery<T> {
    private final Class<T> cls;
    private final List<String[]> contains = new ArrayList<>();

    AVQuery(Class<T> cls) {
        this.cls = cls;
    }

    public AVQuery<T> whereContains(String key, String substring) {
        contains.add(new String[]{key, substring});
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findInBackground(final FindCallback<T> callback) {
        final List<T> result = new ArrayList<>();
        // Only user classes are searched, and only on username and objectId; other classes or keys
        // find nothing, unlike LeanCloud's server query.
        if (AVUser.class.isAssignableFrom(cls)) {
            for (AVUser u : AVUser.allUsers()) {
                boolean ok = true;
                for (String[] c : contains) {
                    String v = "username".equals(c[0]) ? u.getUsername() : "objectId".equals(c[0]) ? u.getObjectId() : null;
                    ok &= v != null && v.contains(c[1]);
                }
                if (ok) {
                    result.add((T) u);
                }
            }
        }
        AVOSCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(result, null);
            }
        });
    }
}
