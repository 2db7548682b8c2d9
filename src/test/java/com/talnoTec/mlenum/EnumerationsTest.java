/*
 * Pins the TL1 text, display names, default values and valueOf lookups of several enumerations, so
 * a change that would alter what is sent to the NE or shown to the user fails here.
 */
package com.talnoTec.mlenum;

import static org.junit.jupiter.api.Assertions.*;

import com.dalmetro.mlenum.SNMPv3Encrypt;
import com.dalmetro.mlenum.StringEnumeration;
import com.dalmetro.mlenum.TacacsAuth;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Job 16: the first-commit enumerations' TL1 values, display names, valueOf and defaults. */
class EnumerationsTest {

    @Test
    void radiusTypesTacacsAuthAndSnmpEncrypt() {
        // getTl1value is the text on the wire and toString the display name; the TL1 text carries
        // a plus sign that a Java constant name cannot hold.
        assertEquals("TACACS+", RadiusType.TACACS.getTl1value());
        assertEquals("TACACS+ANDLOCAL", RadiusType.TACACSANDLOCAL.getTl1value());
        assertEquals("TACACS+ and local", RadiusType.TACACSANDLOCAL.toString());
        assertEquals(RadiusType.LOCAL, RadiusType.getDefaultValue());
        // The RadiusType of the other package is a separate type with RADIUS items, yet it has the
        // same LOCAL default.
        assertEquals("RADIUSANDLOCAL", com.dalmetro.mlenum.RadiusType.RADIUSANDLOCAL.getTl1value());
        assertEquals("RADIUS and local", com.dalmetro.mlenum.RadiusType.RADIUSANDLOCAL.toString());
        assertEquals(com.dalmetro.mlenum.RadiusType.LOCAL, com.dalmetro.mlenum.RadiusType.getDefaultValue());
        assertEquals(TacacsAuth.CHAP, TacacsAuth.getDefaultValue());
        assertEquals("PAP", TacacsAuth.PAP.getTl1value());
        assertEquals("AES128", SNMPv3Encrypt.AES128.getTl1value());
        assertEquals("AES-128", SNMPv3Encrypt.AES128.toString());
    }

    @Test
    void extControlType() {
        assertSame(ExtControlType.Y, ExtControlType.valueOf("Y"));
        assertSame(ExtControlType.HSLUP, ExtControlType.valueOf("HSLUP"));
        // Unlike Enum.valueOf, this valueOf returns null for unknown text instead of throwing.
        assertNull(ExtControlType.valueOf("X"));
        assertEquals("External controls", ExtControlType.Y.getDesc());
        assertEquals("N", ExtControlType.N.toString());
        // getValues yields exactly these three items, in this order.
        assertEquals(List.of(ExtControlType.HSLUP, ExtControlType.N, ExtControlType.Y),
                StringEnumeration.getValues(ExtControlType.class));
    }

    @Test
    void poeModeFullAndFull90StayTwoItems() {
        assertSame(PoEMode.Mode_B, PoEMode.getDefaultValue());
        // valueOf maps TL1 text to items: FULL yields Mode_Full, even though Mode_Full_90 also
        // prints as FULL.
        assertSame(PoEMode.Mode_Full, PoEMode.valueOf("FULL"));
        assertSame(PoEMode.Mode_None, PoEMode.valueOf("NONE"));
        assertEquals("FULL", PoEMode.Mode_Full_90.toString());
        assertNotEquals(PoEMode.Mode_Full, PoEMode.Mode_Full_90);
        assertTrue(PoEMode.Mode_Full_90.getDesc().contains("90W"));
        assertTrue(PoEMode.Mode_Full.getDesc().contains("60W"));
        // The copy lets the test remove an item; removing Mode_Full_90 leaves Mode_Full, so the
        // two items with equal text stay separate entries.
        List<StringEnumeration> items = new ArrayList<>(StringEnumeration.getValues(PoEMode.class));
        assertEquals(5, items.size());
        items.remove(PoEMode.Mode_Full_90);
        assertTrue(items.contains(PoEMode.Mode_Full));
        assertEquals(4, items.size());
    }
}
