/*
 * Draws a titled chart of eight gradient bars in four pairs, sized from the screen dimensions,
 * with a label under each pair and a padded number above each bar. Heights live in heightList, and
 * three things derived from it must stay in step: heightListStr (the numbers), pointList (one
 * gradient paint per bar) and the fixed last two bars set by setGrayData. init seeds eight random
 * bars and setRectHeight replaces them. Any new way of changing heights must rebuild labels and
 * paints before invalidating, because onDraw reads all three lists.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 自定义的 柱形状View
 */
public class AchartView extends View {
    /**
     * Screen-derived sizes are fixed once per instance. On a 1080-wide screen CHARTW is 972 and
     * CHARTW / 11 is 88, so ITEM_WIDTH is 83, OFF_DISTANCE is 103 and OFFSET_LEFT is 54.
     */
    private int CHARTH = ScreenUtils.getScreenH() / 4;//柱形高度，填充屏幕高度的1/4
    private final int CHARTW = ScreenUtils.getScreenW() * 9 / 10;//柱形宽度，填充屏幕宽度的9/10
    private final int OFFSET_LEFT = ScreenUtils.getScreenW() / 20;//左侧开始的距离
    private int OFFSET_TOP = ScreenUtils.getScreenH() / 10;//创建画布时也上侧的距离
    private int TEXT_OFFSET = 20;//柱顶部文字的开始的坐标
    private int OFF_DISTANCE = CHARTW / 11 + 15;//每一组柱子的间隔
    private int ITEM_WIDTH = CHARTW / 11 - 5;//单个柱子宽度，每一组两根
    private Bitmap titleBit;
    private static final int DesTextSize = 15;//柱底部文字大小
    private static final int ProgressTextSize = 12;//柱顶部文字大小
    private Paint mPaint;

    private static String ONE_EMPTY_STR = " ";
    private static String TWO_EMPTY_STR = "  ";
    private static String THREE_EMPTY_STR = "   ";
    private List<Integer> heightList = new ArrayList<>();//记录每一个柱形高度比例list
    private List<Paint> pointList = new ArrayList<>();//记录每一个柱形画笔

    /**
     * 柱底部文字内容
     */
    private String[] desArray = {"   投票   ", "   辩论   ", " 照片墙 ", "线上活动"};

    /**
     * A height h draws h * CHARTH / mMax pixels tall, so a value equal to mMax fills CHARTH and
     * larger values rise above OFFSET_TOP.
     */
    private int mMax = CHARTH;//高度比例的最大值
    private List<String> heightListStr = new ArrayList<>();//柱顶部文字内容


    public AchartView(Context context) {
        super(context);
        init();
    }

    public AchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AchartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void drawAchart(Canvas canvas) {
        int startleft = OFFSET_LEFT;//外部左侧H的距离
        // Bars go two to a group: the OFF_DISTANCE gap is added before bars 3, 5 and 7, and every
        // bar advances by ITEM_WIDTH. With the widths above, bar 1 spans 54–137, bar 2 spans
        // 137–220 and bar 3 starts at 323.
        for (int i = 1; i <= heightList.size(); i++) {
            if (i % 2 == 1 && i != 1)
                startleft += OFF_DISTANCE;
            // With CHARTH 480 and mMax 100, a value of 50 gives a 240-pixel bar whose bottom sits
            // at CHARTH + OFFSET_TOP.
            int realHeight = (int) heightList.get(i - 1) * CHARTH / mMax;
            Rect rectF = new Rect(startleft, (CHARTH - realHeight) + OFFSET_TOP, startleft + ITEM_WIDTH, CHARTH + OFFSET_TOP);
            canvas.drawRect(rectF, pointList.get(i - 1));
            startleft += ITEM_WIDTH;
        }
    }

    private void drawDesText(Canvas canvas) {
        int offstart = OFFSET_LEFT;
        // Follows the same pair layout as drawAchart, one label per pair, so desArray needs one
        // entry per two bars. Each label's baseline is 50 pixels under the bar bottoms.
        for (int j = 0; j < desArray.length; j++) {
            if (j != 0)
                offstart += OFF_DISTANCE;
            Path path = new Path();
            path.moveTo(offstart, CHARTH + OFFSET_TOP + 50);
            path.lineTo(offstart + ITEM_WIDTH * 2, CHARTH + OFFSET_TOP + 50);//宽度倒是无所谓，只不过不要正好等于他的长度即可
            mPaint.setTextSize(AndroidUtils.dpToPx(DesTextSize));
            canvas.drawTextOnPath(desArray[j], path, 0F, 0F, mPaint);
            offstart += ITEM_WIDTH + ITEM_WIDTH;
        }
    }

    private void drawProgressText(Canvas canvas) {
        int start = OFFSET_LEFT;
        // Each bar's number sits on a baseline TEXT_OFFSET pixels above the bar top, and the bar
        // is then painted again with drawAchart's rectangle. Bars 1–6 show their number, bar 7 a
        // fixed text and bar 8 nothing.
        for (int i = 1; i <= heightList.size(); i++) {
            if (i % 2 == 1 && i != 1)
                start = start + OFF_DISTANCE;
            int realHeight = (int) heightList.get(i - 1) * CHARTH / mMax;
            int realTop = CHARTH - TEXT_OFFSET - realHeight + OFFSET_TOP;
            Path path = new Path();
            path.moveTo(start, realTop);
            path.lineTo(start + ITEM_WIDTH * 2, realTop);//宽度倒是无所谓，只不过不要正好等于他的长度即可
            mPaint.setTextSize(AndroidUtils.dpToPx(ProgressTextSize));
            if (i <= 6) {
                canvas.drawTextOnPath(heightListStr.get(i - 1), path, 0F, 0F, mPaint);
            } else if (i == 7) {
                canvas.drawTextOnPath("暂未开放", path, 0F, 0F, mPaint);
            }
            Rect rectF = new Rect(start, (CHARTH - realHeight) + OFFSET_TOP, start + ITEM_WIDTH, CHARTH + OFFSET_TOP);
            canvas.drawRect(rectF, pointList.get(i - 1));
            start = start + ITEM_WIDTH;
        }
    }


    private void init() {
        // Heights must exist before fillForthLength runs. initData builds the paints after
        // setGrayData has fixed the last two heights.
        titleBit = BitmapFactory.decodeResource(getResources(), R.drawable.liebiao_title);
        initData();
        fillForthLength();
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private void initData() {
        //第一次初始化的时候，补足8个随机高度的柱子
        if (heightList.size() < 8) {
            for (int i = heightList.size(); i < 8; i++) {
                // Each seeded bar gets CHARTH / 2 plus 0–99, so on a 1920-high screen the seeded
                // values fall between 240 and 339.
                int realheifgt = CHARTH / 2 + new Random().nextInt(100);
                heightList.add(realheifgt);
            }
        }
        setGrayData();//重置为了最后两个柱初始化的黑灰配色默认值
        initPaints();
    }

    private void initPaints() {
        // Each gradient runs from its bar's current top to the bottom. It must be rebuilt whenever
        // heights or mMax change, or the color band no longer spans the bar.
        pointList.clear();
        for (int i = 0; i < heightList.size(); i++) {
            int realHeight = (int) heightList.get(i) * CHARTH / mMax;
            int start = 0;
            int end = 0;
            if (i % 2 == 1) {//单双数不同的配色
                start = getResources().getColor(R.color.chart_yello);
                end = getResources().getColor(R.color.chart_orange);
            } else {
                start = getResources().getColor(R.color.chart_purple);
                end = getResources().getColor(R.color.chart_blue);
            }
            if (i == 7) {//最后一个柱子永远是黑灰配色
                start = getResources().getColor(R.color.chart_black);
                end = getResources().getColor(R.color.chart_gray);
            }
            if (i == 6) {//倒数第二个永远同上
                start = getResources().getColor(R.color.chart_gray);
                end = getResources().getColor(R.color.chart_black);
            }
            LinearGradient linearGradient = new LinearGradient(0, CHARTH - realHeight + OFFSET_TOP, 0, CHARTH + OFFSET_TOP,//从柱顶到柱底渐变
                    new int[]{start, end},
                    null, Shader.TileMode.MIRROR);//坐标对其他地方参考TileMode来填充
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(linearGradient);
            pointList.add(paint);
        }
    }

    private void setGrayData() {
        // Applies only with at least eight bars. Bars 7 and 8 are forced to mMax, so they always
        // draw full height and any values given for them are replaced.
        if (heightList.size() >= 8) {//最后两个柱子永远是黑灰配色的一个渐变颜色
            heightList.set(6, mMax);
            heightList.set(7, mMax);
        }
    }

    //更新值的时候，填充为定长的字符串
    protected void fillForthLength() {
        heightListStr.clear();
        for (int i = 0; i < heightList.size(); i++) {
            Integer val = heightList.get(i);
            String string;
            // Pads by digit count so the labels line up. 7 becomes three spaces, "7" and a space,
            // 42 becomes "  42 " and 123 becomes " 123". Longer values are left as they are, and a
            // minus sign counts toward the length.
            switch (String.valueOf(val).length()) {
                case 1:
                    string = THREE_EMPTY_STR + val + ONE_EMPTY_STR;
                    break;
                case 2:
                    string = TWO_EMPTY_STR + val + ONE_EMPTY_STR;
                    break;
                case 3:
                    string = ONE_EMPTY_STR + val;
                    break;
                default:
                    string = String.valueOf(val);
                    break;
            }
            heightListStr.add(string);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(titleBit, OFFSET_LEFT, OFFSET_LEFT / 2, null);
        drawAchart(canvas);
        mPaint.setAntiAlias(true);
        drawDesText(canvas);
        drawProgressText(canvas);
        super.onDraw(canvas);
    }


    /**
     * The caller's elements are copied into heightList. A max of 0 keeps the previous mMax, which
     * also keeps the scaling from dividing by zero. setGrayData runs before the labels and paints
     * are rebuilt so bars 7 and 8 show mMax.
     */
    public void setRectHeight(List<Integer> list, int max) {
        heightList.clear();
        heightList.addAll(list);
        if (max != 0) {
            mMax = max;
        }
        setGrayData();
        fillForthLength();
        initPaints();
        invalidate();
    }
}
