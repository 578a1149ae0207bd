// Stands in for Play services' AppIndex (com.google.android.gms.appindexing): the app-indexing API name.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");

    private AppIndex() {
    }
}
