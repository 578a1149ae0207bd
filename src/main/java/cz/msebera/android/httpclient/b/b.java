/*
 * Holds two fixed limits, a maximum line length and a maximum header count, made through the
 * nested builder a. d() or copy() returns a builder, its setters a(int) and b(int) return the
 * builder for chaining, and a() builds the instance. Both limits start at -1 in the builder, so
 * the shared a_4 has -1 for each.
 */
package cz.msebera.android.httpclient.b;

/**
 * 报文的限制：最大行长度和最大头部数。
 */
public class b implements Cloneable {

    public static final b a_4 = new a().a();  //默认

    private final int b;  //最大行长度
    private final int c;  //最大头部数


    b(final int maxLineLength, final int maxHeaderCount) {
        this.b = maxLineLength;
        this.c = maxHeaderCount;
    }


    /**
     * Returns a builder preloaded with both limits of config, so a caller can change one limit and
     * build a new instance. config must not be null.
     */
    public static a copy(final b config) {
        cz.msebera.android.httpclient.util.Args.notNull(config, "Message constraints");
        return new a()
            .b(config.b())  //设置最大头部数
            .a(config.a());  //设置行最大长度
    }


    public static a d() {
        return new a();
    }

    public int a() {
        return b;
    }


    public int b() {
        return c;
    }


    protected b c() throws CloneNotSupportedException {
        return (b) super.clone();
    }


    @Override
    protected Object clone() throws CloneNotSupportedException {
        return c();
    }


    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("[").append("maxLineLength=").append(b)
               .append(", ").append("maxHeaderCount=").append(c)
               .append("]");
        return builder.toString();
    }

    public static class a {

        private int a;  //最大行长度
        private int b;  //最大头部数

        a() {
            this.a = -1;
            this.b = -1;
        }


        public a a(final int maxLineLength) {
            this.a = maxLineLength;
            return this;
        }


        /**
         * Builds an instance from the current values; any limit that was never set stays at -1.
         */
        public b a() {
            return new b(
                    this.a,
                    this.b);
        }

        public a b(final int maxHeaderCount) {
            this.b = maxHeaderCount;
            return this;
        }

    }

}
