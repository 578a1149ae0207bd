/* Stand-in for DanmakuFlameMaster's comment parser base class (BaseDanmakuParser):
   reads the comment file's <d p="time,type,size,color,...">text</d> items into a list. */
package master.flame.danmaku.danmaku.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class BaseDanmakuParser {
    private final List<BaseDanmaku> danmakus = new ArrayList<>();

    /**
     * Parses here and at once, while the library's base class leaves parsing to subclasses; of p
     * only time, size and colour are read, and the type in p[1] is skipped.
     */
    public BaseDanmakuParser load(InputStream stream) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "d".equals(parser.getName())) {
                    String[] p = parser.getAttributeValue(null, "p").split(",");
                    BaseDanmaku d = new BaseDanmaku();
                    d.time = (long) (Float.parseFloat(p[0]) * 1000);
                    d.textSize = Float.parseFloat(p[2]);
                    d.textColor = (int) (0xFF000000L | Long.parseLong(p[3]));
                    d.text = parser.nextText();
                    danmakus.add(d);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public List<BaseDanmaku> getDanmakus() {
        return danmakus;
    }
}
