/* Stand-in for DanmakuFlameMaster's DanmakuContext (display settings of a DanmakuView); the app only holds it. */
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
}
