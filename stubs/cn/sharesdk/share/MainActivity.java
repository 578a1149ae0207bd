/* Stand-in for the ShareSDK sample's MainActivity, whose showShare the sample screens DerectShareWith(out)EditActivity
 * call: share to one platform, silently (straight through the platform) or through the OnekeyShare edit page.
 */
package cn.sharesdk.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class MainActivity {
    public static void showShare(Context context, String platform, boolean silent) {
        String title = "猫盟", text = "猫盟", url = "http://www.mobileapp.example/app/maomeng.html";
        if (silent) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            sp.setText(text);
            sp.setUrl(url);
            ShareSDK.getPlatform(context, platform).share(sp);
        } else {
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(title);
            oks.setText(text);
            oks.setUrl(url);
            oks.show(context);
        }
    }
}
