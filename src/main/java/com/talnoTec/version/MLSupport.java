/*
 * Turns yes or no answers from one ProductSupport into the integer levels 3 and 1 that the views
 * compare against. There are two kinds of question: a TL1 version threshold asked directly, and
 * feature flags asked through SupportItem values. A null ProductSupport makes every level
 * NOT_SUPPORTED.
 */
package com.talnoTec.version;

import com.dalmetro.version.SupportItem;

/**
 * The support levels that views and dialogs read for one NE: 3 where the NE supports the thing,
 * 1 where it does not. Each level comes from the NE's ProductSupport.
 */
public class MLSupport {
    /** The level of a supported thing. */
    public static final int SUPPORTED = 3;
    /** The level of an unsupported thing. */
    public static final int NOT_SUPPORTED = 1;

    /**
     * This may be null; every getter checks it first instead of failing.
     */
    private final ProductSupport productSupport;

    /**
     * @param productSupport the NE's product support
     */
    public MLSupport(ProductSupport productSupport) {
        this.productSupport = productSupport;
    }

    private static int level(boolean supported) {
        return supported ? SUPPORTED : NOT_SUPPORTED;
    }

    /**
     * The shared path for SupportItem flags: a null support object or a false answer both give 1.
     */
    private int item(SupportItem item) {
        return level(productSupport != null && productSupport.isSupported(item));
    }

    /** @return the level of TL1 8.3.5 and later (TACACS+ auth) */
    public int getVerSupport_8_3_5AndUpSupport() {
        // Version checks go to dedicated ProductSupport methods rather than to a SupportItem.
        return level(productSupport != null && productSupport.isTl1VerSupport_8_3_5andUp());
    }

    /** @return the level of TL1 8.3.6 and later (TACACS+ service type) */
    public int getVerSupport_8_3_6AndUpSupport() {
        return level(productSupport != null && productSupport.isTl1VerSupport_8_3_6andUp());
    }

    /** @return the level of SupportItem.MAINT_WARNING */
    public int getMaintenanceWarnningSupport() {
        return item(SupportItem.MAINT_WARNING);
    }

    /** @return the level of SupportItem.FORCE_POE */
    public int getForcePoESupport() {
        return item(SupportItem.FORCE_POE);
    }

    /** @return the level of SupportItem.CRAFT_HIGH_RATE */
    public int getCraftHighRateSupport() {
        return item(SupportItem.CRAFT_HIGH_RATE);
    }

    /** @return the level of SupportItem.SERIAL_SERVER_PORT */
    public int getSerialServerSupport() {
        return item(SupportItem.SERIAL_SERVER_PORT);
    }

    /** @return the level of SupportItem.USB_CRAFT */
    public int getUsbCraftSupport() {
        return item(SupportItem.USB_CRAFT);
    }
}
