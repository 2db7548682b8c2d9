package com.dalmetro.version;

/**
 * What one NE supports, decided from its model, versions, SDU card and features.
 */
public interface IProductSupport {
    /** Whether the hardware bandwidth is unlimited. */
    boolean isHWBandwidthUnlimited();
    /** Model family tests. */
    boolean isModel684D();
    /** @see #isModel684D() */
    boolean isModel684DT();
    /** @see #isModel684D() */
    boolean isModel6xxD();
    /** @see #isModel684D() */
    boolean isModel6xxDT();
    /** @see #isModel684D() */
    boolean isModel68xDnew();
    /** @see #isModel684D() */
    boolean isModel748();
    /** @see #isModel684D() */
    boolean isModel744();
    /** @see #isModel684D() */
    boolean isModel742();
    /** @see #isModel684D() */
    boolean isModel800();
    /** @see #isModel684D() */
    boolean isModel684DLP_M();
    /** @see #isModel684D() */
    boolean isModel680DL_M();
    /** @see #isModel684D() */
    boolean isModel680DLP_M();
    /** @see #isModel684D() */
    boolean isML68xDxx_M();
    /** TL1 version 8.3.6 or later. */
    boolean isTl1VerSupport_8_3_6andUp();
    /** TL1 version 8.4.1 or later. */
    boolean isTl1VerSupport_8_4_1andUp();
    /** Whether the NE has dual SDU support. */
    boolean isSupportedDualSDU();
}
