/*
 * Checks the main menu, its Settings, Help and About dialogs, and Exit by pressing keys, stepping
 * frames and drawing through GameDriver. GameDriver's @Before leaves the menu shown with the
 * MIDlet's own loop stopped. Private menu state such as dialogType, transitionState and
 * scrollOffset is read by reflection, and saved records are read through Storage. The exit test
 * restarts the MIDlet on file storage to see that cash saved on Exit brings back a game in
 * progress.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.InputStream;

import org.junit.Test;

/** The main menu, Settings, Help, About and Exit, through the running MIDlet. */
public class MenuTest extends GameDriver {

    /**
     * With no game in progress, the selection jumps from 0 to 2, past Resume Game at index 1, in
     * both directions. UP from 0 wraps round to the last item, 5.
     */
    @Test
    public void startOpensTheMainMenuWhichSkipsResumeWithoutAGame() throws Exception {
        assertSame(menu, craps.current);
        assertFalse(table.inProgress);
        draw();

        press(DOWN);
        assertEquals(2, menu.mainSelection);
        press(UP);
        assertEquals(0, menu.mainSelection);
        press(UP);
        assertEquals(5, menu.mainSelection);
    }

    /**
     * DOWN then FIRE opens Settings, the item after New Game once Resume is skipped. The saved
     * craps_set record is read as ints: the first is skipped, and the second and third are
     * expected to be 1 and 3 after the two changes.
     */
    @Test
    public void settingsAreChangedSavedAndApplied() throws Exception {
        press(DOWN);
        press(FIRE);
        draw();
        press(DOWN);
        press(RIGHT);                       // Bet Info: Off
        press(DOWN);
        press(LEFT_SOFT);                   // Starting Cash: $1,000 -> $5,000
        draw();
        press(RIGHT_SOFT);                  // Back saves and applies

        assertFalse(Assets.showHints);
        assertEquals(5000, Assets.startCash);
        assertTrue(Storage.hasRecord("craps_set"));
        DataInputStream saved = new DataInputStream(new java.io.ByteArrayInputStream(Storage.readRecord("craps_set")));
        saved.readInt();
        assertEquals(1, saved.readInt());
        assertEquals(3, saved.readInt());

        // Points the selection back at New Game before newGame presses FIRE on it.
        menu.mainSelection = 0;
        newGame();
        assertEquals("5000.00", cash());
        assertEquals(500, state().tableMaximum);    // the table maximum is a tenth of it
        draw();

        // Putting other values into Assets and reloading shows that loadSettings takes them from
        // the saved record, not from what Assets held.
        Assets.startCash = 1000;
        Assets.showHints = true;
        menu.loadSettings();
        assertEquals(5000, Assets.startCash);
        assertFalse(Assets.showHints);
    }

    /**
     * The help text is wrapped at 190 pixels with a newline added. wrapText keeps the empty line
     * after a final '\n', so the expected count includes one blank line at the end.
     */
    @Test
    public void aHelpTopicOpensItsTextWhichScrolls() throws Exception {
        press(DOWN);
        press(DOWN);
        press(FIRE);                        // Help
        press(DOWN);
        press(FIRE);                        // Basic Bets
        step(5);
        draw();

        String[] lines = (String[]) get(menu, "helpLines");
        assertEquals("Pass Line (pays 1:1)", lines[0]);
        assertEquals(Assets.textFont.wrapText(text("/help/help1.txt") + "\n", 190).length, lines.length);

        // The key is held down while three frames are stepped, and the scroll is expected to reach
        // an offset of 3.
        menu.keyPressed(DOWN);
        step(3);
        menu.keyReleased(DOWN);
        assertEquals(3, integer(menu, "scrollOffset"));
        draw();

        // A transitionState of 0 after Back and five frames means the text has closed.
        press(RIGHT_SOFT);
        step(5);
        assertEquals(0, integer(menu, "transitionState"));
    }

    /**
     * Topic i is read from /help/help{i}.txt. The topic label is the failure message, and each
     * text must exceed 100 characters.
     */
    @Test
    public void everyHelpTopicHasText() throws Exception {
        for (int i = 0; i < Labels.helpTopics.length; i++) {
            assertTrue(Labels.helpTopics[i], text("/help/help" + i + ".txt").length() > 100);
        }
    }

    /**
     * Three DOWNs reach index 4 because index 1 is skipped. While the dialog is open,
     * transitionState is 1, against 0 once Back has closed it.
     */
    @Test
    public void aboutOpensAndCloses() throws Exception {
        for (int i = 0; i < 3; i++) {
            press(DOWN);
        }
        assertEquals(4, menu.mainSelection);
        press(FIRE);
        step(5);
        assertEquals(0, integer(menu, "dialogType"));
        assertEquals(1, integer(menu, "transitionState"));
        draw();

        press(RIGHT_SOFT);
        step(5);
        assertEquals(0, integer(menu, "transitionState"));
    }

    /**
     * From New Game at start-up, RIGHT_SOFT quits at once. Craps.exit only calls saveCash when a
     * game is in progress, so no cash record exists.
     */
    @Test
    public void exitQuitsAtOnceWithoutAGame() throws Exception {
        press(RIGHT_SOFT);
        assertFalse(craps.running);
        assertFalse(Storage.hasRecord("gamecash_maj"));
    }

    @Test
    public void exitAsksFirstThenSavesTheGameForTheNextStart() throws Exception {
        stop();
        deleteSavedData();
        startCraps("file");

        newGame();
        aim(0);
        press(FIRE);                        // $10 on Pass: it can still be taken back
        step(5);                            // leave before the cash counter gets there
        selectTableMenu(Labels.gameMenuLabels[6]);
        assertSame(menu, craps.current);

        // With a game in progress, Exit from the main menu opens dialogType 3 instead of quitting.
        // No closes it and nothing is saved.
        press(RIGHT_SOFT);
        step(5);
        assertEquals(3, integer(menu, "dialogType"));
        draw();
        press(RIGHT_SOFT);                  // No
        step(5);
        assertEquals(0, integer(menu, "transitionState"));
        assertFalse(Storage.hasRecord("gamecash_maj"));

        // RIGHT_SOFT opens the question again, and Yes quits.
        press(RIGHT_SOFT);
        press(LEFT_SOFT);                   // Yes
        assertFalse(craps.running);
        // The saved cash is 1000 although $10 is on Pass, so the bet that can still be taken back
        // is counted as the player's.
        assertEquals(1000, Storage.decodeInt(Storage.readRecord("gamecash_maj")));

        // The second start finds the saved cash and marks the game in progress, so DOWN now stops
        // on Resume at index 1.
        startCraps("file");
        assertTrue(table.inProgress);
        assertEquals("1000.00", cash());
        press(DOWN);
        assertEquals(1, menu.mainSelection);
        press(FIRE);
        assertSame(table, craps.current);
        // Clears the file store again so it does not carry into later runs.
        stop();
        deleteSavedData();
    }

    /**
     * Each byte read becomes one char, so only single-byte text comes through as written.
     */
    static String text(String resource) throws Exception {
        InputStream in = MenuTest.class.getResourceAsStream(resource);
        StringBuffer text = new StringBuffer();
        for (int c = in.read(); c != -1; c = in.read()) {
            text.append((char) c);
        }
        return text.toString();
    }
}
