package com.dalmetro.mlenum;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The foundation's constant and AID types that TL1 parsing relies on. */
class FoundationTypesTest {

    @Test
    void boolYN() {
        assertSame(BoolYN.YES, BoolYN.valueOf(true));
        assertSame(BoolYN.NO, BoolYN.valueOf("N"));
        assertTrue(BoolYN.valueOf("Y").booleanValue());
        assertFalse(BoolYN.NO.booleanValue());
        assertSame(CraftRate.BitPS_57600, CraftRate.valueOf("57600"));
    }

    @Test
    void aidParsing() {
        CAid a = CAid.valueOf("ETH-1-2");
        assertSame(AIDPrefix.ETH, a.getPrefix());
        assertArrayEquals(new int[] {1, 2}, a.getIndexes());
        assertEquals("ETH-1-2", a.toString());
        assertEquals(a, CEthAid.valueOf("ETH-1-2"));
        assertTrue(CEthAid.valueOf("HSL-3").isPrefixHSL());
        assertFalse(CEthAid.valueOf("COLAN-1").isPrefixHSL());
        assertSame(AIDPrefix.NONE, CAid.valueOf("NONE").getPrefix());
        assertEquals(0, CAid.valueOf("NONE").getIndexes().length);
        assertNull(CAid.valueOf(""));
    }
}
