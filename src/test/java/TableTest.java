/*
 * Plays the table through GameDriver. aim and press place bets, roll fixes the dice once they
 * start rolling and steps 800 frames, and closePanel shuts the log, tutorial or Bet Info. Cash is
 * read from targetCash, the amount the on-screen counter moves towards. Messages and panel text
 * come from private fields such as bubbleText, logText and infoLines. Assets.currentBet is set to
 * 10 before each test, so most amounts are $10.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** The table's jobs, through the running MIDlet: bets, rolls and the table's panels. */
public class TableTest extends GameDriver {

    /**
     * FIRE on New Game opens the table with the tutorial already up. The table maximum is a tenth
     * of the $1,000 starting cash.
     */
    @Test
    public void newGameOpensTheTableWithTheStartingCashAndTheTutorial() throws Exception {
        press(FIRE);
        assertSame(table, craps.current);
        assertTrue(table.inProgress);
        assertEquals("1000.00", cash());
        assertEquals(100, state().tableMaximum);
        assertTrue(bool(table, "tutorialOpen"));
        step(5);
        draw();
        assertTrue(lines()[0].startsWith("This is a short tutorial"));

        closePanel();
        assertFalse(bool(table, "tutorialOpen"));
        assertEquals("Place Your Bets!", get(table, "bubbleText"));
        draw();
    }

    /**
     * Table menu item 6 goes back to the main menu and keeps the game. Resume shows the $10 Pass
     * bet still there and the cash at 990.
     */
    @Test
    public void mainMenuResumeAndNewGameOverAGameInProgress() throws Exception {
        newGame();
        aim(0);
        press(FIRE);
        selectTableMenu(Labels.gameMenuLabels[6]);
        assertSame(menu, craps.current);
        draw();

        press(DOWN);
        assertEquals(1, menu.mainSelection);
        press(FIRE);                        // Resume Game
        assertSame(table, craps.current);
        assertEquals(10, state().getBet(0).amount);
        assertEquals("990.00", cash());

        selectTableMenu(Labels.gameMenuLabels[6]);
        press(UP);
        press(FIRE);                        // New Game asks first
        assertEquals(1, integer(menu, "dialogType"));
        // Yes starts afresh: no bets, and the cash back to 1000.
        press(LEFT_SOFT);                   // Yes
        assertSame(table, craps.current);
        assertEquals(0, state().bets.size());
        assertEquals("1000.00", cash());
    }

    /**
     * Neither refusal below changes the $10 Pass bet or the cash, and the reason is read from
     * bubbleText.
     */
    @Test
    public void aBetIsPlacedOrRefusedWithTheReason() throws Exception {
        newGame();
        aim(0);
        press(FIRE);
        assertEquals(10, state().getBet(0).amount);
        assertEquals("990.00", cash());
        draw();

        aim(5);                             // Come, before a point is set
        press(FIRE);
        assertEquals("Sorry, bet cannot be placed in this round.", get(table, "bubbleText"));

        Assets.currentBet = 100;
        aim(0);                             // $110 on Pass is over the table maximum of $100
        press(FIRE);
        assertEquals("Sorry, bet exceeds the table maximum. Please lower your bet.", get(table, "bubbleText"));
        assertEquals(10, state().getBet(0).amount);
        assertEquals("990.00", cash());
        draw();
    }

    /**
     * With no point set, CLEAR takes the bet back and refunds it.
     */
    @Test
    public void aBetIsRemovedUntilItsPointIsSet() throws Exception {
        newGame();
        aim(0);
        press(FIRE);
        press(CLEAR);
        assertNull(state().getBet(0));
        assertEquals("1000.00", cash());

        // FIRE places the bet again and 2+2 sets point 4, after which CLEAR leaves both the bet
        // and the cash as they were.
        press(FIRE);
        roll(2, 2);
        aim(0);
        press(CLEAR);
        assertEquals(10, state().getBet(0).amount);
        assertEquals("990.00", cash());
    }

    /**
     * Pass and Field take $20. A 3+3 sets point 6 with pointIndex 2 and the Field loses, so cash
     * stays at 980.
     */
    @Test
    public void aRollResolvesEachBetAndMovesThePoint() throws Exception {
        newGame();
        aim(0);
        press(FIRE);                        // Pass
        aim(4);
        press(FIRE);                        // Field
        roll(3, 3);
        assertEquals(6, state().point);
        assertEquals(2, integer(table, "pointIndex"));
        assertNull(state().getBet(4));      // the field lost on 6
        assertEquals("980.00", cash());
        draw();

        closePanel();
        // Making the point returns the $10 Pass plus $10 won: 980 + 20 = 1000. pointIndex 6 shows
        // that no point is set.
        roll(4, 2);                         // the point: Pass wins 1:1
        assertEquals(-1, state().point);
        assertEquals(6, integer(table, "pointIndex"));
        assertNull(state().getBet(0));
        assertEquals("1000.00", cash());
        draw();

        closePanel();
        aim(2);
        press(FIRE);                        // Don't Pass
        roll(6, 6);                         // a 12 on the come out roll returns it
        assertNull(state().getBet(2));
        assertEquals("1000.00", cash());
        assertTrue(((String) get(table, "logText")).indexOf("Bet $10 on Don't Pass push") > 0);
    }

    /**
     * RIGHT_SOFT over the aimed bet opens Bet Info and fills infoLines. Each group's text is
     * checked by its opening words.
     */
    @Test
    public void betInfoShowsTheDescriptionOfTheBetsGroup() throws Exception {
        newGame();
        aim(0);
        press(RIGHT_SOFT);
        step(5);
        draw();
        assertTrue(bool(table, "betInfoOpen"));
        assertTrue(lines()[0].startsWith("The most fundamental bet"));
        closePanel();
        assertFalse(bool(table, "betInfoOpen"));

        aim(27);                            // Don't Come 6 Odds
        press(RIGHT_SOFT);
        step(5);
        assertTrue(lines()[0].startsWith("This is exactly the same as a"));
        draw();
    }

    /**
     * While Assets.logOnRoll is on, the log opens by itself after a roll and records the roll,
     * each bet's result and the point set.
     */
    @Test
    public void theWinningsLogOpensAfterARollOrFromTheMenu() throws Exception {
        newGame();
        aim(0);
        press(FIRE);
        aim(4);
        press(FIRE);
        roll(3, 3);
        assertTrue(bool(table, "logOpen"));
        String log = (String) get(table, "logText");
        assertTrue(log, log.indexOf("-- Roll #1  (3 & 3)") >= 0 && log.indexOf("Bet $10 on Field loses") > 0
                && log.indexOf("Point set to 6") > 0);
        draw();
        closePanel();

        // FIRE places the Field again since the cursor is still on it. With logOnRoll off, the win
        // leaves the log shut and the bubble ends in two '!'. Table menu item 4 then opens the log
        // on demand.
        Assets.logOnRoll = false;
        press(FIRE);
        roll(1, 3);                         // the field wins
        assertFalse(bool(table, "logOpen"));
        assertEquals("Place Your Bets!!", get(table, "bubbleText"));

        selectTableMenu(Labels.gameMenuLabels[4]);
        assertTrue(bool(table, "logOpen"));
        assertTrue(((String) get(table, "logText")).indexOf("Bet $10 on Field wins $10.00") > 0);
    }

    /**
     * Table menu item 5 reopens the tutorial. Once Assets.showIntro is off, no item of the table
     * menu carries that label.
     */
    @Test
    public void gettingStartedOpensFromTheMenuWhileTheTutorialIsOn() throws Exception {
        newGame();
        selectTableMenu(Labels.gameMenuLabels[5]);
        assertTrue(bool(table, "tutorialOpen"));
        step(5);
        draw();
        closePanel();
        assertFalse(bool(table, "tutorialOpen"));

        Assets.showIntro = false;
        press(LEFT_SOFT);
        Vector items = (Vector) get(table, "menuItems");
        for (int i = 0; i < items.size(); i++) {
            assertFalse(((Notice) items.elementAt(i)).text.equals(Labels.gameMenuLabels[5]));
        }
    }

    /**
     * '#' opens the bet picker. RIGHT and a second '#' set currentBet to 50, and within 40 frames
     * the picker is shut. The next Pass bet then takes $50, leaving 950.
     */
    @Test
    public void theBetAmountPickerChangesTheBet() throws Exception {
        newGame();
        press(POUND);
        assertTrue(bool(table, "betPickerOpen"));
        step(10);
        draw();
        press(RIGHT);
        press(POUND);
        assertEquals(50, Assets.currentBet);
        step(40);
        assertFalse(bool(table, "betPickerOpen"));

        aim(0);
        press(FIRE);
        assertEquals("950.00", cash());
    }

    /**
     * After point 4, a Don't Come bet on 12 is returned at once. The table is no longer busy, the
     * bet is gone, and 990 reflects the Pass bet alone.
     */
    @Test
    public void aDontComeBetIsReturnedOnTwelveAndTheRollsGoOn() throws Exception {
        newGame();
        aim(0);
        press(FIRE);
        roll(2, 2);
        aim(6);
        press(FIRE);                        // Don't Come, once the point is set

        roll(6, 6);
        assertFalse(bool(table, "busy"));
        assertNull(state().getBet(6));
        assertEquals("990.00", cash());

        // A second Don't Come bet, rolled onto 5, moves from type 6 to type 20 with its $10.
        closePanel();
        aim(6);
        press(FIRE);
        roll(2, 3);                         // the Don't Come bet moves onto 5
        assertNull(state().getBet(6));
        assertEquals(10, state().getBet(20).amount);
    }

    /**
     * The wrapped lines of the panel shown, the tutorial or Bet Info.
     */
    private String[] lines() throws Exception {
        return (String[]) get(table, "infoLines");
    }
}
