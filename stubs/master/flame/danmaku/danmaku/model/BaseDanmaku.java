/* Stand-in for DanmakuFlameMaster's BaseDanmaku (one comment on the danmaku view): only its fields. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public long time;
    public String text;
    public float textSize;
    public int textColor;
    public int borderColor;
    public int padding;
    public byte priority;
    public boolean isLive;
}
