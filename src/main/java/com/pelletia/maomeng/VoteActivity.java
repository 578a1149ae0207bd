/*
 * Shows one activity's vote. The act_id extra from the starting Intent is posted to Port.vote, and
 * the reply fills a VoteMsg with counts, percentages, budget items, deadline and rule text.
 * setData then puts these on screen along with a countdown to the deadline. Tapping agree or
 * disagree posts the choice to Port.govote and, on success, updates the stored VoteMsg and the
 * labels locally instead of reloading. The is_has_voted, vote_status and vote_result fields are
 * filled by the first reply and read later, so the click handling and setData depend on that reply
 * having arrived.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.bean.VoteMsg;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteActivity extends BaseActivity implements View.OnClickListener {

    private VoteMsg voteMsg;

    private TextView momey;
    private RelativeLayout agree,disagree;
    private TextView result,time;
    private ImageView vs;
    private TextView rule;
    private LinearLayout go_back;
    private TextView agree_num,disagree_num,vote_num;
    /**
     * Holds "1" after voting and "0" when the server reports the user may vote; it is null until
     * the first reply arrives.
     */
    private String is_has_voted;
    private String actId,vote_status,vote_result;

    private CountDownTimer countDownTimer;
    /**
     * Both values are in seconds since the epoch: endTime is parsed from the reply, and now comes
     * from the device clock divided by 1000.
     */
    private Long endTime,now;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        initView();
        // initView must run first because the network reply writes into the views it looks up.
        initData();
        setHeaderGone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so the timer no longer writes to this activity's views after it is
        // destroyed; the timer is null when the deadline had already passed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    private void initData(){
        actId = getIntent().getStringExtra("act_id");
        getVoteMsg(actId);
    }

    private void initView(){
        time= (TextView) findViewById(R.id.time);
        result= (TextView) findViewById(R.id.result);
        momey= (TextView) findViewById(R.id.money);
        agree= (RelativeLayout) findViewById(R.id.agree);
        disagree= (RelativeLayout) findViewById(R.id.disagree);
        vs= (ImageView) findViewById(R.id.vs);
        rule= (TextView) findViewById(R.id.rule);

        agree_num= (TextView) findViewById(R.id.agree_num);
        disagree_num= (TextView) findViewById(R.id.disagree_num);
        vote_num= (TextView)findViewById(R.id.vote_num);
        go_back= (LinearLayout) findViewById(R.id.go_back);
        go_back.setOnClickListener(this);

        agree.setOnClickListener(this);
        disagree.setOnClickListener(this);
    }

    private void setData(VoteMsg voteMsg){
        // The percentages arrive already rounded to whole numbers, giving text such as "67% vs
        // 33%".
        String resultStr = voteMsg.getAgreePecent()+"% vs " + voteMsg.getDisagreePecent()+"%";

        agree_num.setText(voteMsg.getAgree());
        disagree_num.setText(voteMsg.getDisagree());
        endTime = Long.parseLong(voteMsg.getEndTime());
        now = System.currentTimeMillis()/1000;


        // A deadline still ahead starts a countdown for the remaining seconds, ticking once a
        // second; a deadline in the past only shows the ended label.
        if(endTime-now>=0){
            Long alltime = endTime-now;
            countDownTimer = new CountDownTimer(alltime*1000, 1000) {
                @Override
                public void onTick(long l) {
                    Date date = new Date(l);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH小时mm分钟ss秒");
                    String str = sdf.format(date);
                    String s = l/1000+"";
                    // Splits the remaining milliseconds by hand, so hours are not capped at 24;
                    // e.g. 3725000 ms gives 1 hour, (3725000 - 3600000) / 60000 = 2 minutes and
                    // (3725000 - 3720000) / 1000 = 5 seconds.
                    long hour = l/3600000;
                    long min = (l-hour*3600000)/(1000*60);
                    long second = (l-(hour*3600000+min*60000))/1000;
                    time.setText("距离投票截止剩 : " + hour+"小时"+min+"分钟"+second+"秒");
                }

                @Override
                public void onFinish() {
                    time.setText("投票已结束");
                }
            };
            countDownTimer.start();
        } else {
            time.setText("投票已结束");
        }

        result.setText(resultStr);
        momey.setText("所需经费 : " + voteMsg.getAllUse());
        rule.setText(voteMsg.getRule());

        // vote_status must be assigned before this call. Status "2" greys both buttons and
        // replaces the time text, and vote_result "1" or "0" picks which side the vs image shows;
        // other statuses leave the buttons as they are.
        if(vote_status.equals("2")){
            time.setText("投票结束");
            agree.setBackgroundResource(R.drawable.agree_grey);
            disagree.setBackgroundResource(R.drawable.fan_grey);

            if("1".equals(vote_result)){
                vs.setBackgroundResource(R.drawable.vs_agree);
            } else if("0".equals(vote_result)){
                vs.setBackgroundResource(R.drawable.vs_disagree);
            }
        }
        vote_num.setText("可投票人数 : " + voteMsg.getVote_num());
    }

    private void getVoteMsg(String actId){
        AjaxParams params = new AjaxParams();
        params.put("act_id",actId);
        params.put("token", Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.vote,params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("msg");

                    // Any other code leaves every field unset, and nothing on screen changes.
                    if("0".equals(code)){
                        is_has_voted = jsonObject.getString("is_has_voted");

                        JSONArray alluse = jsonObject.getJSONArray("alluse");
                        String alluseStr = "";

                        // Budget items are joined as count then name, each followed by a space;
                        // e.g. one item with goodsNum 2 and goodsName X gives "2X ".
                        for(int i=0;i<alluse.length();i++){
                            JSONObject jsonObject1 = alluse.getJSONObject(i);
                            String goodsName = jsonObject1.getString("goodsName");
                            String goodsNum = jsonObject1.getString("goodsNum");
                            alluseStr += goodsNum +goodsName+ " ";
                        }

                        String vote_begin_time = jsonObject.getString("vote_begin_time");
                        String vote_end_time = jsonObject.getString("vote_end_time");
                        vote_status = jsonObject.getString("vote_status");
                        vote_result = jsonObject.getString("vote_result");
                        String owner_opinion = jsonObject.getString("owner_opinion");
                        String ok_vote = jsonObject.getString("ok_vote");
                        String ok_vote_num = jsonObject.getString("ok_vote_num");
                        String no_vote = jsonObject.getString("no_vote");
                        String no_vote_num = jsonObject.getString("no_vote_num");
                        JSONObject recommend = jsonObject.getJSONObject("recommend");

                        JSONArray array = recommend.getJSONArray("content");
                        String time = recommend.getString("time");

                        String vote_num = jsonObject.getString("vote_num");


                        String ruleStr = "";
                        // ok_vote and no_vote are fractions; e.g. "0.667" becomes 66.7, floatToInt
                        // rounds it to 67, and the result is stored back as text.
                        float ok_voteInt = Float.parseFloat(ok_vote)*100;
                        float no_voteInt = Float.parseFloat(no_vote)*100;

                        int showOk = floatToInt(ok_voteInt);
                        int showNo = floatToInt(no_voteInt);

                        ok_vote = showOk+"";
                        no_vote = showNo+"";

                        // Rule lines are joined with <br/> so Html.fromHtml keeps the breaks. Only
                        // the first <time> marker is replaced, by the recommend time wrapped in a
                        // bold coloured font tag.
                        for(int i=0;i<array.length();i++){
                            ruleStr += array.getString(i)+"<br/>";
                        }
                        String text ="<font color=#f5a110><b>" + time +"</b></font>";
                        String s = "<time>";
                        Pattern p = Pattern.compile(s);
                        Matcher m = p.matcher(ruleStr);
                        Spanned showRule=Html.fromHtml(m.replaceFirst(text));

                        voteMsg = new VoteMsg(alluseStr,ok_vote_num,no_vote_num,showRule,vote_end_time,vote_begin_time,owner_opinion,ok_vote,no_vote,vote_num);
                        setData(voteMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The choice is "1" for agree and "0" for disagree. The reply's msg is shown as a toast
     * whatever its code, but only code 0 marks the user as voted and bumps the matching count.
     */
    private void vote(String act_id,final String choice){
        AjaxParams params = new AjaxParams();
        params.put("act_id",act_id);
        params.put("type",choice);
        params.put("token",Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.govote, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    JSONObject json = new JSONObject(o.toString());
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    Toast.makeText(VoteActivity.this,msg,Toast.LENGTH_SHORT).show();

                    if("0".equals(code)){
                        is_has_voted = "1";
                        int agreeNum = Integer.parseInt(voteMsg.getAgree());
                        int disagreeNum = Integer.parseInt(voteMsg.getDisagree());

                        if("1".equals(choice)){
                            agreeNum++;
                            voteMsg.setAgree(agreeNum+"");
                            agree_num.setText(agreeNum+"");
                        } else if("0".equals(choice)){
                            disagreeNum++;
                            voteMsg.setDisagree(disagreeNum+"");
                            disagree_num.setText(disagreeNum+"");
                        }

                        // Percentages are recomputed from the local counts; e.g. 2 agree and 1
                        // disagree plus an agree vote gives 3 / 4 = 0.75, shown as 75% vs 25%.
                        float agreePecent  = (float)(agreeNum) / (float)(agreeNum + disagreeNum);
                        float disagreePecent = 1 - agreePecent;

                        int shoeAgree = floatToInt(agreePecent*100);
                        int showDisagree = floatToInt(disagreePecent*100);

                        voteMsg.setAgreePecent(shoeAgree+"");
                        voteMsg.setDisagreePecent(showDisagree+"");

                        result.setText(shoeAgree + "% vs " + showDisagree + "%");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.agree:
                // Voting is allowed only when the first reply said "0"; before that reply
                // is_has_voted is null and the error toast is shown.
                if("1".equals(is_has_voted)){
                    Toast.makeText(VoteActivity.this,"您已经投票过了",Toast.LENGTH_SHORT).show();
                } else if("0".equals(is_has_voted)) {
                    vote(actId,"1");
                } else {
                    Toast.makeText(VoteActivity.this,"投票异常",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.disagree:
                if("1".equals(is_has_voted)){
                    Toast.makeText(VoteActivity.this,"您已经投票过了",Toast.LENGTH_SHORT).show();
                } else if("0".equals(is_has_voted)){
                    vote(actId,"0");
                } else {
                    Toast.makeText(VoteActivity.this,"投票异常",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Rounds half away from zero: positive values gain 0.5 and negative values lose 0.5 before
     * truncation. For example, 66.5 gives (665 + 5) / 10 = 67, 66.4 gives 66.9, which truncates to
     * 66, and -2.5 gives -3.
     */
    int floatToInt(float f){
        int i = 0;

        if(f>0){
            i=(int)((f*10+5)/10);
        } else if(f<0){
            i=(int)((f*10-5)/10);
        } else{
            i=0;
        }

        return i;
    }
}
