// Stands in for afinal's BitmapDisplayConfig (net.tsz.afinal.bitmap.core): display options; the one caller sets none.
package net.tsz.afinal.bitmap.core;

public class BitmapDisplayConfig {
}
