/*
 * Describes the scope a credential applies to by host, port, realm and scheme, where null or port
 * -1 means any value. The constructors normalise their input so that comparisons ignore case and
 * negative ports. a(f) scores how closely two scopes match, while equals and hashCode require all
 * four fields to be identical. The constant d leaves every field open.
 */
package cz.msebera.android.httpclient.auth;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.annotation.Immutable;

import java.util.Locale;

/**
 * 认证凭据的<i>范围</i>：主机、端口、认证域（realm）和认证方案（scheme）。
 * <br>
 * 两个实例可以使用 {@link f#a(f)} 方法进行比较。
 * 为 null（端口为 -1）的字段可与任何值匹配；两边都不为空但不相等的字段视为不匹配。
 */
@Immutable
public class f {

    /**
     * 表示“任何主机”的常量
     */
    public static final String a = null;

    /**
     * 表示“任何域”的常量
     */
    public static final String b = null;

    /**
     * 表示“任何身份验证方案”的常量
     */
    public static final String c = null;

    /**
     * 匹配任何host, port, realm, and scheme的默认范围
     */
    public static final f d = new f(a, -1, b, c);

    private final String g;  //主机
    private final int h;  //端口
    private final String f;  //认证域
    private final String e_3;  //认证方案

    /**
     * 创建一个新的证书作用域
     * @param httpHost 发起认证的主机
     * @param realm    认证域，可以为 {@link f#b}
     * @param schemeName 认证方案名称，可以为 {@link f#c}
     */
    public f(final HttpHost httpHost, final String realm, final String schemeName) {
        this(httpHost.getHostName(), httpHost.getPort(), realm, schemeName);
    }

    /**
     * 创建一个仅由主机和端口指定的证书范围，域和方案为任意值
     *
     * @param host 认证主机，{@link f#a} 表示任何主机
     * @param port 认证端口，-1 表示任何端口
     */
    public f(final String host, final int port) {
        this(host, port, b, c);
    }

    /**
     * 由主机，端口，域和方案创建一个新的认证凭据范围
     *
     * @param host 认证host. {@code null} 表示任何主机
     * @param port 认证端口. 负数表示任何端口
     * @param realm 认证域. {@code null} 表示任何域
     * @param scheme 身份验证方案. {@code null} 表示任何方案
     */
    public f(final String host, final int port, final String realm, final String scheme) {
        super();
        // Host is lowercased and scheme uppercased with the English locale, so HOST1 and host1
        // compare equal. Every negative port becomes -1.
        this.g = host == null ? a : host.toLowerCase(Locale.ENGLISH);
        this.h = port < 0 ? -1 : port;
        this.f = realm == null ? b : realm;
        this.e_3 = scheme == null ? c : scheme.toUpperCase(Locale.ENGLISH);
    }

    /**
     * 测试此实例是否与给定的证书范围相匹配。
     *
     * @param that 要比较的另一个证书范围
     * @return 不匹配时为负数；匹配时为非负数，匹配的字段越多值越大
     */
    public int a(final f that) {
        // Each equal field adds its weight: scheme 1, realm 2, port 4 and host 8. A differing
        // field is allowed only when one side is the wildcard; otherwise -1 is returned at once.
        int factor = 0;
        if (cz.msebera.android.httpclient.util.LangUtils.equals(this.e_3, that.e_3)) {
            factor += 1;
        } else {
            // The wildcard constants are null, so these reference checks test whether either side
            // is null.
            if (this.e_3 != c && that.e_3 != c) {
                return -1;
            }
        }
        if (cz.msebera.android.httpclient.util.LangUtils.equals(this.f, that.f)) {  //域相同的时候
            factor += 2;
        } else {  //域不同的时候
            if (this.f != b && that.f != b) {
                return -1;
            }
        }
        if (this.h == that.h) {
            factor += 4;
        } else {   //端口不相等，而且都不是 -1 的时候
            if (this.h != -1 && that.h != -1) {
                return -1;
            }
        }
        if (cz.msebera.android.httpclient.util.LangUtils.equals(this.g, that.g)) {
            factor += 8;
        } else {
            if (this.g != a && that.g != a) {
                return -1;
            }
        }
        // Example: host1:80, any realm, scheme BASIC against host1:80, realm r, scheme BASIC gives
        // 1 + 4 + 8 = 13, because the realm differs but one side is null. Two fully open scopes
        // score 15.
        return factor;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof f)) {
            // For any other type this falls back to Object.equals, which gives false here because
            // o is not this.
            return super.equals(o);
        }
        final f that = (f) o;
        return cz.msebera.android.httpclient.util.LangUtils.equals(this.g, that.g)
                && this.h == that.h  //判断端口是否相等
                && cz.msebera.android.httpclient.util.LangUtils.equals(this.f, that.f)
                && cz.msebera.android.httpclient.util.LangUtils.equals(this.e_3, that.e_3);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal scopes get equal hashes.
        int hash = 17;
        hash = cz.msebera.android.httpclient.util.LangUtils.hashCode(hash, g);
        hash = cz.msebera.android.httpclient.util.LangUtils.hashCode(hash, h);
        hash = cz.msebera.android.httpclient.util.LangUtils.hashCode(hash, f);
        hash = cz.msebera.android.httpclient.util.LangUtils.hashCode(hash, e_3);
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        // Builds text such as BASIC 'r'@host1:80. A null realm prints as <any realm>, and the port
        // is printed only when a host is set and the port is not -1.
        if (this.e_3 != null) {
            buffer.append(this.e_3.toUpperCase(Locale.ENGLISH));
            buffer.append(' ');
        }
        if (this.f != null) {
            buffer.append('\'');
            buffer.append(this.f);
            buffer.append('\'');
        } else {
            buffer.append("<any realm>");
        }
        if (this.g != null) {
            buffer.append('@');
            buffer.append(this.g);
            if (this.h >= 0) {
                buffer.append(':');
                buffer.append(this.h);
            }
        }
        return buffer.toString();
    }
}
