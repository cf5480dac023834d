/*
 * Unit tests that need no running MIDlet: each builds CrapsBet, BetTable or Money directly and
 * checks payouts, phases and pence arithmetic. Bet results are in pence for a $10 bet, so 1000 is
 * 1:1, 2000 is 2:1 and -1000 is the stake lost. A result of 0 means the bet stays on the table,
 * and Integer.MIN_VALUE that it is returned. Bet types are used by their numbers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the table rests on: CrapsBet's payouts, BetTable's phases and Money. */
public class RulesTest {

    /** What a $10 bet returns for a roll, in pence: 0 while it stays on the table, Integer.MIN_VALUE when it is returned. */
    private static int pays(int betType, int point, int die1, int die2, boolean comeOutRoll) {
        // Pass (0) and Don't Pass (2) are first moved onto a given point with onRoll. Other types
        // take the point straight from the constructor, and -1 means no point.
        CrapsBet bet = new CrapsBet(betType, 10, point);
        if (point > 0 && (betType == 0 || betType == 2)) bet.onRoll(point);
        return bet.resolve(die1, die2, comeOutRoll).totalPence;
    }

    @Test
    public void passAndDontPassOnAndAfterTheComeOutRoll() {
        // On the come-out roll, Pass wins on 7, loses on 2 and stays on 4 (0). After point 6, a 6
        // wins, a 7 loses and an 8 stays.
        assertEquals(1000, pays(0, -1, 3, 4, true));
        assertEquals(-1000, pays(0, -1, 1, 1, true));
        assertEquals(0, pays(0, -1, 2, 2, true));
        assertEquals(1000, pays(0, 6, 3, 3, false));
        assertEquals(-1000, pays(0, 6, 3, 4, false));
        assertEquals(0, pays(0, 6, 4, 4, false));

        // Don't Pass wins on 3, loses on 11 and is returned on 12. After point 6, a 7 wins and a 6
        // loses.
        assertEquals(1000, pays(2, -1, 1, 2, true));
        assertEquals(-1000, pays(2, -1, 5, 6, true));
        assertEquals(Integer.MIN_VALUE, pays(2, -1, 6, 6, true));   // a 12 returns the bet
        assertEquals(1000, pays(2, 6, 3, 4, false));
        assertEquals(-1000, pays(2, 6, 2, 4, false));

        // A bet still standing after a roll is not resolved; the 7 that settles it sets resolved.
        CrapsBet bet = new CrapsBet(0, 10, -1);
        bet.resolve(2, 2, true);
        assertFalse(bet.resolved);
        bet.resolve(3, 4, true);
        assertTrue(bet.resolved);
    }

    @Test
    public void oddsPayByThePointAndAreReturnedOnTheComeOutRoll() {
        // Pass odds (1) pay 2:1 on point 4, 3:2 on 5 and 6:5 on 6. Don't Pass odds (3) pay the
        // inverse with pence cut off: 10 × 2/3 gives 666 and 10 × 5/6 gives 833.
        assertEquals(2000, pays(1, 4, 2, 2, false));
        assertEquals(1500, pays(1, 5, 2, 3, false));
        assertEquals(1200, pays(1, 6, 3, 3, false));
        assertEquals(-1000, pays(1, 6, 3, 4, false));

        assertEquals(500, pays(3, 4, 3, 4, false));
        assertEquals(666, pays(3, 5, 3, 4, false));
        assertEquals(833, pays(3, 6, 3, 4, false));
        assertEquals(-1000, pays(3, 6, 3, 3, false));

        // Types 13 to 15 win on 4, 5 and 6 at the same rates as Pass odds, and 25 to 27 lose on
        // those totals at the Don't Pass odds rates. Types 13 and 25 are returned on a come-out
        // roll.
        assertEquals(2000, pays(13, -1, 1, 3, false));
        assertEquals(Integer.MIN_VALUE, pays(13, -1, 1, 3, true));
        assertEquals(1500, pays(14, -1, 2, 3, false));
        assertEquals(1200, pays(15, -1, 2, 4, false));
        assertEquals(-1000, pays(15, -1, 3, 4, false));

        assertEquals(500, pays(25, -1, 3, 4, false));
        assertEquals(Integer.MIN_VALUE, pays(25, -1, 3, 4, true));
        assertEquals(666, pays(26, -1, 3, 4, false));
        assertEquals(833, pays(27, -1, 3, 4, false));
        assertEquals(-1000, pays(27, -1, 3, 3, false));
    }

    @Test
    public void comeAndDontComeBetsMoveOntoTheirPoint() {
        // Come (5) wins on 11 and loses on 12. Type 7 wins on 4, loses on 7 and stays on 9. Don't
        // Come (6) wins on 3, loses on 11 and is returned on 12. Type 24 wins on 7 and loses on
        // 10.
        assertEquals(1000, pays(5, -1, 5, 6, false));
        assertEquals(-1000, pays(5, -1, 6, 6, false));
        assertEquals(1000, pays(7, -1, 1, 3, false));
        assertEquals(-1000, pays(7, -1, 3, 4, false));
        assertEquals(0, pays(7, -1, 4, 5, false));

        assertEquals(1000, pays(6, -1, 1, 2, false));
        assertEquals(-1000, pays(6, -1, 5, 6, false));
        assertEquals(Integer.MIN_VALUE, pays(6, -1, 6, 6, false));
        assertEquals(1000, pays(24, -1, 3, 4, false));
        assertEquals(-1000, pays(24, -1, 4, 6, false));

        // onRoll(4) turns Come into type 7 and clears canChange. Don't Come keeps type 6 on a 12,
        // and onRoll(10) turns it into 24.
        CrapsBet come = new CrapsBet(5, 10, -1);
        come.onRoll(4);
        assertEquals(7, come.betType);
        assertFalse(come.canChange);
        CrapsBet dontCome = new CrapsBet(6, 10, -1);
        dontCome.onRoll(12);
        assertEquals(6, dontCome.betType);
        dontCome.onRoll(10);
        assertEquals(24, dontCome.betType);
    }

    @Test
    public void theFieldPaysDoubleOnTwoAndTwelve() {
        // The field pays 2:1 on 2 and 12 on either kind of roll, 1:1 on 9, and loses on 7.
        assertEquals(2000, pays(4, -1, 1, 1, true));
        assertEquals(2000, pays(4, -1, 6, 6, false));
        assertEquals(1000, pays(4, -1, 4, 5, false));
        assertEquals(-1000, pays(4, -1, 3, 4, false));
    }

    @Test
    public void placeBuyAndLayBetsWithTheCommission() {
        // Type 45 pays 9:5 on 4, loses on 7 and stays on 8. Type 47 wins on 6 even on a come-out
        // roll, 10 × 7/6 truncated to 1166. Type 52 wins 10 × 5/7 = 714 on a 7 and loses on 5.
        assertEquals(1800, pays(45, -1, 1, 3, false));
        assertEquals(-1000, pays(45, -1, 3, 4, false));
        assertEquals(0, pays(45, -1, 4, 4, false));
        assertEquals(1166, pays(47, -1, 2, 4, true));
        assertEquals(714, pays(52, -1, 3, 4, false));
        assertEquals(-1000, pays(52, -1, 2, 3, false));

        // The commission comes off the win: 37 wins 3:2 on 9, 1500 - 50 = 1450. Type 41 wins on 7,
        // 833 - 50 = 783.
        assertEquals(1950, pays(33, -1, 2, 2, false));   // 2:1 less 5% of the bet
        assertEquals(1450, pays(37, -1, 4, 5, false));
        assertEquals(-1000, pays(37, -1, 3, 4, false));
        assertEquals(450, pays(44, -1, 3, 4, false));    // 1:2 less 5% of the bet
        assertEquals(783, pays(41, -1, 3, 4, false));
        assertEquals(-1000, pays(42, -1, 2, 6, false));
    }

    @Test
    public void hardWaysWinOnlyAsAPair() {
        // Type 57 pays 7:1 only on 2+2. It loses on an easy 1+3 and on any 7, even a come-out one,
        // and stays on 3+3. Type 59 pays 9:1 on 4+4 and loses on 2+6.
        assertEquals(7000, pays(57, -1, 2, 2, false));
        assertEquals(-1000, pays(57, -1, 1, 3, false));
        assertEquals(-1000, pays(57, -1, 3, 4, true));
        assertEquals(0, pays(57, -1, 3, 3, false));
        assertEquals(9000, pays(59, -1, 4, 4, false));
        assertEquals(-1000, pays(59, -1, 2, 6, false));
    }

    @Test
    public void oneRollBetsPayWhatTheirTextSays() {
        // Each row holds a bet type and a pair that wins it. won / 1000 turns the pence won on $10
        // into the left number of a ratio, so a win of 15000 must match a payout text of 15:1.
        int[][] wins = { { 61, 1, 1 }, { 62, 1, 2 }, { 63, 6, 6 }, { 64, 3, 4 }, { 65, 5, 6 }, { 66, 1, 2 } };
        for (int i = 0; i < wins.length; i++) {
            int betType = wins[i][0];
            int won = pays(betType, -1, wins[i][1], wins[i][2], false);
            assertEquals(CrapsBet.betNames[betType], CrapsBet.payouts[betType], won / 1000 + ":1");
        }
        assertEquals(-1000, pays(64, -1, 1, 1, false));
        assertEquals(-1000, pays(66, -1, 3, 4, false));
    }

    @Test
    public void canPlaceFollowsThePhaseTheOddsAndTheTableMaximum() {
        // A fresh BetTable is on the come-out roll. Types 0, 47 and 57 may be placed there; 5, 1
        // and 7 may not, and 101 is over the maximum of 100.
        BetTable table = new BetTable();
        table.tableMaximum = 100;
        assertTrue(table.canPlace(0, 10));
        assertFalse(table.canPlace(5, 10));
        assertFalse(table.canPlace(1, 10));
        assertTrue(table.canPlace(47, 10));
        assertTrue(table.canPlace(57, 10));
        assertFalse(table.canPlace(7, 10));
        assertFalse(table.canPlace(0, 101));

        // A second Pass bet adds to the first one rather than making a new entry.
        assertTrue(table.placeBet(0, 10, -1));
        assertTrue(table.placeBet(0, 10, -1));
        assertEquals(1, table.bets.size());
        assertEquals(20, table.getBet(0).amount);

        // Rolling 6 sets the point. Pass closes, Come opens, and Pass odds may reach 40, twice the
        // $20 Pass, as maxBet(1) gives. Don't Pass odds (3) are refused with no Don't Pass bet,
        // and exceedsMaximum(0, 81) holds since 20 + 81 = 101 > 100.
        table.rollTotal = 6;
        table.resolveRoll();
        assertFalse(table.canPlace(0, 10));
        assertTrue(table.canPlace(5, 10));
        assertTrue(table.canPlace(1, 40));
        assertFalse(table.canPlace(1, 41));
        assertFalse(table.canPlace(3, 10));
        assertEquals(40, table.maxBet(1));
        assertEquals(100, table.maxBet(0));
        assertTrue(table.exceedsMaximum(0, 81));

        // With a $10 bet of type 9, type 15 is allowed up to 20, twice that bet, while 16 is
        // refused.
        table.bets.addElement(new CrapsBet(9, 10, -1));   // a come bet moved onto 6
        assertTrue(table.canPlace(15, 20));
        assertFalse(table.canPlace(15, 21));
        assertFalse(table.canPlace(16, 10));

        table.removeBet(0);
        assertNull(table.getBet(0));
    }

    @Test
    public void resolveRollSetsAndClearsThePoint() {
        // Each natural on the come-out roll leaves the point at -1.
        BetTable table = new BetTable();
        table.tableMaximum = 100;
        table.placeBet(0, 10, -1);
        int[] naturals = { 7, 11, 2, 3, 12 };
        for (int i = 0; i < naturals.length; i++) {
            table.rollTotal = naturals[i];
            table.resolveRoll();
            assertEquals(-1, table.point);
        }

        // A 10 sets point 10 and pointIndex 5 and moves the Pass bet onto 10. An 8 changes
        // nothing, and a 7 clears the point and gives pointIndex 6 and phase 0.
        table.rollTotal = 10;
        table.resolveRoll();
        assertEquals(10, table.point);
        assertEquals(5, table.pointIndex);
        assertEquals(10, table.getBet(0).point);
        table.rollTotal = 8;
        table.resolveRoll();
        assertEquals(10, table.point);
        table.rollTotal = 7;
        table.resolveRoll();
        assertEquals(-1, table.point);
        assertEquals(6, table.pointIndex);
        assertEquals(0, table.phase);

        // The same total of 4 first sets the point with pointIndex 0, then, rolled again, makes it
        // and clears the point.
        table.rollTotal = 4;
        table.resolveRoll();
        assertEquals(0, table.pointIndex);
        table.resolveRoll();
        assertEquals(-1, table.point);
    }

    @Test
    public void moneyCarriesAndBorrowsPence() {
        // 150 pence carry into the dollar, giving 2.50. Taking 1.80 from 2.75 borrows from the
        // dollars to reach 0.95.
        Money money = new Money(1, 150);
        assertEquals("2.50", money.toString());
        money.add(0, 75);
        assertEquals("3.25", money.toString());
        money.subtract(0, 50);
        assertEquals("2.75", money.toString());
        money.subtract(1, 80);
        assertEquals("0.95", money.toString());
        assertEquals(95, money.totalPence);
        money.add(new Money(2, 10));
        assertEquals("3.05", money.toString());

        // Subtracting past zero gives a negative amount: 4.00 - 4.50 = -0.50.
        Money five = new Money(5, 0);
        five.subtract(0, 100);
        assertEquals("4.00", five.toString());
        five.subtract(4, 50);
        assertEquals("-0.50", five.toString());
    }
}
