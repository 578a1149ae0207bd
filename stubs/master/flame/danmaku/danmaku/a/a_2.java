/* Stand-in for DanmakuFlameMaster's comment parser base class (obfuscated name danmaku.a.a_2, as the app names it); the app only holds it. */
package master.flame.danmaku.danmaku.a;

public abstract class a_2 {
}
