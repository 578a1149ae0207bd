/*
 * Binds a list of ClubCheckDynamic entries to rows of a club feed list: text fields, an avatar, a
 * delete button, and up to six post images. The images appear either as one large picture or in
 * two rows of small cells, and tapping any of them opens ImageDetailsActivity with the full image
 * list and a start index. DeletePost and DiggPost each send a POST request on a worker thread and
 * store the parsed reply in the shared returnmsg field. Each then sends a message to a Handler
 * created on the calling thread, which calls back into the owning TabActivityOfClub. The adapter
 * reads the list it was given by reference, so it shares that list with its caller.
 */
package com.pelletia.maomeng.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.ImageDetailsActivity;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.TabActivityOfClub;
import com.pelletia.maomeng.bean.ClubCheckDynamic;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.ImagerLoaderUtil;
import com.pelletia.maomeng.util.JsonTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * getCount, getItem and getView all read the list field directly, so any change to that list shows
 * up only once the list view asks for rows again.
 */
public class TabClubDynamicAdapter extends BaseAdapter {

    private List<ClubCheckDynamic> dynamic;
    /**
     * Typed as TabActivityOfClub rather than Context because the request handlers call its
     * deletereturn and initData. The same object also serves as the Context for dialogs, intents
     * and toasts.
     */
    private TabActivityOfClub context;
    private LayoutInflater inflater;
    /**
     * Loads the post images, while imageLoader with the round options loads only the avatar.
     */
    private FinalBitmap fb;
    private Handler DeleteHandler;
    /**
     * Result slot shared by DeletePost and DiggPost: the worker thread writes it and the handler
     * reads it. Only index 0 is examined, and the text "0" counts as success. It starts as two
     * nulls, which the handlers treat as "no reply" and ignore. Both methods write this one field,
     * so a handler reads whichever result was stored last.
     */
    private String[] returnmsg = new String[2];
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Scratch references to the two image rows' layout params; getView overwrites them on every
     * bind.
     */
    ViewGroup.LayoutParams lptop;
    ViewGroup.LayoutParams lptop2;
    private Handler DiggHandler;
    /**
     * When true, rows show "@" plus the club name, and the delete button appears only on the
     * current user's own posts. When false, both are hidden. Because the field is a boxed Boolean,
     * a null value throws NullPointerException when it is unboxed in getView.
     */
    private Boolean flag;

    /**
     * inflater and fb are created only for a non-null context. With a null context both stay null,
     * and rows cannot be inflated until setInflater supplies an inflater; fb has no setter.
     */
    public TabClubDynamicAdapter(List<ClubCheckDynamic> dynamic, TabActivityOfClub context, Boolean flag) {
        super();
        this.dynamic = dynamic;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        options = ImagerLoaderUtil.initRoundOptions();
        this.flag = flag;
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
            fb = FinalBitmap.create(context);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Replaces only the activity reference. The inflater and the bitmap loader built in the
     * constructor are kept.
     */
    public void setContext(TabActivityOfClub context) {
        this.context = context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public List<ClubCheckDynamic> getClubCheckDynamic() {
        return dynamic;
    }

    /**
     * Swaps the backing list reference. The list view only redraws once the adapter's
     * data-set-changed notification is sent.
     */
    public void setClubCheckDynamic(List<ClubCheckDynamic> dynamic) {
        this.dynamic = dynamic;
    }

    @Override
    public int getCount() {
        return dynamic.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamic.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, not the entry's own id, so ids are not stable across
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        final ClubCheckDynamic dynamicinfo = dynamic.get(position);
        // Allocated on every call, but on a recycled row it is replaced at once by the holder from
        // the tag.
        dynamicViewHolder dynamicHolder = new dynamicViewHolder();
        if (convertview == null) {
            convertview = inflater.inflate(R.layout.item_list_club_check_dynamic, null);
            dynamicHolder.username = (TextView) convertview.findViewById(R.id.username);
            dynamicHolder.title = (TextView) convertview.findViewById(R.id.title);
            dynamicHolder.texttime = (TextView) convertview.findViewById(R.id.texttime);
            dynamicHolder.textzan = (TextView) convertview.findViewById(R.id.textzan);
            dynamicHolder.texthuidu = (TextView) convertview.findViewById(R.id.texthuidu);
            dynamicHolder.avatar = (ImageView) convertview.findViewById(R.id.avatar);
            dynamicHolder.imgzan = (ImageView) convertview.findViewById(R.id.imgzan);
            dynamicHolder.imghuifu = (ImageView) convertview.findViewById(R.id.imghuifu);
            dynamicHolder.dynamicpic1 = (LinearLayout) convertview.findViewById(R.id.dynamicpic1);
            dynamicHolder.dynamicpic2 = (LinearLayout) convertview.findViewById(R.id.dynamicpic2);
            dynamicHolder.pic1 = (ImageView) convertview.findViewById(R.id.pic1);
            dynamicHolder.pic2 = (ImageView) convertview.findViewById(R.id.pic2);
            dynamicHolder.pic3 = (ImageView) convertview.findViewById(R.id.pic3);
            dynamicHolder.pic4 = (ImageView) convertview.findViewById(R.id.pic4);
            dynamicHolder.pic5 = (ImageView) convertview.findViewById(R.id.pic5);
            dynamicHolder.pic6 = (ImageView) convertview.findViewById(R.id.pic6);
            dynamicHolder.delete = (ImageView) convertview.findViewById(R.id.delete);
            dynamicHolder.clubname = (TextView) convertview.findViewById(R.id.clubname);
            dynamicHolder.picsuper = (ImageView) convertview.findViewById(R.id.picsuper);
            convertview.setTag(dynamicHolder);
        } else {
            dynamicHolder = (dynamicViewHolder) convertview.getTag();
        }
        dynamicHolder.dynamicpic1 = (LinearLayout) convertview.findViewById(R.id.dynamicpic1);
        // Once laid out, each image row's height is set on every bind to a third of its current width, after
        // taking off 20 px. For example, a width of 620 gives (620 - 20) / 3 = 200.
        if (dynamicHolder.dynamicpic1.getWidth() > 0) {
            lptop = dynamicHolder.dynamicpic1.getLayoutParams();
            lptop.height = (dynamicHolder.dynamicpic1.getWidth() - 20) / 3;
            dynamicHolder.dynamicpic1.setLayoutParams(lptop);
        }
        dynamicHolder.dynamicpic2 = (LinearLayout) convertview.findViewById(R.id.dynamicpic2);
        if (dynamicHolder.dynamicpic2.getWidth() > 0) {
            lptop2 = dynamicHolder.dynamicpic2.getLayoutParams();
            lptop2.height = (dynamicHolder.dynamicpic2.getWidth() - 20) / 3;
            dynamicHolder.dynamicpic2.setLayoutParams(lptop2);
        }
        dynamicHolder.username.setText(dynamicinfo.getSendername());
        dynamicHolder.title.setText(dynamicinfo.getContent());
        // Shows only the first 14 characters of the created text. A value shorter than 14
        // characters throws StringIndexOutOfBoundsException.
        dynamicHolder.texttime.setText(dynamicinfo.getCreated().substring(0, 14));
        dynamicHolder.textzan.setText(dynamicinfo.getGoods_count());
        dynamicHolder.texthuidu.setText(dynamicinfo.getComment_count());
        if (flag) {
            // The delete button shows only when the entry's sender equals the logged-in user's id.
            // A null sender would throw here.
            if (dynamicinfo.getSender().equals(Applications.getInstance().getId())) {
                dynamicHolder.delete.setVisibility(View.VISIBLE);
            } else {
                dynamicHolder.delete.setVisibility(View.GONE);
            }
            dynamicHolder.clubname.setText("@" + dynamicinfo.getOrg_name());
        } else {
            dynamicHolder.clubname.setVisibility(View.GONE);
            dynamicHolder.delete.setVisibility(View.GONE);
        }

        // Confirmation dialog: "确定" starts the delete, and "取消" only dismisses the dialog.
        dynamicHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("您确认要删除此条动态吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the list position along with the post id, so that on
                                // success the activity is told which row to remove.
                                DeletePost(dynamicinfo.getId(), position);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // A null avatar, an empty string or the literal text "null" all count as no avatar. A
        // value containing "http" is used as given; any other value is prefixed with Port.getImg,
        // so "a.jpg" becomes Port.getImg + "a.jpg". Passing null in the last branch makes the
        // loader apply its empty-URI handling instead of leaving a recycled row's old avatar.
        if (dynamic.get(position).getSenderavatar() != null && !"".equals(dynamic.get(position).getSenderavatar()) && !"null".equals(dynamic.get(position).getSenderavatar())) {
            if (dynamic.get(position).getSenderavatar().contains("http")) {
                imageLoader.displayImage(dynamic.get(position).getSenderavatar(), dynamicHolder.avatar, options);
            } else {
                imageLoader.displayImage(Port.getImg + dynamic.get(position).getSenderavatar(), dynamicHolder.avatar, options);
            }
        } else {
            imageLoader.displayImage(null, dynamicHolder.avatar, options);
        }
        // Opens the sender's profile screen with the sender id as "uid" and an empty "my" extra.
        dynamicHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MyFriendSchoolMateInfoActivity.class);
                intent.putExtra("uid", dynamicinfo.getSender());
                intent.putExtra("my", "");
                context.startActivity(intent);
            }
        });

        // The comma is appended before the split, and Java's split drops trailing empty strings.
        // So "a,b" gives ["a","b"] with length 2, while an empty pic gives "," and an array of
        // length 0. A null pic becomes the text "null," and counts as one image.
        final String[] ImageArray = (dynamicinfo.getPic() + ",").split(",");
        // No images: the single large picture and both rows are hidden.
        if (ImageArray.length == 0) {
            dynamicHolder.picsuper.setVisibility(View.GONE);
            dynamicHolder.dynamicpic1.setVisibility(View.GONE);
            dynamicHolder.dynamicpic2.setVisibility(View.GONE);
        } else if (ImageArray.length == 1) {
            dynamicHolder.picsuper.setVisibility(View.VISIBLE);
            dynamicHolder.dynamicpic1.setVisibility(View.GONE);
            dynamicHolder.dynamicpic2.setVisibility(View.GONE);
            dynamicHolder.pic1.setVisibility(View.GONE);
            dynamicHolder.pic2.setVisibility(View.INVISIBLE);
            dynamicHolder.pic3.setVisibility(View.INVISIBLE);
            dynamicHolder.pic4.setVisibility(View.INVISIBLE);
            dynamicHolder.pic5.setVisibility(View.INVISIBLE);
            dynamicHolder.pic6.setVisibility(View.INVISIBLE);
            fb.display(dynamicHolder.picsuper, GetPicTools.getmiddlePic(ImageArray[0]));
        } else if (ImageArray.length == 2) {
            dynamicHolder.picsuper.setVisibility(View.GONE);
            dynamicHolder.dynamicpic1.setVisibility(View.VISIBLE);
            dynamicHolder.dynamicpic2.setVisibility(View.GONE);
            dynamicHolder.pic1.setVisibility(View.VISIBLE);
            dynamicHolder.pic2.setVisibility(View.VISIBLE);
            dynamicHolder
                    .pic3.setVisibility(View.INVISIBLE);
            dynamicHolder.pic4.setVisibility(View.INVISIBLE);
            dynamicHolder.pic5.setVisibility(View.INVISIBLE);
            dynamicHolder.pic6.setVisibility(View.INVISIBLE);
            fb.display(dynamicHolder.pic1, GetPicTools.getsmallPic(ImageArray[0]));
            fb.display(dynamicHolder.pic2, GetPicTools.getsmallPic(ImageArray[1]));
        } else if (ImageArray.length == 3) {
            dynamicHolder.picsuper.setVisibility(View.GONE);
            dynamicHolder.dynamicpic1.setVisibility(View.VISIBLE);
            dynamicHolder.dynamicpic2.setVisibility(View.GONE);
            dynamicHolder.pic1.setVisibility(View.VISIBLE);
            dynamicHolder.pic2.setVisibility(View.VISIBLE);
            dynamicHolder.pic3.setVisibility(View.VISIBLE);
            dynamicHolder.pic4.setVisibility(View.INVISIBLE);
            dynamicHolder.pic5.setVisibility(View.INVISIBLE);
            dynamicHolder.pic6.setVisibility(View.INVISIBLE);
            fb.display(dynamicHolder.pic1, GetPicTools.getsmallPic(ImageArray[0]));
            fb.display(dynamicHolder.pic2, GetPicTools.getsmallPic(ImageArray[1]));
            fb.display(dynamicHolder.pic3, GetPicTools.getsmallPic(ImageArray[2]));
        } else if (ImageArray.length == 4) {
            dynamicHolder.picsuper.setVisibility(View.GONE);
            dynamicHolder.dynamicpic1.setVisibility(View.VISIBLE);
            dynamicHolder.dynamicpic2.setVisibility(View.VISIBLE);
            dynamicHolder.pic1.setVisibility(View.VISIBLE);
            dynamicHolder.pic2.setVisibility(View.VISIBLE);
            dynamicHolder.pic3.setVisibility(View.INVISIBLE);
            dynamicHolder.pic4.setVisibility(View.VISIBLE);
            dynamicHolder.pic5.setVisibility(View.VISIBLE);
            dynamicHolder.pic6.setVisibility(View.INVISIBLE);
            fb.display(dynamicHolder.pic1, GetPicTools.getsmallPic(ImageArray[0]));
            fb.display(dynamicHolder.pic2, GetPicTools.getsmallPic(ImageArray[1]));
            fb.display(dynamicHolder.pic4, GetPicTools.getsmallPic(ImageArray[2]));
            fb.display(dynamicHolder.pic5, GetPicTools.getsmallPic(ImageArray[3]));
        } else if (ImageArray.length == 5) {
            dynamicHolder.picsuper.setVisibility(View.GONE);
            dynamicHolder.dynamicpic1.setVisibility(View.VISIBLE);
            dynamicHolder.dynamicpic2.setVisibility(View.VISIBLE);
            dynamicHolder.pic1.setVisibility(View.VISIBLE);
            dynamicHolder.pic2.setVisibility(View.VISIBLE);
            dynamicHolder.pic3.setVisibility(View.VISIBLE);
            dynamicHolder.pic4.setVisibility(View.VISIBLE);
            dynamicHolder.pic5.setVisibility(View.VISIBLE);
            dynamicHolder.pic6.setVisibility(View.INVISIBLE);
            fb.display(dynamicHolder.pic1, GetPicTools.getsmallPic(ImageArray[0]));
            fb.display(dynamicHolder.pic2, GetPicTools.getsmallPic(ImageArray[1]));
            fb.display(dynamicHolder.pic3, GetPicTools.getsmallPic(ImageArray[2]));
            fb.display(dynamicHolder.pic4, GetPicTools.getsmallPic(ImageArray[3]));
            fb.display(dynamicHolder.pic5, GetPicTools.getsmallPic(ImageArray[4]));
        } else if (ImageArray.length >= 6) {
            dynamicHolder.picsuper.setVisibility(View.GONE);
            dynamicHolder.dynamicpic1.setVisibility(View.VISIBLE);
            dynamicHolder.dynamicpic2.setVisibility(View.VISIBLE);
            dynamicHolder.pic1.setVisibility(View.VISIBLE);
            dynamicHolder.pic2.setVisibility(View.VISIBLE);
            dynamicHolder.pic3.setVisibility(View.VISIBLE);
            dynamicHolder.pic4.setVisibility(View.VISIBLE);
            dynamicHolder.pic5.setVisibility(View.VISIBLE);
            dynamicHolder.pic6.setVisibility(View.VISIBLE);

            fb.display(dynamicHolder.pic1, Port.getImg + ImageArray[0]);
            fb.display(dynamicHolder.pic2, Port.getImg + ImageArray[1]);
            fb.display(dynamicHolder.pic3, Port.getImg + ImageArray[2]);
            fb.display(dynamicHolder.pic4, Port.getImg + ImageArray[3]);
            fb.display(dynamicHolder.pic5, Port.getImg + ImageArray[4]);
            fb.display(dynamicHolder.pic6, Port.getImg + ImageArray[5]);
        }
        // In the four-image grid, pic4 and pic5 hold images 2 and 3, so they open the detail
        // screen at those indices instead of 3 and 4.
        if (ImageArray.length == 4) {
            dynamicHolder.pic4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageDetailsActivity.class);
                    String[] images = (dynamicinfo.getPic() + ",").split(",");
                    Log.e("dynamicinfo.getPic()", dynamicinfo.getPic());
                    Log.e("images", "" + images.length);
                    Bundle b = new Bundle();
                    b.putStringArray("images", images);
                    b.putInt("position", 2);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });
            dynamicHolder.pic5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageDetailsActivity.class);
                    String[] images = (dynamicinfo.getPic() + ",").split(",");
                    Log.e("dynamicinfo.getPic()", dynamicinfo.getPic());
                    Log.e("images", "" + images.length);
                    Bundle b = new Bundle();
                    b.putStringArray("images", images);
                    b.putInt("position", 3);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });

        } else {
            // In every other layout, pic4 and pic5 hold images 3 and 4. Each opens only if the
            // list has that many entries, so a tap on a blank cell does nothing.
            dynamicHolder.pic4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageDetailsActivity.class);
                    String[] images = (dynamicinfo.getPic() + ",").split(",");
                    if (images.length >= 4) {
                        Bundle b = new Bundle();
                        b.putStringArray("images", images);
                        b.putInt("position", 3);
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                }
            });
            dynamicHolder.pic5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageDetailsActivity.class);
                    String[] images = (dynamicinfo.getPic() + ",").split(",");
                    if (images.length >= 5) {
                        Bundle b = new Bundle();
                        b.putStringArray("images", images);
                        b.putInt("position", 4);
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                }
            });

        }

        // Starts the detail screen at index 0 with the whole image list. The list is split again
        // from the entry at tap time in the same way as above.
        dynamicHolder.pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    Intent intent = new Intent(context, ImageDetailsActivity.class);
                    String[] images = (dynamicinfo.getPic() + ",").split(",");
                    if (images.length >= 1) {
                        Bundle b = new Bundle();
                        b.putStringArray("images", images);
                        b.putInt("position", 0);
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                }
            }

        });
        // The single large picture also opens index 0. The length check only fails for an empty
        // pic, and then this view is hidden.
        dynamicHolder.picsuper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    Intent intent = new Intent(context, ImageDetailsActivity.class);
                    String[] images = (dynamicinfo.getPic() + ",").split(",");
                    if (images.length >= 1) {
                        Bundle b = new Bundle();
                        b.putStringArray("images", images);
                        b.putInt("position", 0);
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                }
            }

        });
        dynamicHolder.pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageDetailsActivity.class);
                String[] images = (dynamicinfo.getPic() + ",").split(",");
                if (images.length >= 2) {
                    Bundle b = new Bundle();
                    b.putStringArray("images", images);
                    b.putInt("position", 1);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            }
        });
        dynamicHolder.pic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageDetailsActivity.class);
                String[] images = (dynamicinfo.getPic() + ",").split(",");
                // Length 4 is excluded because pic3 is blank in the 2x2 layout, so a tap there
                // must not open image 2.
                if (images.length >= 3 && images.length != 4) {
                    Bundle b = new Bundle();
                    b.putStringArray("images", images);
                    b.putInt("position", 2);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            }
        });

        // Only six or more images make this cell open, starting at index 5.
        dynamicHolder.pic6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageDetailsActivity.class);
                String[] images = (dynamicinfo.getPic() + ",").split(",");
                if (images.length >= 6) {
                    Bundle b = new Bundle();
                    b.putStringArray("images", images);
                    b.putInt("position", 5);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            }
        });
        return convertview;
    }

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups. getView
     * still looks up both image rows again on every bind.
     */
    public static class dynamicViewHolder {
        public TextView username;
        public TextView title;
        public TextView texttime;
        public TextView textzan;
        public TextView texthuidu;
        public ImageView imgzan;
        public ImageView imghuifu;
        public ImageView avatar;

        public LinearLayout dynamicpic1;
        public LinearLayout dynamicpic2;
        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView pic4;
        public ImageView pic5;
        public ImageView pic6;
        public ImageView delete;
        public TextView clubname;
        public ImageView picsuper;
    }

    /**
     * The Handler is created on the calling thread, which is the dialog's click thread, and is
     * assigned before the worker starts. This way run() never finds DeleteHandler null, and the
     * result is handled on that thread. A reply code of "0" makes the activity remove the row at
     * position, any other code shows a failure toast, and a missing code is ignored.
     */
    public void DeletePost(final String news_id, final int position) {
        DeleteHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // A null code means the request returned nothing, since run() then resets
                    // returnmsg to two nulls. In that case no message is shown.
                    if (returnmsg[0] != null) {
                        if (returnmsg[0].equals("0")) {
                            context.deletereturn(position);
                        } else {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Applications.getInstance().getToken());
                params.put("news_id", news_id);
                // POSTs the session token and news_id to Port.delnews on the worker thread,
                // keeping network I/O off the calling thread.
                String result = HTTPTools.DatebyparamsPost(params, Port.delnews);
                Log.e("params", "news_id=" + news_id);
                if (result != null) {
                    returnmsg = JsonTools.getMSG(result);
                } else {
                    // Resetting the slot here stops a code left over from an earlier request from
                    // being read as this request's reply.
                    returnmsg = new String[2];
                }
                // Message 1 is the only value the handler acts on. It is sent whether or not the
                // request got a reply.
                DeleteHandler.sendEmptyMessage(1);

            }
        }).start();

    }

    /**
     * Uses the same handler-then-thread order as DeletePost, but posts to Port.newsGoods. On code
     * "0" it asks the activity to reload its data through initData rather than changing this list;
     * on any other code it shows a failure toast.
     */
    public void DiggPost(final String news_id) {
        DiggHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (returnmsg[0] != null) {
                        if (returnmsg[0].equals("0")) {
                            context.initData();
                        } else {
                            Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Applications.getInstance().getToken());
                params.put("news_id", news_id);
                String result = HTTPTools.DatebyparamsPost(params, Port.newsGoods);
                Log.e("params", "news_id=" + news_id);
                // Unlike DeletePost, a null result leaves returnmsg as it was, so the handler then
                // acts on whatever code the previous request stored.
                if (result != null) {
                    returnmsg = JsonTools.getMSG(result);
                }
                DiggHandler.sendEmptyMessage(1);

            }
        }).start();


    }
}
