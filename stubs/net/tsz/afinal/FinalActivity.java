// Stands in for afinal's FinalActivity (net.tsz.afinal): the activity base class; its one subclass
// (ErCodeWebViewAc) uses no annotation injection, so it is a plain Activity.
package net.tsz.afinal;

import android.app.Activity;

public class FinalActivity extends Activity {
}
