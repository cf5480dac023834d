/**
 * A bet kind is an index from 0 to 66 into the parallel tables betNames, houseEdges, descriptions
 * and payouts. Each table holds 67 entries in the same order. Groups: 0 to 6 are line bets and
 * field, 7 to 12 come points, 13 to 18 come odds, 19 to 24 don't come points, 25 to 30 their odds,
 * 31 and 32 big 6 and 8, 33 to 38 buy, 39 to 44 lay, 45 to 50 place, 51 to 56 place lose, 57 to 60
 * hard ways, and 61 to 66 one-roll bets. Moving an entry shifts every number payoutFor tests.
 * Within a group of six, only the first description holds text.
 */
public final class CrapsBet
{
	// names
	public static final String betNames[] =
	{
		"Pass", "Pass Odds",
		"Don't Pass", "Don't Pass Odds",
		"Field", "Come",
		"Don't Come", "Come 4",
		"Come 5", "Come 6",
		"Come 8", "Come 9",
		"Come 10", "Come 4 Odds",
		"Come 5 Odds", "Come 6 Odds",
		"Come 8 Odds", "Come 9 Odds",
		"Come 10 Odds", "Don't Come 4",
		"Don't Come 5", "Don't Come 6",
		"Don't Come 8", "Don't Come 9",
		"Don't Come 10", "Don't Come 4 Odds",
		"Don't Come 5 Odds", "Don't Come 6 Odds",
		"Don't Come 8 Odds", "Don't Come 9 Odds",
		"Don't Come 10 Odds", "Big 6", "Big 8",
		"Buy 4", "Buy 5", "Buy 6", "Buy 8", "Buy 9", "Buy 10",
		"Lay 4","Lay 5", "Lay 6",  "Lay 8", "Lay 9", "Lay 10",
		"Place 4", "Place 5", "Place 6", 
		"Place 8", "Place 9", "Place 10",
		"Place Lose 4", "Place Lose 5", "Place Lose 6", 
		"Place Lose 8", "Place Lose 9", "Place Lose 10", 
		"Hard 4", "Hard 6", "Hard 8", "Hard 10",
		"Craps 2", "Craps 3", "Craps 12", "Seven", "Yo Eleven", "Any Craps"
	}; 
	// house edges

	public static final String houseEdges[] =
	{
			"1.41%", "None",
			"1.364%", "None",
			"5.56%", "1.41%",
			"1.364%", "",
			"", "",
			"", "",
			"", "None",
			"None", "None",
			"None", "None",
			"None", "",
			"", "",
			"",	"",
			"", "None",
			"None", "None",
			"None", "None",
			"None", "9.09%",
			"9.09%", "1.67%", "2.00%", "2.27%", "2.27%", "2.00%", "1.67%",
			"2.44%", "3.23%", "4.00%", "4.00%", "3.23%", "2.44%",
			"6.67%", "4.00%", "1.52%", "1.52%", "4.00%", "6.67%",
			"6.67%", "4.00%", "1.52%", "1.52%", "4.00%", "6.67%", 
			"11.1%", "9.09%", "9.09%", "11.1%", 
			"13.89%", "11.1%", "13.89%", "16.67%", "11.1%", "11.1%" 
	};
			
	public static final boolean working[] =
	{
			true, true,
			true, true,
			false, true,
			true, false,
			false, false,
			false, false,
			false, true,
			true, true,
			true, true,
			true, false,
			false, false,
			false, false,
			false, true,
			true, true,
			true, true,
			true, false,
			false, true,
			true, false,
			false, true,
			true, false,
			false, false,
			false, false,
			false, false,
			false, true,
			true, false,
			false, false,
			false, true,
			true, false,
			false, false,
			false, false,
			false, false,
			false, false,
			false, false,
			false, false,
	};

	// bets shown with the bad bet mark
	public static final boolean badBet[] =
	{
			false, false,
			false, false,
			true, false,
			false, false,
			false, false,
			false, false,
			false, false,
			false, false,
			false,	false,
			false, false,
			false, false,
			false, false,
			false, false,
			false, false,
			false, false,
			false, true,
			true, false,
			false, false,
			false, false,
			false, false,
			false, true,
			true, false,
			false, true,
			true, false,
			false, true,
			true, true,
			true, false,
			false, true,
			true, true,
			true, true,
			true, true,
			true, true,
			true, true,
			true, true,
	};

	// descriptions
	public static final String descriptions[] =
	{
		// Pass Line
		"The most fundamental bet in craps. On the come out roll, " +
		"this bet will win with 7 or 11 and lose with 2,3 or 12. " +
		"Any other total will result in the point being set to that total.\n" +
		"\nIf a point is set, then the point must be repeated for a pass line " +
		"bet to win. The bet will lose if a 7 is rolled before the point.",
		// Pass line odds
		"If you have placed a \"pass line\" bet and point has been set then " +
		"you have the opportunity to place a pass line odds bet.\n" +
		"\nThis is an additional bet that the point will be rolled before a 7. " +
		"The bet amount can be up to 2 times the original pass line bet. The " +
		"payout differs depending on the point, they are as follows:\n" +
		"\n4 & 10 pays 2:1\n5 & 9 pays 3:2\n6 & 8 pays 6:5\n" +
		"\nAs these bets have no house edge they are excellent wagers to make. " +
		"This bet is placed in the area below the pass line.",
		// Don't pass
		"The opposite of a \"pass line\" bet. On the come out roll, this bet " +
		"will lose with 7 or 11 and win with 2 or 3. If a 12 is rolled then " +
		"the bet is returned and any other total results in the point being set." +
		"\n" +
		"\nIf a point is set, then a 7 must be rolled before the point is " +
		"repeated for the bet to win. The bet will lose if the point is rolled " +
		"before a 7.\n" +
		"\nDon't Pass bets are placed in the 'Don't Pass Bar' section of the " +
		"table.",
		// Don't pass odds
		"The opposite of a \"pass line odds\" bet. If you have placed a Don't Pass " +
		"bet you have the opportunity to place a don't pass odds bet if a " +
		"point has been established.\n" +
		"\nThis is an additional bet that a 7 will be rolled before the point is " +
		"made. The bet amount can be up to 2 times the original don't pass bet. " +
		"The payouts for this odds bet differ depending on the point that needs to " +
		"be repeated, they are:\n\n4 & 10 pays 1:2\n5 & 9 pays 2:3\n6 & 8 pays 5:6\n" +		
		"As these bets have no house edge they are excellent wagers to make. This " +
		"bet is placed in the thin area below the don't pass bar.",
		// Field
		"This is a one time bet that the next roll will total 2, 3, 4, 9, 10, " +
		"11, or 12.\n" +
		"\nA roll of 3, 4, 9, 10 or 11 will pay even money (1:1) whilst 2 and " +
		"12 will pay double (2:1).",
		// Come
		"A \"come\" bet is essentially a \"pass line\" bet that can be placed " +
		"after a point has been made on the come out roll.\n" +	
		"\nThese win on the same terms as a \"pass line\" bet. If a 7 or 11 is " +
		"rolled the come bet wins, if its 2, 3 or 12 it will lose. Any other " +
		"total will result in a point being established for that come bet.\n" +
		"\nWhen the point is established the come bet is moved from the central " +
		"\"COME\" area to the bottom left corner on the large numbers above the " +
		"\"COME\" area. This is done to keep track of the point for that " +
		"particular bet.\n" +
		"\nIf the new point is made on the next throw then the bet will win, if " +
		"it is a 7 it will lose.",
		// Don't come
		"This bet is the same as a \"don't pass\" bet but can only be made after " +
		"the come out roll.\n" +
		"\nThe bet will lose with 7 or 11 and win with 2 or 3. If a 12 is rolled " +
		"the bet is returned and any other total results in the point being set " +
		"for that bet.\n" +
		"\nWhen the point is established the chips are moved to the top right " +
		"corner of the large point number. This is done to keep track of the " +
		"point for that particular bet.\n" +
		"\nIf a point is set, then a 7 must be rolled before the point is " +
		"repeated for the bet to win. The bet will lose if the point is rolled " +
		"before a 7.\n" +
		"\nThe 'don't come' bet is placed in the area to the left of the large " +
		"point numbers labeled \"Don't Come Bar\".",
		// Come 4, 5, 6, 8, 9, 10
		"Bets on these positions are \"come\" bets that have had their point " +
		"established.\n" +
		"\nThese bets cannot be placed or removed as they are automatically moved " +
		"to this position when a point is rolled for a \"come\" bet.",
		"", "", "", "", "",
		// Come Odds
		"These are exactly the same as pass line odds bets but are placed after " +
		"a \"come\" bet has had its point established.\n" +
		"\nThe bet is placed on the table next to the come bet on the large point " +
		"number. The payout differs depending on the point, they are as follows:" +
		"\n\n4 & 10 pays 2:1\n5 & 9 pays 3:2\n6 & 8 pays 6:5\n" +
		"\nAs these bets have no house edge they are excellent wagers to make. " +
		"As long as a \"come\" bet is on the table an odds bet can be placed " +
		"or removed at any time.",
		"", "", "", "", "",
		// Don't come 4, 5, 6, 8, 9, 10
		"Bets on these positions are \"don't come\" bets that have had their " +
		"point established.\n" +
		"\nThese bets cannot be placed or removed as they are automatically moved " +
		"to this position when a point is rolled for a \"don't come\" bet.",
		"", "", "", "", "",
		// Don't come odds
		"This is exactly the same as a \"don't pass odds\" bet but are placed " +
		"after a \"don't come\" bet has had its point established.\n" +
		"\nThe bet is placed next to the \"don't come\" bet on the large point " +
		"number. The payouts for this odds bet differ depending on the point " +
		"that needs to be repeated, they are:\n\n4 & 10 pays 1:2" + 
		"\n5 & 9 pays 2:3\n6 & 8 pays 5:6\nAs these bets have no house edge they " +
		"are excellent wagers to make. As long as a \"don't come\" bet is on the " +
		"table an odds bet can be placed or removed at any time.",
		"", "", "", "", "",
		// Big 6
		"This is a bet that 6 will be rolled before 7. A \"place\" bet on 6 is " +
		"exactly the same bet except it has a payout of 7:6 and a house edge of " +
		"only 1.52%!\n" + 
		"\nOnly a foolish or inexperienced player would ever bet on big 6.",
		// Big 8
		"This is a bet that 8 will be rolled before a 7.\n" +
		"\nLike the \"Big 6\" bet, a \"place\" bet on 8 is exactly the same bet " +
		"only with a better payout!\n" +
		"\nOnly a foolish or inexperienced player would ever bet on big 8.",
		// Buy
		"Essentially the same as a place bet with a different payout. You can " +
		"'buy' any of the point numbers and should it be rolled before a 7 then " +
		"you will win fair odds. When making buy bets you must pay a 5% " +
		"commission (or vig) if it wins, some casinos will charge a commission " +
		"even if the bet loses. The payouts are:\n" +
		"\n4 & 10 pay 2:1 (House edge 1.67%)" +
		"\n5 & 9 pay 3:2 (House edge 2.00%)" +
		"\n6 & 8 pay 6:5 (House edge 2.27%)\n" +
		"\nFor example, a buy bet of $20 on 4 will win $39 ($40 -5% commission).\n" +
		"\nA \"buy\" bet on 4, 5, 9 & 10 will have a lower house edge than the " +
		"\"place\" bet and so are recommended over them. However, a \"place\" " +
		"bet on 4 & 10 will still have a better house edge so you should avoid " +
		"buying these numbers.",
		"", "", "", "", "",
		// Lay
		"The lay bet is the opposite of a buy bet. You can place a lay bet on " +
		"the point numbers 4, 5, 6, 8, 9, or 10 which will win if a seven is " +
		"rolled before the point number.\n" +
		"\nA 5% commission (or vig) must be paid if the bet wins. The payouts for " +
		"lay bets are:\n\n4 & 10 pay 1:2 (House edge 2.44%)\n5 & 9 pay 2:3 " +
		"(House edge 3.23%)\n6 & 8 pay 5:6 (House edge 4.00%)\n" +
		"\nFor example, a lay bet of $100 on 10 will win $145 ($150 -5% commission)." +
		"\n\nA \"lay\" bet on 4, 5, 9 & 10 will have a lower house edge than the " +
		"\"place lose\" bet and so are recommended over them. However, a " +
		"\"place lose\" bet on 4 & 10 will still have a better house edge so " +
		"you should avoid placing a \"lay\" bet these numbers.",
		"", "", "", "", "",
		// Place
		"This is similar to an odds bet. You may wager a place bet on 4, 5, 6, " +
		"8, 9 or 10 and it will win if the number is rolled before a 7. The " +
		"payout and house edge depend on the bet placed:\n" +
		"\n4 & 10 pay 9:5 (House edge 6.67%)" +			   
		"\n5 & 9 pay 7:5 (House edge 4.00%)" +
		"\n6 & 8 pay 7:6 (House edge 1.52%)\n" +	
		"\nA place bet on 6 or 8 is the better place bet to make as it has the " +
		"lowest house edge. Place bets are placed in the thin area below the " +
		"point numbers on the table.",  
		"", "", "", "", "",
		// Place lose
		"This is the exact opposite of a place bet. A place lose bet on 4, 5, 6, " +
		"8, 9 or 10 will win if a seven is rolled before the point number. The " +
		"payout and house edge depend on the bet placed:\n" +
		"\n4 & 10 pay 5:9 (House edge: 6.67%)" +
		"\n5 & 9 pay 5:7 (House edge: 4.00%)" +
		"\n6 & 8 pay 6:7 (House edge: 1.52%)\n" +
		"\nPlace lose bets are placed in the thin area above the point numbers " +
		"on the table.\n" +
		"\nBets on 6 and 8 have the best house edge so are recommended over " +
		"bets on 4, 5, 9 & 10. Note. these bets are only found in online casinos.",
		"", "", "", "", "",
		// Hard ways
		"This is a bet that a pair of two's will be thrown before a 7 or an " +
		"'easy' 4 is rolled.\n" +
		"\nThe high house edge makes this a particularly poor bet.",
		// Hard 6
		"This is a bet that a pair of three's will be thrown before a 7 or an " +
		"'easy' 6 is rolled.\n" +	
		"\nThe high house edge makes this a particularly poor bet.",
		// Hard 8
		"This is a bet that a pair of four's will be thrown before a 7 or an " +
		"'easy' 8 is rolled.\n" +
		"\nThe high house edge makes this a particularly poor bet.",
		// Hard 10
		"This is a bet that a pair of five's will be thrown before a 7 or an " +
		"'easy' 10 is rolled.\n" +
		"\nThe high house edge makes this a particularly poor bet.",
		// Craps 2
		"A bet that a pair of one's will be thrown on the next roll.\n" +	
		"\nProposition bets either win or lose on the next roll of the dice and " +
		"they are some of the worse bets on the craps table. They can be placed " +
		"or removed at any time and are placed in the area on the right hand " +
		"side of the table.\n" +	
		"\nThe high house edge makes this a bet to avoid.",
		// Craps 3
		"A bet that a total of 3 will be thrown on the next roll.\n" +
		"\nProposition bets either win or lose on the next roll of the dice and " +
		"they are some of the worse bets on the craps table. They can be placed " +
		"or removed at any time and are placed in the area on the right hand " +
		"side of the table.\n" +	
		"\nThe high house edge makes this a bet to avoid.",
		// Craps 12
		"A bet that a total of 12 will be thrown on the next roll.\n" +
		"\nProposition bets either win or lose on the next roll of the dice and " +
		"they are some of the worse bets on the craps table. They can be placed " +
		"or removed at any time and are placed in the area on the right hand " +
		"side of the table.\n" +	
		"\nThe high house edge makes this a bet to avoid.",
		// Seven
		"A bet that a total of 7 will be thrown on the next roll.\n" +
		"\nProposition bets either win or lose on the next roll of the dice and " +
		"they are some of the worse bets on the craps table. They can be " +
		"placed or removed at any time and are placed in the area on the right " +
		"hand side of the table.\n" +
		"\nThe house edge of over 16% makes this is a particularly bad bet " +
		"and should be avoided!",
		// Yo eleven
		"This is a bet that the total of the next throw will be 11.\n" +	
		"\nProposition bets either win or lose on the next roll of the dice and " +
		"they are some of the worse bets on the craps table. They can be " +
		"placed or removed at any time and are placed in the area on the " +
		"right hand side of the table.\n" + 
		"\nThe high house edge makes this a bet to avoid.",
		// Any craps
		"A bet that a total of 2, 3 or 12 will be thrown on the next roll.\n" +
		"\nProposition bets either win or lose on the next roll of the dice and " +
		"they are some of the worse bets on the craps table. They can be " +
		"placed or removed at any time and are placed in the area on the " +
		"right hand side of the table.\n" + 
		"\nThe high house edge makes this a bet to avoid."  
	};
	// the payouts for each bet
	public static final String payouts[] = 
	{
		// normal payout
		"1:1",
		// variable payout
		"2:1 - 6:5", 
		// normal payout
		"1:1",
		// variable payout
		"5:6 - 1:2",
		// variable payout
		"1:1 (2:1 on 2 & 12)",
		// normal payouts
		"1:1", "1:1",
		"1:1", "1:1", "1:1", "1:1", "1:1", "1:1",
		// variable payouts
		"2:1", "3:2", "6:5", "6:5", "3:2", "2:1", 
		// normal payouts
		"1:1", "1:1", "1:1", "1:1", "1:1", "1:1",
		// variable payouts
		"1:2", "2:3", "5:6", "5:6", "2:3", "1:2", 
		// normal payouts
		"1:1", "1:1",
		// variable payouts
		"2:1 (5% vig)", "3:2 (5% vig)", "6:5 (5% vig)", "6:5 (5% vig)", 
		"3:2 (5% vig)", "2:1 (5% vig)", 
		"1:2 (5% vig)", "2:3 (5% vig)", "5:6 (5% vig)", "5:6 (5% vig)", 
		"2:3 (5% vig)", "1:2 (5% vig)", 
		"9:5", "7:5", "7:6", "7:6", "7:5", "9:5", 
		"5:9", "5:7", "6:7", "6:7", "5:7", "5:9", 
		"7:1", "9:1", "9:1", "7:1", "30:1", "15:1", "30:1", "4:1", "15:1", "7:1",
} ;

	// the specific details required for this bet
	public int amount = 0;
	/**
	 * Indexes the tables above. onRoll rewrites it when a come bet takes a point. For example, a
	 * come bet followed by a 9 becomes 11, and a don't come bet followed by a 9 becomes 23.
	 */
	public int betType = 0;
	/**
	 * -1 means no point is set yet. The constructor keeps the given point only for pass odds (1)
	 * and don't pass odds (3). Pass line (0) and don't pass (2) get theirs from onRoll, and every
	 * other type keeps -1.
	 */
	public int point = -1;
	// is the bet resolved
	public boolean resolved = false;
	// result of the bet is stored here
	public Money result;
	// switch the bet off
	public boolean off = false;
	// suspended
	public boolean suspended = false;
	// can change value
	public boolean canChange = true;
	// if we can pick up the bet up
	public boolean locked = false;
	// commission (vig) taken from winning buy and lay bets
	public Money commission;	
	
	// constructor
	public CrapsBet( int betType, int amount, int point )  
	{
		this.amount = amount;
		this.betType = betType;
		// only pass line odds & don't pass odds keep their own point
		if ( this.betType == 1 || this.betType == 3 )
			this.point = point;
		// This is the 5% vig in pence, taken from the stake given here. A stake of 20 gives new
		// Money(0, 100), i.e. 1.00. Only the buy and lay branches subtract it, and nothing here
		// recomputes it if amount changes later.
		commission = new Money( 0, ( this.amount * 5 ) );		
		resolved = false;
		off = false;
		suspended = false;
		locked = false;
		// Starts at zero, the value resolve treats as still standing.
		result = new Money( 0, 0 );
		canChange = true;
	}
	
	// set the point of the bet from the rolled total
	public final void onRoll( int total )
	{
		// handle the 'COME' bet
		if ( betType == 5 )
		{
			// set correct type
			if ( total == 4 )
				betType = 7;
			if ( total == 5 )
				betType = 8;
			if ( total == 6 )
				betType = 9;
			if ( total == 8 )
				betType = 10;
			if ( total == 9 )
				betType = 11;
			if ( total == 10 )
				betType = 12;
			// prevent any future modification of the type
			canChange = false;
			// Returning here keeps the come bet out of the pass line branch below. Totals 4, 5, 6,
			// 8, 9 and 10 map in order to types 7 to 12.
			return;
		}
		// handle dont come
		else if ( betType == 6 )
		{
			// set correct type
			if ( total == 4 )
				betType = 19;
			if ( total == 5 )
				betType = 20;
			if ( total == 6 )
				betType = 21;
			if ( total == 8 )
				betType = 22;
			if ( total == 9 )
				betType = 23;
			if ( total == 10 )
				betType = 24;
			// prevent any future modification of the type
			canChange = false;
			// Don't come totals 4, 5, 6, 8, 9 and 10 map in order to types 19 to 24.
			return;
		}
		// handle the passline & dontpass bets
		if (  betType == 0 || betType == 2 )	
		{
			// if the point is already set then return
			if ( point != -1 )	
				return;
			// else set it
			point = total;
			// prevent any future modification of the type
			canChange = false;
		}
	}
	
	
	/**
	 * Works out this roll's outcome and keeps it in result. A zero result leaves the bet standing.
	 * Any nonzero result (win, loss or returned) marks it resolved. With a stake of 0, wins and
	 * losses both come out as zero, so such a bet stays unresolved.
	 */
	public final Money resolve( int die1, int die2, boolean comeOutRoll )
	{
		// get the payout for the bet
		result = payoutFor( die1, die2, comeOutRoll );
		// the bet isnt resolved if the payout is zero
		if ( result.totalPence == 0 )
			resolved = false;
		// any other payout means the bet has won, lost or been returned
		else
			resolved = true;
		// return the payout
		return result;
	}
	
	// work out the payout for a given bet
	private Money payoutFor( int die1, int die2, boolean comeOutRoll )
	{
		// Both dice equal means the total came the hard way. For example, 2 + 2 is a hard 4 and 1
		// + 3 is an easy 4. Only the hard-way bets read this.
		boolean hardpoint;
		// Results are built as new Money(whole units, pence). Even-money and whole-number odds use
		// the first argument. Fractional odds are worked in pence (100 per unit) so the fraction
		// survives integer division. A positive value is a win, -amount is the stake lost, and
		// Integer.MIN_VALUE marks the stake returned.
		int total = die1 + die2;
		if ( die1 == die2 )
			hardpoint = true;
		else
			hardpoint = false;
		// Buy and lay wins hold their gross payout here until the vig is subtracted.
		Money tmp;
		// check for field bet first
		if ( betType == 4 )
		{
			// Field checks come before the come-out split, so the field behaves the same on every
			// roll. Totals 5, 6, 7 and 8 lose, so it is always settled on the roll it is in.
			if ( total == 2 || total == 12 )
				return new Money( amount * 2, 0 );
			else if ( total == 3 || total == 4 || total == 9 || total == 10 || total == 11 )		
			{
				return new Money( amount, 0 );
			}
			else
			{
				return new Money( -amount, 0 );
			}
		}
		// place 4, place lose 4, buy 4 & lay 4
		if ( betType == 45 || betType == 51 || betType == 33 || betType == 39 )
		{
			if ( total == 7 )
			{
				// These place, place lose, buy and lay blocks ignore comeOutRoll, so they settle
				// on a 7 or their own number on every roll. Any other total returns zero and
				// leaves them up.
				if ( betType == 45 )
				{
					// place 4 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 51 )
				{
					// place lose 4 pays 5:9
					return new Money( 0, 100 * amount * 5 / 9 );
				}
				else if ( betType == 33 )
				{
					// buy 4 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 39 )
				{
					// lay 4 pays 1:2 less commission
					tmp = new Money( 0, 100 * amount / 2 );
					// Lay 4 on a stake of 20 gives 100 * 20 / 2 = 1000 pence. Less the 100 pence
					// vig, that nets 900 pence.
					tmp.subtract( commission );
					return tmp;
				}
			}
			else if ( total == 4 )
			{
				// Place 4 on a stake of 10 pays 100 * 10 * 9 / 5 = 1800 pence. The product must
				// fit in an int, so with a factor of 900 the stake must not exceed 2,386,092.
				if ( betType == 45 )
				{
					// place 4 pays 9:5
					return new Money( 0, 100 * amount * 9 / 5 );
				}
				else if ( betType == 51 )
				{
					// place lose 4 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 33 )
				{
					// buy 4 pays 2:1 less commission
					tmp = new Money( 2 * amount, 0 );
					// Buy 4 on a stake of 20 wins Money(40, 0) less 100 pence, which is 39.00, the
					// figure the buy description quotes.
					tmp.subtract( commission );
					return tmp;
				}
				else if ( betType == 39 )
				{
					// lay 4 loses
					return new Money( -amount, 0 );
				}
			}
			else
				// bet doesn't move
				return new Money( 0, 0 );
		}
		// place 10, place lose 10, buy 10 & lay 10
		if ( betType == 50 || betType == 56 || betType == 38 || betType == 44 )
		{
			if ( total == 7 )
			{
				if ( betType == 50 )
				{
					// place 10 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 56 )
				{
					// place lose 10 pays 5:9
					return new Money( 0, 100 * amount * 5 / 9 );
				}
				else if ( betType == 38 )
				{
					// buy 10 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 44 )
				{
					// lay 10 pays 1:2 less commission
					tmp = new Money( 0, 100 * amount / 2 );
					tmp.subtract( commission );
					return tmp;
				}
			}
			else if ( total == 10 )
			{
				if ( betType == 50 )
				{
					// place 10 pays 9:5
					return new Money( 0, 100 * amount * 9 / 5 );
				}
				else if ( betType == 56 )
				{
					// place lose 10 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 38 )
				{
					// buy 10 pays 2:1 less commission
					tmp = new Money( 2 * amount, 0 );
					tmp.subtract( commission );
					return tmp;
				}
				else if ( betType == 44 )
				{
					// lay 10 loses
					return new Money( -amount, 0 );
				}
			}
			else
				// bet doesn't move
				return new Money( 0, 0 );
		}
		// place 5, place lose 5, buy 5 & lay 5
		if ( betType == 46 || betType == 52 || betType == 34 || betType == 40 )
		{
			if ( total == 7 )
			{
				if ( betType == 46 )
				{
					// place 5 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 52 )
				{
					// place lose 5 pays 5:7
					return new Money( 0, 100 * amount * 5 / 7 );
				}
				else if ( betType == 34 )
				{
					// buy 5 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 40 )
				{
					// lay 5 pays 2:3 less commission
					tmp = new Money( 0, 200 * amount / 3 );
					// Lay 5 on a stake of 10 gives 200 * 10 / 3 = 666 pence. The division
					// truncates, so the third of a penny is dropped before the vig comes off.
					tmp.subtract( commission );
					return tmp;
				}
			}
			else if ( total == 5 )
			{
				if ( betType == 46 )
				{
					// place 5 pays 7:5
					return new Money( 0, 100 * amount * 7 / 5 );
				}
				else if ( betType == 52 )
				{
					// place lose 5 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 34 )
				{
					// buy 5 pays 3:2 less commission
					tmp = new Money( 0, 300 * amount / 2 );
					// Buy 5 on a stake of 10 gives 300 * 10 / 2 = 1500 pence, less the 50 pence
					// vig.
					tmp.subtract( commission );
					return tmp;
				}
				else if ( betType == 40 )
				{
					// lay 5 loses
					return new Money( -amount, 0 );
				}
			}
			else
				// bet doesn't move
				return new Money( 0, 0 );
		}
		// place 9, place lose 9, buy 9 & lay 9
		if ( betType == 49 || betType == 55 || betType == 37 || betType == 43 )
		{
			if ( total == 7 )
			{
				if ( betType == 49 )
				{
					// place 9 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 55 )
				{
					// place lose 9 pays 5:7
					return new Money( 0, 100 * amount * 5 / 7 );
				}
				else if ( betType == 37 )
				{
					// buy 9 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 43 )
				{
					// lay 9 pays 2:3 less commission
					tmp = new Money( 0, 200 * amount / 3 );
					tmp.subtract( commission );
					return tmp;
				}
			}
			else if ( total == 9 )
			{
				if ( betType == 49 )
				{
					// place 9 pays 7:5
					return new Money( 0, 100 * amount * 7 / 5 );
				}
				else if ( betType == 55 )
				{
					// place lose 9 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 37 )
				{
					// buy 9 pays 3:2 less commission
					tmp = new Money( 0, 300 * amount / 2 );
					tmp.subtract( commission );
					return tmp;
				}
				else if ( betType == 43 )
				{
					// lay 9 loses
					return new Money( -amount, 0 );
				}
			}
			else
				// bet doesn't move
				return new Money( 0, 0 );
		}
		// place 6, place lose 6, buy 6 & lay 6
		if ( betType == 47 || betType == 53 || betType == 35 || betType == 41 )
		{
			if ( total == 7 )
			{
				if ( betType == 47 )
				{
					// place 6 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 53 )
				{
					// place lose 6 pays 6:7
					return new Money( 0, 100 * amount * 6 / 7 );
				}
				else if ( betType == 35 )
				{
					// buy 6 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 41 )
				{
					// lay 6 pays 5:6 less commission
					tmp = new Money( 0, 500 * amount / 6 );
					// Lay 6 on a stake of 12 gives 500 * 12 / 6 = 1000 pence before the 60 pence
					// vig.
					tmp.subtract( commission );
					return tmp;
				}
			}
			else if ( total == 6 )
			{
				// Place 6 on a stake of 5 pays 100 * 5 * 7 / 6 = 583 pence, truncated from 583.33.
				// Stakes in multiples of 6 pay exactly.
				if ( betType == 47 )
				{
					// place 6 pays 7:6
					return new Money( 0, 100 * amount * 7 / 6 );
				}
				else if ( betType == 53 )
				{
					// place lose 6 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 35 )
				{
					// buy 6 pays 6:5 less commission
					tmp = new Money( 0, 600 * amount / 5 );
					tmp.subtract( commission );
					return tmp;
				}
				else if ( betType == 41 )
				{
					// lay 6 loses
					return new Money( -amount, 0 );
				}
			}
			else
				// bet doesn't move
				return new Money( 0, 0 );
		}
		// place 8, place lose 8, buy 8 & lay 8
		if ( betType == 48 || betType == 54 || betType == 36 || betType == 42 )
		{
			if ( total == 7 )
			{
				if ( betType == 48 )
				{
					// place 8 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 54 )
				{
					// place lose 8 pays 6:7
					return new Money( 0, 100 * amount * 6 / 7 );
				}
				else if ( betType == 36 )
				{
					// buy 8 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 42 )
				{
					// lay 8 pays 5:6 less commission
					tmp = new Money( 0, 500 * amount / 6 );
					tmp.subtract( commission );
					return tmp;
				}
			}
			else if ( total == 8 )
			{
				if ( betType == 48 )
				{
					// place 8 pays 7:6
					return new Money( 0, 100 * amount * 7 / 6 );
				}
				else if ( betType == 54 )
				{
					// place lose 8 loses
					return new Money( -amount, 0 );
				}
				else if ( betType == 36 )
				{
					// buy 8 pays 6:5 less commission
					tmp = new Money( 0, 600 * amount / 5 );
					tmp.subtract( commission );
					return tmp;
				}
				else if ( betType == 42 )
				{
					// lay 8 loses
					return new Money( -amount, 0 );
				}
			}
			else
				// bet doesn't move
				return new Money( 0, 0 );
		}
		// check for come 4, 5, 6, 8, 9 & 10 bets
		if ( betType >= 7 && betType <= 12 )
		{
			// come bet loses if 7 on the next roll
			if ( total == 7 )
				return new Money( -amount, 0 );
			// Come points ignore comeOutRoll. A 7 on the come-out still takes them down, and their
			// point still wins then. Types 7 to 12 pair with 4, 5, 6, 8, 9 and 10.
			if ( ( betType == 7 && total == 4 ) ||
			     ( betType == 8 && total == 5 ) ||
			     ( betType == 9 && total == 6 ) ||
			     ( betType == 10 && total == 8 ) ||
			     ( betType == 11 && total == 9 ) ||
			     ( betType == 12 && total == 10 ) )
			{
				// come bet is win as the point rolled
				return new Money( amount, 0 );
			}
			// bet doesn't move
			return new Money( 0, 0 );
		}
		// check for don't come 4, 5, 6, 8, 9 & 10 bets
		if ( betType >= 19 && betType <= 24 )
		{
			// a 7 is thrown so we win
			if ( total == 7 )
				return new Money( amount, 0 );
			// Don't come points also ignore comeOutRoll, so a 7 on the come-out wins them. Types
			// 19 to 24 pair with 4, 5, 6, 8, 9 and 10.
			if ( ( betType == 19 && total == 4 ) ||
			     ( betType == 20 && total == 5 ) ||
			     ( betType == 21 && total == 6 ) ||
			     ( betType == 22 && total == 8 ) ||
			     ( betType == 23 && total == 9 ) ||
			     ( betType == 24 && total == 10 ) )
			{
				// don't comes all lose when the point is repeated
				return new Money( -amount, 0 );
			}
			// the dont comes status hasn't changed
			return new Money( 0, 0 );
		}
		// don't come 4 & 10 odds
		if ( betType == 25 || betType == 30 )
		{
			// Types 25 to 30 pair with points 4, 5, 6, 8, 9 and 10 in that order. On the come-out
			// roll, both a 7 and the point hand the odds back instead of settling them. The
			// matching don't come point bet (19 to 24) is still settled above.
			if ( total == 7 )
			{
				// odds are returned on the come out roll
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				// pays 1:2
				return new Money( 0, 100 * amount / 2 );
			}
			if ( ( total == 4 && betType == 25 ) || ( total == 10 && betType == 30 ) )
			{
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				// as the point is made we lose
				return new Money( -amount, 0 );
			}
			return new Money( 0, 0 );
		}
		// come 4 & 10 odds
		if ( betType == 13 || betType == 18 )
		{
			// Come odds 13 to 18 pair with 4, 5, 6, 8, 9 and 10 in the same order. On the come-out
			// roll they are likewise handed back while the come point bet itself still settles.
			if ( total == 7 )
			{
				// odds are returned on the come out roll
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				return new Money( -amount, 0 );
			}
			if ( ( total == 4 && betType == 13 ) || ( total == 10 && betType == 18 ) )
			{
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				// pays 2:1
				return new Money( amount * 2, 0 );
			}
			return new Money( 0, 0 );
		}
		// come 5 & 9 odds
		if ( betType == 14 || betType == 17 )
		{
			if ( total == 7 )
			{
				// odds are returned on the come out roll
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				return new Money( -amount, 0 );
			}
			if ( ( total == 5 && betType == 14 ) || ( total == 9 && betType == 17 ) )
			{
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				// pays 3:2
				return new Money( 0, 100 * amount * 3 / 2 );
			}
			return new Money( 0, 0 );
		}
		// don't come 5 & 9 odds
		if ( betType == 26 || betType == 29 )
		{
			if ( total == 7 )
			{
				// odds are returned on the come out roll
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				// pays 2:3
				return new Money( 0, 100 * amount * 2 / 3 );
			}
			if ( ( total == 5 && betType == 26 ) || ( total == 9 && betType == 29 ) )
			{
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				// as the point is made we lose
				return new Money( -amount, 0 );
			}
			return new Money( 0, 0 );
		}
		// come 6 & 8 odds
		if ( betType == 15 || betType == 16 )
		{
			if ( total == 7 )
			{
				// odds are returned on the come out roll
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				return new Money( -amount, 0 );
			}
			if ( ( total == 6 && betType == 15 ) || ( total == 8 && betType == 16 ) )
			{
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				// pays 6:5
				return new Money( 0, 100 * amount * 6 / 5 );
			}
			return new Money( 0, 0 );
		}
		// don't come 6 & 8 odds
		if ( betType == 27 || betType == 28 )
		{
			if ( total == 7 )
			{
				// odds are returned on the come out roll
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				// pays 5:6
				return new Money( 0, 100 * amount * 5 / 6 );
			}
			if ( ( total == 6 && betType == 27 ) || ( total == 8 && betType == 28 ) )
			{
				if ( comeOutRoll )
					return new Money( Integer.MIN_VALUE, 0 );
				// as the point is made we lose
				return new Money( -amount, 0 );
			}
			return new Money( 0, 0 );
		}
		// hard 4 & hard 10
		if ( betType == 57 || betType == 60 )
		{
			// Hard 4 and 10 pay 7 times the stake, and hard 6 and 8 pay 9 times. The number thrown
			// without a pair loses, as does a 7. Other totals leave the bet up, on come-out rolls
			// too.
			if ( ( betType == 57 && total == 4 ) || ( betType == 60 && total == 10 ) )
			{
				// are we on easy ways
				if ( hardpoint == true )
					// hard way bet wins
					return new Money( ( amount * 7 ), 0 );
				else
					// easy way so forget it
					return new Money( -amount, 0 );
			}
			// the 7 loses
			if ( total == 7 )
				return new Money( -amount, 0 );
			return new Money( 0, 0 );
		}
		// hard 6 & hard 8
		if ( betType == 58 || betType == 59 )
		{
			if ( ( betType == 58 && total == 6 ) || ( betType == 59 && total == 8 ) )
			{
				// are we on easy ways
				if ( hardpoint == true )
					// hard way bet wins
					return new Money( ( amount * 9 ), 0 );
				else
					// easy way so forget it
					return new Money( -amount, 0 );
			}
			// the 7 loses
			if ( total == 7 )
				return new Money( -amount, 0 );
			return new Money( 0, 0 );
		}
		// one roll proposition bets
		if ( betType == 61 || betType == 62 || betType == 63 || 
				 betType == 66 || betType == 64 || betType == 65 )
		{
			// Every total that is not the bet's winner falls to -amount below, so one-roll bets
			// are always settled on the next roll. The multipliers match payouts entries 61 to 66.
			if ( betType == 61 && total == 2 )
			{
				// craps 2 wins
				return new Money( ( amount * 30 ), 0 );
			}
			if ( betType == 62 && total == 3 )
			{
				// craps 3 wins
				return new Money( ( amount * 15 ), 0 );
			}
			if ( betType == 63 && total == 12 )
			{
				// craps 12 wins
				return new Money( ( amount * 30 ), 0 );
			}
			if ( betType == 66 && ( total == 2 || total == 3 || total == 12 ) )
			{
				// any craps found
				return new Money( ( amount * 7 ), 0 );
			}
			if ( betType == 64 && total == 7 )
			{
				// seven wins
				return new Money( ( amount * 4 ), 0 );
			}
			if ( betType == 65 && total == 11 )
			{
				// yo eleven wins
				return new Money( ( amount * 15 ), 0 );
			}
			// one roll bet lost
			return new Money( -amount, 0 );
		}
		// Only the bets below depend on the come-out flag. On the come-out roll, pass odds, don't
		// pass odds, big 6 and 8, come and don't come all fall through to the zero at the end.
		// They neither win nor lose on that roll.
		if ( comeOutRoll )
		{
			// pass line on the come out roll
			if ( betType == 0 )
			{
				if ( total == 7 || total == 11 )
					return new Money( amount, 0 );
				if ( total == 2 || total == 3 || total == 12 )
					return new Money( -amount, 0 );
				// A point number leaves the pass bet up, and onRoll records it as the point.
				return new Money( 0, 0 );
			}
			// don't pass on the come out roll
			if ( betType == 2 )
			{
				// Don't pass wins only on 2 and 3. A 12 hands the stake back further down instead
				// of paying.
				if ( total == 2 || total == 3 )
					return new Money( amount, 0 );
				if ( total == 7 || total == 11 )
					return new Money( -amount, 0 );
				// a 12 returns the bet
				if ( total == 12 )
					return new Money( Integer.MIN_VALUE, 0 );
				return new Money( 0, 0 );
			}
		}
		else
		{
			// pass line once the point is set
			if ( betType == 0 )
			{
				if ( total == 7 )
					return new Money( -amount, 0 );
				// The point stays -1 until onRoll sets it. No total equals -1, so before then only
				// a 7 settles this bet.
				if ( total == point )
					return new Money( amount, 0 );
				return new Money( 0, 0 );
			}
			// don't pass once the point is set
			if ( betType == 2 )
			{
				if ( total == 7 )
					return new Money( amount, 0 );
				if ( total == point )
					return new Money( -amount, 0 );
				return new Money( 0, 0 );
			}
			// pass line odds
			if ( betType == 1 )
			{
				if ( total == 7 )
					return new Money( -amount, 0 );
				if ( total == point )
				{
					// Pass odds use the point given to the constructor, not the pass bet's. Odds
					// of 10 on point 6 pay 100 * 10 * 6 / 5 = 1200 pence.
					if ( point == 6 || point == 8 )
					{
						// 6:5
						return new Money( 0, 100 * amount * 6 / 5 );
					}
					else if ( point == 5 || point == 9 )
					{
						// 3:2
						return new Money( 0, 100 * amount * 3 / 2 );
					}
					// the point then must be 4 & 10 and hence the payout is 2:1
					return new Money( amount * 2, 0 );
				}
				return new Money( 0, 0 );
			}
			// don't pass odds
			if ( betType == 3 )
			{
				if ( total == 7 )
				{
					// Don't pass odds win on a 7 at the point's odds. On point 4 or 10, a stake of
					// 20 wins 100 * 20 / 2 = 1000 pence.
					if ( point == 6 || point == 8 )
					{
						// 5:6
						return new Money( 0, 100 * amount * 5 / 6 );
					}
					else if ( point == 5 || point == 9 )
					{
						// 2:3
						return new Money( 0, 100 * amount * 2 / 3 );
					}
					// the point then must be 4 & 10 and hence the payout is 1:2
					return new Money( 0, 100 * amount / 2 );
				}
				if ( total == point )
					return new Money( -amount, 0 );
				return new Money( 0, 0 );
			}
			// big 6 & big 8
			if ( betType == 31 || betType == 32 )
			{
				if ( total == 7 )
					return new Money( -amount, 0 );
				// Big 6 and 8 pay even money, unlike the 7:6 place bets on the same numbers. They
				// only settle after the come-out.
				if ( ( total == 6 && betType == 31 ) || ( total == 8 && betType == 32 ) )
					return new Money( amount, 0 );
				return new Money( 0, 0 );
			}
			// come
			if ( betType == 5 )
			{
				// A come bet is settled here only on 2, 3, 7, 11 or 12. On a point number it
				// returns zero, and onRoll moves it to types 7 to 12.
				if ( total == 7 || total == 11 )
					return new Money( amount, 0 );
				if ( total == 2 || total == 3 || total == 12 )
					return new Money( -amount, 0 );
				return new Money( 0, 0 );
			}
			// don't come
			if ( betType == 6 )
			{
				// Don't come mirrors don't pass: a 12 hands the stake back instead of winning.
				if ( total == 7 || total == 11 )
					return new Money( -amount, 0 );
				if ( total == 2 || total == 3 )
					return new Money( amount, 0 );
				// a 12 returns the bet
				if ( total == 12 )
					return new Money( Integer.MIN_VALUE, 0 );
				return new Money( 0, 0 );
			}
		}
		// not certain what the roll does
		return new Money( 0, 0 ); 
	}
	
	/**
	 * Produces text such as "$25 on Place 6" for type 47. A betType outside 0 to 66 throws
	 * ArrayIndexOutOfBoundsException here, as it does in both payout text methods.
	 */
	public final String toString()
	{
		return "$" + amount + " on " + betNames[betType];
	}
	
	// return the payout text for this point
	public final String pointPayoutText( int point )
	{
		// Reads the point parameter, which shadows the field, so callers must pass the point they
		// want. Only pass odds (1) and don't pass odds (3) get per-point text. Any other type, or
		// a point outside 4, 5, 6, 8, 9 and 10, falls back to the payouts table. For example, type
		// 1 with point -1 gives "Pays 2:1 - 6:5".
		if ( betType == 1 )
		{
			// get payout for passline odds when point is set
			if ( point == 4 || point == 10 )
				return "Pays 2:1 for point " + point;
			if ( point == 6 || point == 8 )
				return "Pays 6:5 for point " + point;
			if ( point == 5 || point == 9 )
				return "Pays 3:2 for point " + point;
		}	
		// don't pass odds
		else if ( betType == 3 )
		{
			// get payout for don't pass odds when point is set
			if ( point == 4 || point == 10 )
				return "Pays 1:2 for point " + point;
			if ( point == 6 || point == 8 )
				return "Pays 5:6 for point " + point;
			if ( point == 5 || point == 9 )
				return "Pays 2:3 for point " + point;
		}	
		return "Pays " + payouts[betType];
	}

	// return the payout text for this point
	public static String payoutText( int betType, int point )
	{
		// Same rules and fallback as pointPayoutText, for callers that have a bet type but no bet.
		if ( betType == 1 )
		{
			// get payout for passline odds when point is set
			if ( point == 4 || point == 10 )
				return "Pays 2:1 for point " + point;
			if ( point == 6 || point == 8 )
				return "Pays 6:5 for point " + point;
			if ( point == 5 || point == 9 )
				return "Pays 3:2 for point " + point;
		}	
		// don't pass odds
		else if ( betType == 3 )
		{
			// get payout for don't pass odds when point is set
			if ( point == 4 || point == 10 )
				return "Pays 1:2 for point " + point;
			if ( point == 6 || point == 8 )
				return "Pays 5:6 for point " + point;
			if ( point == 5 || point == 9 )
				return "Pays 2:3 for point " + point;
		}	
		return "Pays " + payouts[betType];
	}
}

// end of crapsbet.java
