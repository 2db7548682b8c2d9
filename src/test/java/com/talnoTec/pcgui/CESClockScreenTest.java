/*
 * Tests the CES clock and CES DS1 screens and the site and source rules of CESClockModel. start
 * runs one StandIn per model name, each serving the sample data with its HSL records replaced by
 * HSLS and its MODEL swapped, then opens the main window and waits until each NE is logged in and
 * has built its screen models. Rule tests change records with TL1 ED commands through set, which
 * sends every edit to all NEs and then refreshes the HSL, DS1 and external clock entities the
 * rules read, before the models are asked directly.
 */
package com.talnoTec.pcgui;

import static com.dalmetro.pcgui.UiTestSupport.allText;
import static com.dalmetro.pcgui.UiTestSupport.onEdt;
import static com.dalmetro.pcgui.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.StandIn;
import com.dalmetro.pcgui.UiTestSupport;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.config.CESClockModel;
import com.talnoTec.pcgui.model.config.CESDsx1Model;
import com.talnoTec.pcgui.view.ConfigView;
import com.talnoTec.pcgui.view.config.CESClockView;
import com.talnoTec.pcgui.view.config.CESDsx1View;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The CES clock and CES DS1 screens, and the clock model's rules, against NE stand-ins. */
class CESClockScreenTest {
    /** Three HSL ports; the tests set their site and state. */
    private static final String HSLS = "HSL HSL-1 ENABLED=Y,SITE=STU-R\nHSL HSL-2 ENABLED=Y,SITE=STU-C\n"
            + "HSL HSL-3 ENABLED=N,SITE=STU-C\n";
    @TempDir
    Path dir;
    private UiTestSupport ui;
    /**
     * Filled by start in the order of the model names, so index 0 is the first name given.
     */
    private final List<VersionNetworkElement> nes = new ArrayList<>();

    @AfterEach
    void tearDown() {
        // Closes the support object only when start got far enough to create it.
        if (ui != null) ui.close();
    }

    @Test
    void clockAndDs1ScreensShowTheNesValues() throws Exception {
        start("ML652VT");
        VersionNetworkElement ne = nes.get(0);
        String clock = allText(open(ne, CESClockModel.class, CESClockView.class));
        // Each entry is "label|value"; the bar becomes a newline and a newline is appended, so the
        // screen text must show the label directly followed by exactly that value.
        for (String row : ("Primary source:|DS1-1-1;Primary reference type:|LOOP;Primary source OK:|Yes;"
                + "Primary FDN:|12;Primary SSM quality in:|ST2;Primary SSM quality in filter:|Yes;"
                + "Secondary source:|EXTCLK-1;Secondary reference type:|INTERNAL;Secondary source OK:|No;"
                + "Secondary FDN:|-7;Secondary SSM quality in:|ST3;Secondary SSM quality in filter:|No;Selected source:|PRIMARY;Status:|LOCKED;"
                + "Clock locked:|Yes;Switch reason:|AUTO;Switch date:|2024-12-15 04:10:00;Time:|3600;"
                + "Source quality:|GOOD;PLL tracking bandwidth:|NARROW;SSM quality out:|PRS;"
                + "Acquisition frequency:|100;APS threshold frequency jump:|50;APS threshold frequency offset:|20;"
                + "DS1 type:|T1;Jitter buffer size:|8;Payload size (frames):|4;Payload size (bytes):|192;"
                + "SSM:|Yes;Standard:|ANSI").split(";")) {
            assertTrue(clock.contains(row.replace('|', '\n') + "\n"), row + " in\n" + clock);
        }
        String title = onEdt(() -> ui.getFrame().getConfigScreenPanel().getTitleText());
        // The title has to name the NE and its CO site.
        assertTrue(title.contains("NE-744") && title.contains("CO"), title);

        String ds1 = allText(open(ne, CESDsx1Model.class, CESDsx1View.class));
        // The DS1 screen lists each port followed by its state: DS1-1-1 enabled, DS1-1-2 disabled.
        assertTrue(ds1.contains("DS1-1-1\nEnabled\nDS1-1-2\nDisabled\n"), ds1);
    }

    @Test
    void siteRulesFollowTheHslsSitesAndStates() throws Exception {
        start("ML652VT", "ML658");
        CESClockModel pwe = model(0), noPwe = model(1);
        // Starting from HSLS: HSL-1 is STU-R, HSL-2 and HSL-3 are STU-C, HSL-3 disabled; the
        // expected list follows the order of rules.
        assertEquals(List.of(true, true, true, false), rules(pwe), "site, first RT, 2..n CO, all CO");
        assertTrue(noPwe.isSiteCo(), "an STU-C HSL makes the site CO");

        set("HSL-1 SITE=STU-R", "HSL-2 SITE=", "HSL-3 SITE=STU-R,ENABLED=Y");
        // Now no HSL is STU-C and HSL-2 has no site; only isFirstHsl_R holds, and the ML658 NE is
        // not CO either.
        assertEquals(List.of(false, true, false, false), rules(pwe), "one HSL without site of three");
        assertFalse(noPwe.isSiteCo(), "all enabled, none STU-C");
        set("HSL-2 ENABLED=N");
        // Disabling HSL-2 changes only the ML658 answer back to CO.
        assertTrue(noPwe.isSiteCo(), "without PWE a disabled HSL makes the site CO");

        set("HSL-1 SITE=", "HSL-3 SITE=", "HSL-2 ENABLED=Y");
        // All three HSLs are now enabled and have no site: isSiteCo holds while the other three
        // rules fail.
        assertEquals(List.of(true, false, false, false), rules(pwe), "with PWE no site at all is CO");

        set("HSL-1 SITE=STU-C", "HSL-2 SITE=STU-C", "HSL-3 SITE=STU-C");
        // All STU-C: every rule except isFirstHsl_R holds.
        assertEquals(List.of(true, false, true, true), rules(pwe), "all CO");
        set("HSL-1 ENABLED=N", "HSL-2 ENABLED=N", "HSL-3 ENABLED=N");
        // With none enabled isSiteCo still holds but both CO-count rules fail, so all CO needs at
        // least one enabled HSL.
        assertEquals(List.of(true, false, false, false), rules(pwe), "no enabled HSL is not all CO");
    }

    @Test
    void availableSourcesAreEnabledDs1PortsOrExternalClocks() throws Exception {
        // ML744-O leaves the sample's MODEL unchanged, and that NE gets no CES screens.
        start("ML652VT", "ML744-O");
        CESClockModel m = model(0);
        assertTrue(m.hasAvailableSources(), "DS1-1-1 is enabled");
        set("DS1-1-1 ENABLED=N", "EXTCLK-1 ENABLED=Y");
        assertTrue(m.hasAvailableSources(), "the external clock is enabled");
        set("EXTCLK-1 ENABLED=N");
        assertFalse(m.hasAvailableSources(), "nothing is enabled");

        VersionNetworkElement noCes = nes.get(1);
        assertNull(noCes.getModel(CESClockModel.class), "no CES screen without CES");
        assertNull(noCes.getModel(CESDsx1Model.class));
        // A model built by hand for an NE without CES still answers, and reports no sources.
        assertFalse(new CESClockModel(noCes.getMetaLightNE(), noCes).hasAvailableSources());
    }

    // ---- helpers

    /** Starts one stand-in per model (the sample NE with the HSLs above) and the main window. */
    private void start(String... models) throws Exception {
        ui = new UiTestSupport(dir);
        // \R also removes each HSL line's line break, so HSLS becomes the complete set of HSLs.
        String sample = Files.readString(StandIn.ML744).replaceAll("(?m)^HSL .*\\R", "") + HSLS;
        for (String model : models) {
            // Each model gets its own file named after it; only the MODEL field differs between
            // the files.
            Path file = Files.writeString(dir.resolve(model + ".txt"), sample.replace("MODEL=ML744-O", "MODEL=" + model));
            ui.addNe(ui.standIn(file).getPort(), "admin", "admin");
        }
        ui.start();
        for (int i = 0; i < models.length; i++) {
            VersionNetworkElement ne = (VersionNetworkElement) ui.getNe(i);
            ui.awaitStatus(ne, NEConnectionStatus.LOGGED_IN);
            // Login alone is not enough: the screen models appear after it, so the list is polled
            // until it has entries.
            waitUntil("the screens of " + models[i], () -> !ne.getModels().isEmpty());
            nes.add(ne);
        }
    }

    private CESClockModel model(int i) {
        return nes.get(i).getModel(CESClockModel.class);
    }

    /** Selects the NE's screen and returns its view once it shows the model's data. */
    private ConfigView open(VersionNetworkElement ne, Class<? extends ConfigScreenModel> model,
            Class<? extends ConfigView> view) throws Exception {
        // Selecting in the tree switches the config panel; the view and then its values arrive
        // later, hence the two waits.
        assertTrue(ui.getFrame().getLinksTreePanel().selectModel(ne, model));
        waitUntil("the view", () -> view.isInstance(ui.getFrame().getConfigScreenPanel().getCurrentConfigView()));
        ConfigView v = ui.getFrame().getConfigScreenPanel().getCurrentConfigView();
        // DS1-1-1 appears on both the clock and the DS1 screen, so its presence shows that the
        // NE's values are in the view.
        waitUntil("the values", () -> allText(v).contains("DS1-1-1"));
        return v;
    }

    /**
     * Edits records of every NE (each edit "AID NAME=VALUE,...", the type being the AID's prefix)
     * and re-reads the NE's HSL, DS1 and external clock entities.
     */
    private void set(String... edits) {
        for (VersionNetworkElement ne : nes) {
            for (String edit : edits) {
                // For "HSL-3 SITE=STU-R,ENABLED=Y" the AID is HSL-3, the type HSL, and the command
                // ED-HSL::HSL-3:::SITE=STU-R,ENABLED=Y;.
                String aid = edit.substring(0, edit.indexOf(' '));
                ne.getInterface().executeCommand("ED-" + aid.substring(0, aid.indexOf('-')) + "::" + aid + ":::"
                        + edit.substring(edit.indexOf(' ') + 1) + ";");
            }
            MetaLightNE m = ne.getMetaLightNE();
            // The edits went to the NE past the entities, so each is refreshed before the rules
            // read it; HSL indexes run from getFirstIndexOfHSL up to getHSLCount inclusive.
            for (int i = m.getFirstIndexOfHSL(); i <= m.getHSLCount(); i++) m.getIHSL(i).refresh();
            if (m.getIDSx1Port(1, 1) != null) m.getIDSx1Port(1, 1).refresh();
            // Only COMetaLightNE offers getExternalClock, and either optional entity may be
            // absent, hence the checks.
            if (m instanceof com.talnoTec.metalight.COMetaLightNE && ((com.talnoTec.metalight.COMetaLightNE) m).getExternalClock(1) != null)
                ((com.talnoTec.metalight.COMetaLightNE) m).getExternalClock(1).refresh();
        }
    }

    /** @return isSiteCo, isFirstHsl_R, isHsl2toAllCo and isAllHslCo */
    private static List<Boolean> rules(CESClockModel m) {
        // The order matches the expected lists in siteRulesFollowTheHslsSitesAndStates.
        return List.of(m.isSiteCo(), m.isFirstHsl_R(), m.isHsl2toAllCo(), m.isAllHslCo());
    }
}
