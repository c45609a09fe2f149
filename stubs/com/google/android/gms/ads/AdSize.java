// Stand-in for the ad service's AdSize: only the banner, 50 dp high.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Only the height is kept; the library's BANNER is 320 by 50 dp and also reports its width.
     */
    public static final AdSize BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
