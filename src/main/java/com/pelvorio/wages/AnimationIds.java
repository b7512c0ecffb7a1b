/*
 * Integer resource ids for the two animation resources, cycle and shake_x.
 */
package com.pelvorio.wages;

public final class AnimationIds {

    public static final int cycle = 0x7f040000;
    public static final int shake_x = 0x7f040001;

}
