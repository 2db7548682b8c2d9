/*
 * Checks ProductSupport's isSupported answers and its model predicates against chosen models,
 * feature strings, SDU card types and TL1 versions, and checks NEModel's lookup by name and its
 * family tests. ps fixes the two numeric constructor arguments at 8.4 and 0, so only the model,
 * features, card and TL1 version change from case to case.
 */
package com.talnoTec.version;

import static org.junit.jupiter.api.Assertions.*;

import com.dalmetro.mlenum.NEModel;
import com.dalmetro.mlenum.StringEnumeration;
import com.dalmetro.version.SupportItem;
import com.talnoTec.mlenum.CardType;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: the feature-gating rules of ProductSupport and NEModel's families. */
class ProductSupportTest {

    private static ProductSupport ps(NEModel m, String features, CardType card, String tl1) {
        return new ProductSupport(m, 8.4, 0, features, card, tl1);
    }

    @Test
    void tl1VersionBoundary() {
        // 8.35 is the lowest TL1 version accepted; the next two lines show that TACACS follows the
        // same boundary.
        assertTrue(ps(NEModel.ML1300, null, null, "8.35").isTl1VerSupport_8_3_5andUp());
        assertFalse(ps(NEModel.ML1300, null, null, "8.34").isTl1VerSupport_8_3_5andUp());
        assertTrue(ps(NEModel.ML1300, null, null, "8.35").isSupported(SupportItem.TACACS));
        assertFalse(ps(NEModel.ML1300, null, null, "8.34").isSupported(SupportItem.TACACS));
        // A null TL1 version counts as too old.
        assertFalse(ps(NEModel.ML1300, null, null, null).isSupported(SupportItem.TACACS));
        assertTrue(ps(NEModel.ML684D, null, null, "8.41").isTl1VerSupport_8_4_1andUp());
        // "8.4" counts as below "8.41".
        assertFalse(ps(NEModel.ML684D, null, null, "8.4").isTl1VerSupport_8_4_1andUp());
    }

    @Test
    void comRunsOnIntoPmStats() {
        // Every NEModel is tried with TL1 8.41. COM must be supported exactly when PM_STATS is,
        // and e.toString() names the model that fails.
        for (StringEnumeration e : StringEnumeration.getValues(NEModel.class)) {
            ProductSupport p = ps((NEModel) e, null, null, "8.41");
            assertEquals(p.isSupported(SupportItem.PM_STATS), p.isSupported(SupportItem.COM), e.toString());
        }
        assertTrue(ps(NEModel.ML684D, null, null, null).isSupported(SupportItem.COM));
        assertFalse(ps(NEModel.ML1500, null, null, null).isSupported(SupportItem.COM));
        ProductSupport p = ps(NEModel.ML1500, null, null, null);
        // ML1500 offers COM only as a future feature; PM_STATS is not even future-supported there.
        assertTrue(p.isFutureSupported(SupportItem.COM));
        assertFalse(p.isFutureSupported(SupportItem.PM_STATS));
    }

    @Test
    void sduCardRules() {
        // With no card given, the single-SDU item still counts as supported.
        assertTrue(ps(NEModel.ML1300, null, null, null).isSupported(SupportItem.SDU_CARD_SINGLE));
        assertTrue(ps(NEModel.ML1300, null, CardType.SDU_340, null).isSupported(SupportItem.SDU_CARD_SINGLE));
        assertFalse(ps(NEModel.ML1300, null, CardType.SDU_440, null).isSupported(SupportItem.SDU_CARD_SINGLE));
        assertTrue(ps(NEModel.ML230, null, CardType.SDU_440, null).isSupported(SupportItem.SDU_CARD_SINGLE));
        assertTrue(ps(NEModel.ML1300, null, CardType.SDU_318G, null).isSupported(SupportItem.ETH_GIGA_PORTS));
        assertFalse(ps(NEModel.ML1300, null, CardType.SDU_318, null).isSupported(SupportItem.ETH_GIGA_PORTS));
        // CardType.valueOf takes the hyphenated form of the name.
        ProductSupport g455 = ps(NEModel.ML1300, null, CardType.valueOf("SDU-455G"), null);
        assertTrue(g455.isSDU450G() && g455.isSDU4xx() && !g455.isSDU3xx());
    }

    @Test
    void rdssLeavesOutThe698And688() {
        assertTrue(ps(NEModel.ML684D, null, null, "7.0").isSupported(SupportItem.RDSS));
        assertFalse(ps(NEModel.ML698, null, null, "7.0").isSupported(SupportItem.RDSS));
        assertFalse(ps(NEModel.ML688, null, null, "7.0").isSupported(SupportItem.RDSS));
    }

    @Test
    void featureStringRule() {
        assertTrue(ps(NEModel.ML1300, "PPPOE,SSH", null, null).isSupported(SupportItem.SSH));
        assertFalse(ps(NEModel.ML1300, "PPPOE", null, null).isSupported(SupportItem.SSH));
        assertFalse(ps(NEModel.ML1300, null, null, null).isSupported(SupportItem.SSH));
        // ML1500 is refused SSH even when its feature string lists it, so the model check outranks
        // the feature string.
        assertFalse(ps(NEModel.ML1500, "SSH", null, null).isSupported(SupportItem.SSH));
    }

    @Test
    void sshPackageFollowsTheJarUnderUserDir(@TempDir Path dir) throws Exception {
        String old = System.getProperty("user.dir");
        try {
            // user.dir is a JVM-wide property; the finally block puts back the old value so later
            // tests see the usual directory.
            System.setProperty("user.dir", dir.toString());
            ProductSupport p = ps(NEModel.ML1300, null, null, null);
            assertFalse(p.isSupported(SupportItem.SSH_PACKAGE));
            Path jar = Files.createDirectories(dir.resolve("lib")).resolve("mindTerm.jar");
            Files.createFile(jar);
            // The same ProductSupport answers differently after the jar is created, and again
            // after it is deleted, so the file is checked on every call, not once at construction.
            assertTrue(p.isSupported(SupportItem.SSH_PACKAGE));
            Files.delete(jar);
            assertFalse(p.isSupported(SupportItem.SSH_PACKAGE));
        } finally {
            System.setProperty("user.dir", old);
        }
    }

    @Test
    void neModelFamiliesAndValueOf() {
        assertSame(NEModel.ML684DLP_M, NEModel.valueOf("ML684DLP-M"));
        // An unknown name gives null, whereas Enum.valueOf would throw.
        assertNull(NEModel.valueOf("NO-SUCH-MODEL"));
        assertTrue(NEModel.isModel800(NEModel.GL8916L_R));
        assertFalse(NEModel.isModel800(NEModel.ML6916EN));
        assertTrue(NEModel.isModel744(NEModel.ML744B_R));
        assertFalse(NEModel.isModel742(NEModel.ML744B_R));
        assertTrue(NEModel.isModelICPE(NEModel.ML680DLP_M));
        assertTrue(NEModel.isModel65x(NEModel.ML654) && NEModel.isModel65x(NEModel.ML658S));
        assertFalse(NEModel.isModel65x(NEModel.ML652VT));
        ProductSupport p = ps(NEModel.ML684DLP_M, null, null, "8.41");
        assertTrue(p.isModel684DLP_M() && p.isModel68xDnew() && p.isML68xDxx_M() && !p.isModel680DLP_M());
        assertFalse(ps(NEModel.ML684DT, null, null, null).isModel68xDnew());
        assertTrue(ps(NEModel.ML684DT, null, null, null).isModel6xxDT());
    }
}
