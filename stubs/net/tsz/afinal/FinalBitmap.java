// Stands in for afinal's FinalBitmap (net.tsz.afinal): loads an image URL into a view through Glide 3.
package net.tsz.afinal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evlavio.base.net.ServerHost;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class FinalBitmap {
    private final Context context;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FinalBitmap create(Context ctx) {
        return new FinalBitmap(ctx);
    }

    /** An ImageView gets the image as its content, any other view as its background. */
    public void display(final View view, String uri) {
        if (view == null) {
            return;
        }
        // No address: Glide clears the view instead of leaving an older image in it.
        String url = uri == null || uri.isEmpty() ? null : ServerHost.rewrite(uri);
        if (view instanceof ImageView) {
            Glide.with(context).load(url).into((ImageView) view);
        } else {
            Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                    view.setBackgroundDrawable(resource);
                }
            });
        }
    }
}
