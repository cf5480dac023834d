/*
 * Runs the craps table screen: it draws the scrolling table, chips, dice, point marker and overlay
 * panels, turns key presses into cursor moves, bets and menu actions, and advances every animation
 * once per frame. update() holds the frame logic and render() draws from the same fields, so the
 * camera offsets, the busy flag and the overlay flags are shared between them. A roll starts when
 * the "No More Bets!!" bubble expires and resolves when both dice timers reach zero. Bets are then
 * settled one chip animation at a time until none are left. loadImages() must run before render()
 * or update(), since both dereference the images.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TableScreen extends BaseCanvas
{
	/**
	 * Used only to leave the table through returnToMenu().
	 */
	private Craps game;
	/**
	 * Set to true by reset(); nothing in this class reads it.
	 */
	public boolean inProgress;
	/**
	 * Owns the bets, dice, point and limits; this screen only animates and displays that state and
	 * forwards bet actions to it.
	 */
	private BetTable tableState;
	/**
	 * The balance shown in the top panel; update() walks it toward targetCash a step per frame so
	 * changes appear to count up or down.
	 */
	private Money cash;
	/**
	 * The settled balance: stakes are subtracted here when placed and credited here when a chip
	 * animation lands.
	 */
	private Money targetCash;
	/**
	 * Tween objects for chips in flight; settlement of the next bet waits until this list is
	 * empty.
	 */
	private Vector animatedChips;
	/**
	 * Queue of TimedNotice pop-ups; only the first is drawn and ticked, so they show one after
	 * another.
	 */
	private Vector messages;
	/**
	 * Notice entries rebuilt by openMenu(); each entry's action value is passed to
	 * handleMenuAction().
	 */
	private Vector menuItems;
	/**
	 * tableOnImage and tableOn2Image are lit copies of the whole table, drawn through a clip so
	 * only the hovered area shows lit.
	 */
	private Image tableImage;
	private Image tableOnImage;
	private Image tableOn2Image;
	private Image handImage;
	private Image hand2Image;
	private Image pointOnImage;
	private Image pointOffImage;
	private Image chipImage;
	private Image chipTabImage;
	private Image diceImage;
	private Image diceDotImage;
	/**
	 * Screen position of the table's origin (the camera); update() and panToward() keep it between
	 * -(520 - screen size) and 0 on each axis.
	 */
	private int offsetX;
	private int offsetY;
	/**
	 * Cursor position in table coordinates, kept within 0..520 across and 25..320 down, less the
	 * hand image size.
	 */
	private int cursorX;
	private int cursorY;
	/**
	 * Cursor speed in tenths of a pixel per frame; keyPressed sets the sign and update() grows the
	 * size up to 150.
	 */
	private int velocityX;
	private int velocityY;
	/**
	 * Index into layoutRegions of the area under the cursor; -1 means no area and -2 means the
	 * point marker.
	 */
	private int hoverIndex;
	/**
	 * The bet already placed on the hovered area, or null when there is none.
	 */
	private CrapsBet hoveredBet;
	/**
	 * Per bet type, one or more {x, y, width, height} rectangles in table coordinates; the row
	 * index is the bet type and also indexes CrapsBet's name, payout and description tables. The
	 * first rectangle anchors the chip; every rectangle is used for hit testing and highlighting.
	 * Because updateHover stops at the first match, order decides overlaps.
	 */
	private static final int[][][] layoutRegions = {
		{ { 48, 245, 339, 23 }, { 48, 72, 23, 173 }, },
		{ { 46, 269, 345, 19 }, },
		{ { 123, 220, 264, 17 }, { 79, 52, 17, 140 }, },
		{ { 123, 238, 264, 6 }, { 72, 52, 6, 140 }, },
		{ { 122, 192, 265, 26 }, { 98, 178, 289, 14 }, },
		{ { 98, 150, 289, 26 }, },
		{ { 98, 52, 35, 96 }, },
		{ { 135, 100, 21, 32 }, },
		{ { 179, 100, 21, 32 }, },
		{ { 223, 100, 21, 32 }, },
		{ { 267, 100, 21, 32 }, },
		{ { 311, 100, 21, 32 }, },
		{ { 355, 100, 21, 32 }, },
		{ { 156, 100, 21, 32 }, },
		{ { 200, 100, 21, 32 }, },
		{ { 244, 100, 21, 32 }, },
		{ { 289, 100, 21, 32 }, },
		{ { 332, 100, 21, 32 }, },
		{ { 376, 100, 21, 32 }, },
		{ { 156, 68, 21, 32 }, },
		{ { 200, 68, 21, 32 }, },
		{ { 244, 68, 21, 32 }, },
		{ { 289, 68, 21, 32 }, },
		{ { 332, 68, 21, 32 }, },
		{ { 376, 68, 21, 32 }, },
		{ { 135, 68, 21, 32 }, },
		{ { 179, 68, 21, 32 }, },
		{ { 223, 68, 21, 32 }, },
		{ { 267, 68, 21, 32 }, },
		{ { 311, 68, 21, 32 }, },
		{ { 355, 68, 21, 32 }, },
		{ { 73, 194, 24, 49 }, },
		{ { 96, 194, 24, 49 }, },
		{ { 134, 141, 22, 8 }, { 156, 141, 22, 8 }, },
		{ { 177, 141, 22, 8 }, { 199, 141, 22, 8 }, },
		{ { 221, 141, 22, 8 }, { 243, 141, 22, 8 }, },
		{ { 265, 141, 22, 8 }, { 287, 141, 22, 8 }, },
		{ { 310, 141, 22, 8 }, { 332, 141, 22, 8 }, },
		{ { 353, 141, 22, 8 }, { 375, 141, 22, 8 }, },
		{ { 156, 51, 22, 8 }, { 134, 51, 22, 8 }, },
		{ { 199, 51, 22, 8 }, { 177, 51, 22, 8 }, },
		{ { 243, 51, 22, 8 }, { 221, 51, 22, 8 }, },
		{ { 287, 51, 22, 8 }, { 265, 51, 22, 8 }, },
		{ { 332, 51, 22, 8 }, { 310, 51, 22, 8 }, },
		{ { 375, 51, 22, 8 }, { 353, 51, 22, 8 }, },
		{ { 156, 133, 22, 8 }, { 134, 133, 22, 8 }, },
		{ { 199, 133, 22, 8 }, { 177, 133, 22, 8 }, },
		{ { 243, 133, 22, 8 }, { 221, 133, 22, 8 }, },
		{ { 287, 133, 22, 8 }, { 265, 133, 22, 8 }, },
		{ { 332, 133, 22, 8 }, { 310, 133, 22, 8 }, },
		{ { 375, 133, 22, 8 }, { 353, 133, 22, 8 }, },
		{ { 134, 58, 22, 8 }, { 156, 58, 22, 8 }, },
		{ { 177, 58, 22, 8 }, { 199, 58, 22, 8 }, },
		{ { 221, 58, 22, 8 }, { 243, 58, 22, 8 }, },
		{ { 265, 58, 22, 8 }, { 287, 58, 22, 8 }, },
		{ { 310, 58, 22, 8 }, { 332, 58, 22, 8 }, },
		{ { 353, 58, 22, 8 }, { 375, 58, 22, 8 }, },
		{ { 404, 161, 51, 27 }, },
		{ { 454, 161, 51, 27 }, },
		{ { 454, 188, 51, 27 }, },
		{ { 404, 188, 51, 27 }, },
		{ { 454, 215, 51, 27 }, },
		{ { 404, 215, 51, 27 }, },
		{ { 454, 242, 51, 27 }, },
		{ { 404, 108, 102, 26 }, },
		{ { 404, 242, 51, 27 }, },
		{ { 404, 133, 102, 26 }, },
	};
	/**
	 * Point marker x for each tableState.pointIndex; index 6 is the off position, drawn with
	 * pointOffImage.
	 */
	private static final int[] pointXPositions = { 146, 191, 234, 279, 324, 369, 105 };
	/**
	 * Screen positions of the two dice; the camera offset is not applied, so the dice stay fixed
	 * while the table scrolls.
	 */
	private static final int[][] dicePositions = { { 164, 5 }, { 202, 5 } };
	/**
	 * Six rolling frames shared by both dice.
	 */
	private Image[] diceAnimImages;
	/**
	 * Frames left in each die's rolling animation; a value above zero means that die is still
	 * shown rolling.
	 */
	private int dice1Timer;
	private int dice2Timer;
	/**
	 * Point position currently shown; it differs from tableState.pointIndex while the marker
	 * slides to its new place.
	 */
	private int pointIndex;
	private int pointX;
	/**
	 * Marker speed in pixels per frame; zero when the marker is at rest.
	 */
	private int pointSpeed;
	/**
	 * True while the camera glides toward panTargetX/panTargetY at panSpeedX/panSpeedY pixels per
	 * frame.
	 */
	private boolean panning;
	private int panTargetX;
	private int panTargetY;
	private int panSpeedX;
	private int panSpeedY;
	/**
	 * Recomputed each frame by update(); while true, keyPressed ignores every key and render hides
	 * the cursor, hint and highlight.
	 */
	private boolean busy;
	private boolean bubbleVisible;
	/**
	 * Frames left before the bubble closes and its text is handed to handleTableMessage().
	 */
	private int bubbleTimer;
	private Image bubbleImage;
	private String bubbleText;
	/**
	 * Selects the text font for long bubble messages instead of selectedFont.
	 */
	private boolean bubbleWide;
	private boolean menuOpen;
	private int menuIndex;
	/**
	 * Constant markers compared against slideMode to tell a panel opening from one closing.
	 */
	private int slideInMode;
	private int slideOutMode;
	private int slideMode;
	/**
	 * Full panel size and the step count of the open or close wipe; slideStep counts up to
	 * slideSteps.
	 */
	private int slideWidth;
	private int slideHeight;
	private int slideSteps;
	private int slideStep;
	private boolean betInfoOpen;
	/**
	 * Rows of infoLines that fit in the open panel, the first row shown, and the scroll direction
	 * held (-1 up, 0 none, 1 down).
	 */
	private int listVisibleRows;
	private int listScrollOffset;
	private int listScrollDir;
	private Image scrollerImage;
	/**
	 * Wrapped text shown by whichever panel is open (bet info, log or tutorial).
	 */
	private String[] infoLines;
	private Image goodBetImage;
	private Image badBetImage;
	/**
	 * Numbers each roll in the log; raised by handleTableMessage when the dice start.
	 */
	private int rollCount;
	/**
	 * Every log line, each ending in a newline; the log menu item is offered only once it holds
	 * text.
	 */
	private String logText;
	private boolean logOpen;
	/**
	 * tutorialPending is true when the tutorial came from the menu; closing it then skips the
	 * start-of-game pan and bubble.
	 */
	private boolean tutorialOpen;
	private boolean tutorialPending;
	private boolean betPickerOpen;
	/**
	 * Index into betAmounts of the chip highlighted in the bet picker.
	 */
	private int selectedChipIndex;
	private int[] betAmounts;
	private Image chipsOffImage;
	private Image chipsOnImage;
	/**
	 * Remaining slide distance of the chip strip while the picker opens (pickerSlideY) or closes
	 * (pickerSlideY2), moved by pickerSlideSpeed each frame.
	 */
	private int pickerSlideY;
	private int pickerSlideY2;
	private int pickerSlideSpeed;
	private Image topPanelImage;

	/**
	 * Sets every field to a neutral start; the real opening state comes from reset() and the
	 * images from loadImages().
	 */
	public TableScreen(Craps game)
	{
		this.menuOpen = false;
		this.betInfoOpen = false;
		this.logOpen = false;
		this.tutorialOpen = false;
		this.tutorialPending = false;
		this.betPickerOpen = false;
		this.offsetX = 0;
		this.offsetY = 0;
		this.cursorX = 100;
		this.cursorY = 100;
		this.velocityX = 0;
		this.velocityY = 0;
		this.hoverIndex = 0;
		this.hoveredBet = null;
		this.diceAnimImages = new Image[6];
		this.dice1Timer = 0;
		this.dice2Timer = 0;
		this.pointIndex = 6;
		// Index 6 parks the marker at its off position, matching a table with no point.
		this.pointX = TableScreen.pointXPositions[this.pointIndex];
		this.pointSpeed = 0;
		// Placeholder balance until reset() reads Assets.startCash.
		this.cash = new Money(1000, 0);
		this.targetCash = new Money(1000, 0);
		this.panning = false;
		this.panTargetX = 0;
		this.panTargetY = 0;
		this.panSpeedX = 0;
		this.panSpeedY = 0;
		this.busy = false;
		this.bubbleVisible = false;
		this.bubbleTimer = 0;
		this.bubbleText = "";
		this.bubbleWide = false;
		this.menuOpen = false;
		this.menuIndex = 0;
		this.slideInMode = 1;
		this.slideOutMode = 2;
		this.slideMode = 0;
		this.slideWidth = 0;
		this.slideHeight = 0;
		this.slideSteps = 0;
		this.slideStep = 0;
		this.betInfoOpen = false;
		this.listVisibleRows = 10;
		this.listScrollOffset = 0;
		this.listScrollDir = 0;
		this.infoLines = null;
		this.rollCount = 0;
		this.logText = "";
		this.logOpen = false;
		this.betPickerOpen = false;
		this.selectedChipIndex = 0;
		this.betAmounts = new int[] { 1, 5, 10, 50, 100 };
		this.chipsOffImage = null;
		this.chipsOnImage = null;
		this.pickerSlideY = 0;
		this.pickerSlideY2 = 0;
		this.pickerSlideSpeed = 0;
		this.topPanelImage = null;
		this.game = game;
		this.tableState = new BetTable();
		this.animatedChips = new Vector();
		this.messages = new Vector();
		this.menuItems = new Vector();
		this.tableImage = null;
		this.tableOnImage = null;
		this.tableOn2Image = null;
		this.handImage = null;
		this.hand2Image = null;
		this.pointOnImage = null;
		this.pointOffImage = null;
		this.chipImage = null;
		this.diceImage = null;
		this.diceDotImage = null;
		this.bubbleImage = null;
		this.scrollerImage = null;
		this.goodBetImage = null;
		this.badBetImage = null;
		this.chipsOffImage = null;
		this.chipsOnImage = null;
		// Computes the initial hover for the cursor at (100, 100) before any image is loaded.
		this.updateHover();
	}
	
	/**
	 * Drops every image reference and requests a garbage collection; loadImages() must run again
	 * before the next render() or update().
	 */
	public final void releaseImages()
	{
		this.tableImage = null;
		this.tableOn2Image = null;
		this.tableOnImage = null;
		this.hand2Image = null;
		this.handImage = null;
		this.chipTabImage = null;
		this.chipImage = null;
		this.pointOffImage = null;
		this.pointOnImage = null;
		this.diceDotImage = null;
		this.diceImage = null;
		this.topPanelImage = null;
		this.bubbleImage = null;
		int i = 0;
		while (i < 6)
		{
			this.diceAnimImages[i] = null;
			++i;
		}
		this.scrollerImage = null;
		this.goodBetImage = null;
		this.badBetImage = null;
		this.chipsOnImage = null;
		this.chipsOffImage = null;
		System.gc();
	}
	
	/**
	 * Loads every image the screen draws; render() and update() dereference them without null
	 * checks.
	 */
	public final void loadImages()
	{
		this.tableImage = Assets.loadImage("/table.png");
		this.tableOnImage = Assets.loadImage("/table_on.png");
		this.tableOn2Image = Assets.loadImage("/table_on2.png");
		this.handImage = Assets.loadImage("/hand.png");
		this.hand2Image = Assets.loadImage("/hand2.png");
		this.pointOnImage = Assets.loadImage("/point_on.png");
		this.pointOffImage = Assets.loadImage("/point_off.png");
		this.chipImage = Assets.loadImage("/chip.png");
		this.chipTabImage = Assets.loadImage("/chip_tab.png");
		this.diceImage = Assets.loadImage("/dice.png");
		this.diceDotImage = Assets.loadImage("/dice_dot.png");
		this.topPanelImage = Assets.loadImage("/top_panel.png");
		this.bubbleImage = Assets.loadImage("/bubble.png");
		this.scrollerImage = Assets.loadImage("/scroller.png");
		this.badBetImage = Assets.loadImage("/bad_bet.png");
		this.goodBetImage = Assets.loadImage("/good_bet.png");
		this.chipsOffImage = Assets.loadImage("/chips_off.png");
		this.chipsOnImage = Assets.loadImage("/chips_on.png");
		int i = 0;
		while (i < 6)
		{
			// Loads the rolling frames from dice_anim0.png through dice_anim5.png.
			this.diceAnimImages[i] = Assets.loadImage("/dice_anim" + Integer.toString(i) + ".png");
			++i;
		}
	}
	
	/**
	 * Starts a new game: clears bets, chips and notices, restores the starting cash and cursor,
	 * and either opens the tutorial or invites bets.
	 */
	public final void reset()
	{
		this.tableState.reset();
		this.animatedChips.removeAllElements();
		this.messages.removeAllElements();
		// Setting cash and targetCash equal means no counting animation runs at the start.
		this.cash = new Money(Assets.startCash, 0);
		this.targetCash = new Money(Assets.startCash, 0);
		this.offsetY = 0;
		this.offsetX = 0;
		this.rollCount = 0;
		this.logText = "";
		this.cursorX = 181;
		this.cursorY = 247;
		this.dice2Timer = 0;
		this.dice1Timer = 0;
		// The table limit is a tenth of the starting cash, e.g. 1000 gives 100.
		this.tableState.tableMaximum = Assets.startCash / 10;
		this.pointIndex = 6;
		this.pointX = TableScreen.pointXPositions[this.pointIndex];
		this.pointSpeed = 0;
		this.inProgress = true;
		this.hoverIndex = 0;
		this.hoveredBet = null;
		this.updateHover();
		int i = 0;
		// Points the picker at the chip that matches the current bet; if no chip matches, the
		// previous index is kept.
		while (i < this.betAmounts.length)
		{
			if (this.betAmounts[i] == Assets.currentBet)
			{
				this.selectedChipIndex = i;
				break;
			}
			++i;
		}
		// With tutorialPending false, closing the tutorial makes update() perform the pan and
		// bubble that the else branch does now.
		if (Assets.showIntro)
		{
			this.panning = false;
			this.tutorialPending = false;
			this.showTutorial();
		}
		else
		{
			this.panToward(this.cursorX, this.cursorY);
			this.showBubble("Place Your Bets!", false);
		}
	}
	
	public final void render(final Graphics g, final int viewportWidth, final int viewportHeight)
	{
		// Anchor 20 is Graphics.TOP | Graphics.LEFT, used for every image in this class.
		g.drawImage(this.tableImage, this.offsetX, this.offsetY, 20);
		// pointIndex 6 means no point is set, so the off image is drawn.
		if (this.pointIndex == 6)
		{
			g.drawImage(this.pointOffImage, this.offsetX + this.pointX, this.offsetY + 31, 20);
		}
		else
		{
			g.drawImage(this.pointOnImage, this.offsetX + this.pointX, this.offsetY + 31, 20);
		}
		// For each rectangle of the hovered area, the lit table is drawn through a clip of that
		// rectangle, so only the area shows lit.
		if (this.hoverIndex >= 0 && !this.busy)
		{
			int i = 0;
			while (i < TableScreen.layoutRegions[this.hoverIndex].length)
			{
				g.setClip(this.offsetX + TableScreen.layoutRegions[this.hoverIndex][i][0], this.offsetY + TableScreen.layoutRegions[this.hoverIndex][i][1], TableScreen.layoutRegions[this.hoverIndex][i][2], TableScreen.layoutRegions[this.hoverIndex][i][3]);
				// The second lit image marks an area where the current bet may be placed, the
				// first one where it may not.
				if (this.tableState.canPlace(this.hoverIndex, Assets.currentBet))
				{
					g.drawImage(this.tableOn2Image, this.offsetX + 46, this.offsetY + 50, 20);
				}
				else
				{
					g.drawImage(this.tableOnImage, this.offsetX + 46, this.offsetY + 50, 20);
				}
				// Restores the full clip before the next rectangle and all later drawing.
				g.setClip(0, 0, viewportWidth, viewportHeight);
				++i;
			}
		}
		this.paintChips(g, viewportWidth);
		boolean hintBelow = true;
		// The hint box follows the cursor; -2 shows the point state instead of a bet.
		if (Assets.showHints && (this.hoverIndex >= 0 || this.hoverIndex == -2) && !this.busy)
		{
			// 52 pixels fits three text lines; without a maximum to show one line height is taken
			// off.
			int hintHeight = 52;
			boolean showMaxBet = true;
			if (!this.tableState.canPlace(this.hoverIndex, 0))
			{
				hintHeight -= Assets.textFont.lineHeight;
				showMaxBet = false;
			}
			int y = this.offsetY + this.cursorY + 15;
			int hintX = this.offsetX + this.cursorX + 10;
			// Keeps the 140-pixel box 5 pixels inside the right edge.
			if (hintX + 140 > viewportWidth - 5)
			{
				hintX = viewportWidth - 140 - 5;
			}
			// When the box would cross the bottom margin it moves above the cursor and is pulled
			// left of it, never closer than 5 pixels to the left edge.
			if (y + hintHeight >= viewportHeight - 5)
			{
				// not enough room below the cursor: show the hint above it
				y = this.offsetY + this.cursorY - this.hand2Image.getHeight() - hintHeight + 10;
				hintX = this.offsetX + this.cursorX - 140 + 15;
				if (hintX < 5)
				{
					hintX = 5;
				}
				// hintBelow also picks the pointing hand that matches the box side.
				hintBelow = false;
			}
			Painter.drawPanel(g, hintX, y, 140, hintHeight, 20);
			y += 7;
			if (this.hoverIndex == -2)
			{
				if (this.tableState.point == -1)
				{
					Assets.textFont.drawText(g, "A point has yet to", hintX + 12, y);
					y += Assets.textFont.lineHeight;
					Assets.textFont.drawText(g, "be set for this round.", hintX + 12, y);
				}
				else
				{
					Assets.textFont.drawText(g, "The point for this", hintX + 12, y);
					y += Assets.textFont.lineHeight;
					Assets.textFont.drawText(g, "round is " + this.tableState.point, hintX + 12, y);
				}
			}
			else
			{
				Assets.textFont.drawText(g, CrapsBet.betNames[this.hoverIndex], hintX + 12, y);
				y += Assets.textFont.lineHeight;
				// A placed bet supplies its own payout text; otherwise the generic text for the
				// area's bet type is used.
				if (this.hoveredBet != null)
				{
					Assets.textFont.drawText(g, this.hoveredBet.pointPayoutText(this.tableState.point), hintX + 12, y);
				}
				else
				{
					Assets.textFont.drawText(g, CrapsBet.payoutText(this.hoverIndex, this.tableState.point), hintX + 12, y);
				}
				if (showMaxBet)
				{
					y += Assets.textFont.lineHeight;
					Assets.textFont.drawText(g, "Max Bet $" + this.tableState.maxBet(this.hoverIndex), hintX + 12, y);
				}
			}
		}
		if (!this.busy)
		{
			if (hintBelow)
			{
				g.drawImage(this.handImage, this.offsetX + this.cursorX - 2, this.offsetY + this.cursorY - 2, 20);
			}
			else
			{
				g.drawImage(this.hand2Image, this.offsetX + this.cursorX - this.hand2Image.getWidth() + 5, this.offsetY + this.cursorY - this.hand2Image.getHeight() + 2, 20);
			}
		}
		// Drawn at fixed screen coordinates after the table, so it covers whatever has scrolled
		// beneath it.
		g.drawImage(this.topPanelImage, 0, 0, 20);
		Assets.textFont.drawText(g, "Cash $" + this.cash, 8, 6);
		Assets.textFont.drawText(g, "Bet $" + Assets.currentBet, 105, 6);
		if (this.dice1Timer > 0)
		{
			// The frame index changes every two frames; e.g. timer 50 gives 25 % 6 = frame 1 and
			// timer 48 gives 24 % 6 = frame 0.
			g.drawImage(this.diceAnimImages[(this.dice1Timer >> 1) % 6], TableScreen.dicePositions[0][0], TableScreen.dicePositions[0][1], 20);
		}
		else if (this.tableState.die1 > 0)
		{
			this.paintDice(g, this.tableState.die1, TableScreen.dicePositions[0][0], TableScreen.dicePositions[0][1]);
		}
		if (this.dice2Timer > 0)
		{
			g.drawImage(this.diceAnimImages[(this.dice2Timer >> 1) % 6], TableScreen.dicePositions[1][0], TableScreen.dicePositions[1][1], 20);
		}
		else if (this.tableState.die2 > 0)
		{
			this.paintDice(g, this.tableState.die2, TableScreen.dicePositions[1][0], TableScreen.dicePositions[1][1]);
		}
		// Shows only the front notice, in a 120 by 30 panel centred 3 pixels above the bottom.
		if (this.messages.size() > 0)
		{
			final int noticeY = viewportHeight - 30 - 3;
			final TimedNotice timedNotice = (TimedNotice)this.messages.firstElement();
			Painter.drawPanel(g, BaseCanvas.screenWidth - 120 >> 1, noticeY, 120, 30, 20);
			Assets.selectedFont.drawText(g, timedNotice.text, BaseCanvas.screenWidth - Assets.selectedFont.textWidth(timedNotice.text) >> 1, noticeY + 6);
		}
		// The bubble hugs the right screen edge at y 55; its text is wrapped to the image width
		// less 20 and centred on both axes.
		if (this.bubbleVisible)
		{
			final int bubbleX = BaseCanvas.screenWidth - this.bubbleImage.getWidth();
			g.drawImage(this.bubbleImage, bubbleX, 55, 20);
			if (this.bubbleWide)
			{
				final String[] lines = Assets.textFont.wrapText(this.bubbleText, this.bubbleImage.getWidth() - 20);
				// Vertical centring: e.g. a 60-pixel bubble holding three 12-pixel lines starts at
				// (60 - 36) / 2 = 12.
				int lineY = this.bubbleImage.getHeight() - lines.length * Assets.textFont.lineHeight >> 1;
				for (int k = 0; k < lines.length; ++k)
				{
					Assets.textFont.drawText(g, lines[k], bubbleX + (this.bubbleImage.getWidth() - Assets.textFont.textWidth(lines[k]) >> 1), 55 + lineY);
					lineY += Assets.textFont.lineHeight;
				}
			}
			else
			{
				final String[] lines = Assets.selectedFont.wrapText(this.bubbleText, this.bubbleImage.getWidth() - 20);
				int lineY = this.bubbleImage.getHeight() - lines.length * Assets.selectedFont.lineHeight >> 1;
				for (int k = 0; k < lines.length; ++k)
				{
					Assets.selectedFont.drawText(g, lines[k], bubbleX + (this.bubbleImage.getWidth() - Assets.selectedFont.textWidth(lines[k]) >> 1), 55 + lineY);
					lineY += Assets.selectedFont.lineHeight;
				}
			}
		}
		// Only one overlay is drawn; the bet picker comes first, then the log, tutorial, bet info
		// and menu.
		if (this.betPickerOpen)
		{
			this.paintBetPicker(g, viewportWidth, viewportHeight);
		}
		else if (this.logOpen)
		{
			this.paintMessage(g, "Winnings Log");
		}
		else if (this.tutorialOpen)
		{
			this.paintMessage(g, "Getting Started");
		}
		else if (this.betInfoOpen)
		{
			this.paintBetInfo(g);
		}
		else if (this.menuOpen)
		{
			this.paintMenu(g);
			Assets.drawLeftSoftKey(g, Labels.selectLabel);
			Assets.drawRightSoftKey(g, Labels.cancelLabel);
		}
		else
		{
			// With no overlay, the left soft key opens the menu and the right one offers bet info
			// only over a bet area.
			Assets.drawLeftSoftKey(g, Labels.optionsLabel);
			if (this.hoverIndex >= 0)
			{
				Assets.drawRightSoftKey(g, Labels.betInfoLabel);
			}
		}
	}
	
	/**
	 * Draws resting chips at their areas, the amount tab of the hovered bet, then chips in flight.
	 */
	private void paintChips(final Graphics g, final int width)
	{
		int i = 0;
		while (i < this.tableState.bets.size())
		{
			final CrapsBet crapsBet = (CrapsBet)this.tableState.bets.elementAt(i);
			// Centres the chip in the area's first rectangle: x + (width - chip width) / 2, and
			// the same for y using the chip width.
			int chipX = TableScreen.layoutRegions[crapsBet.betType][0][0] + (TableScreen.layoutRegions[crapsBet.betType][0][2] - this.chipImage.getWidth() >> 1);
			int chipY = TableScreen.layoutRegions[crapsBet.betType][0][1] + (TableScreen.layoutRegions[crapsBet.betType][0][3] - this.chipImage.getWidth() >> 1);
			// Bet types 0 to 5 use long strips that run off screen, so their chips are pulled
			// inside the visible edges with a 2-pixel margin.
			if (crapsBet.betType == 0 || crapsBet.betType == 2 || crapsBet.betType == 1 || crapsBet.betType == 3 || crapsBet.betType == 5 || crapsBet.betType == 4)
			{
				if (this.offsetX + chipX > width - 2 - this.chipTabImage.getWidth())
				{
					chipX = width - 2 - this.chipTabImage.getWidth() - this.offsetX;
				}
				else if (this.offsetX + chipX < 2)
				{
					chipX = -this.offsetX + 2;
				}
			}
			// A locked bet's chip is being drawn by its Tween instead, so it is skipped here.
			if (!crapsBet.locked)
			{
				g.drawImage(this.chipImage, this.offsetX + chipX, this.offsetY + chipY, 20);
				// A suspended bet carries its winnings, shown as a second chip 3 pixels down and
				// right.
				if (crapsBet.suspended)
				{
					g.drawImage(this.chipImage, this.offsetX + chipX + 3, this.offsetY + chipY + 3, 20);
				}
			}
			++i;
		}
		// Uses the same placement rules as the loop above so the tab lines up with the hovered
		// bet's chip.
		if (this.hoveredBet != null && !this.busy)
		{
			int chipX = TableScreen.layoutRegions[this.hoveredBet.betType][0][0] + (TableScreen.layoutRegions[this.hoveredBet.betType][0][2] - this.chipImage.getWidth() >> 1);
			int chipY = TableScreen.layoutRegions[this.hoveredBet.betType][0][1] + (TableScreen.layoutRegions[this.hoveredBet.betType][0][3] - this.chipImage.getWidth() >> 1);
			if (this.hoveredBet.betType == 0 || this.hoveredBet.betType == 2 || this.hoveredBet.betType == 1 || this.hoveredBet.betType == 3 || this.hoveredBet.betType == 5 || this.hoveredBet.betType == 4)
			{
				if (this.offsetX + chipX > width - 2 - this.chipTabImage.getWidth())
				{
					chipX = width - 2 - this.chipTabImage.getWidth() - this.offsetX;
				}
				else if (this.offsetX + chipX < 2)
				{
					chipX = -this.offsetX + 2;
				}
			}
			g.drawImage(this.chipTabImage, this.offsetX + chipX - 2, this.offsetY + chipY - 6, 20);
			Assets.textFont.drawText(g, "$" + this.hoveredBet.amount, this.offsetX + chipX + 20, this.offsetY + chipY + 3);
		}
		// Tween positions are in table coordinates, so the camera offset is added; kind 2 chips
		// are drawn as a pair.
		int j = 0;
		while (j < this.animatedChips.size())
		{
			final Tween tween = (Tween)this.animatedChips.elementAt(j);
			g.drawImage(this.chipImage, this.offsetX + tween.x, this.offsetY + tween.y, 20);
			if (tween.kind == 2)
			{
				g.drawImage(this.chipImage, this.offsetX + tween.x + 3, this.offsetY + tween.y + 3, 20);
			}
			++j;
		}
	}
	
	/**
	 * Tiles the background image across the screen, then draws the menu box ending one font line
	 * plus 4 pixels above the bottom, leaving room for the soft keys.
	 */
	private void paintMenu(final Graphics graphics)
	{
		int x = 0;
		while (x < BaseCanvas.screenWidth)
		{
			int y = 0;
			while (y < BaseCanvas.screenHeight)
			{
				graphics.drawImage(Assets.backgroundImage, x, y, 20);
				y += Assets.backgroundImage.getHeight();
			}
			x += Assets.backgroundImage.getWidth();
		}
		final int rowHeight = Assets.selectedFont.lineHeight + 4;
		final int menuHeight = rowHeight * this.menuItems.size();
		// E.g. 16-pixel lines give 20-pixel rows; five items on a 320-pixel screen place the box
		// at 320 - 16 - 4 - 100 = 200.
		final int menuY = BaseCanvas.screenHeight - Assets.selectedFont.lineHeight - 4 - menuHeight;
		graphics.setColor(3042334);
		graphics.fillRect(3, menuY, 150, menuHeight);
		graphics.setColor(5158195);
		graphics.fillRect(3, menuY + this.menuIndex * rowHeight, 150, rowHeight);
		graphics.setColor(16777215);
		graphics.drawRect(3, menuY, 149, menuHeight);
		// The selected row uses selectedFont over the lighter band; the others use menuFont.
		for (int i = 0; i < this.menuItems.size(); ++i)
		{
			final Notice notice = (Notice)this.menuItems.elementAt(i);
			if (i == this.menuIndex)
			{
				Assets.selectedFont.drawText(graphics, notice.text, 8, menuY + rowHeight * i + 2);
			}
			else
			{
				Assets.menuFont.drawText(graphics, notice.text, 8, menuY + rowHeight * i + 2);
			}
		}
	}
	
	/**
	 * Draws the chip strip sliding out from under the top panel, with the chosen chip lit.
	 */
	private void paintBetPicker(final Graphics graphics, final int clipWidth, final int clipHeight)
	{
		int x = 0;
		while (x < BaseCanvas.screenWidth)
		{
			int y = 0;
			while (y < BaseCanvas.screenHeight)
			{
				graphics.drawImage(Assets.backgroundImage, x, y, 20);
				y += Assets.backgroundImage.getHeight();
			}
			x += Assets.backgroundImage.getWidth();
		}
		// Opening: the strip starts a strip height up and moves down as pickerSlideY falls to
		// zero. Closing: it moves back up as pickerSlideY2 falls.
		int height = this.topPanelImage.getHeight();
		if (this.pickerSlideY > 0)
		{
			height -= this.pickerSlideY;
		}
		else if (this.pickerSlideY2 > 0)
		{
			height = height - this.chipsOnImage.getHeight() + this.pickerSlideY2;
		}
		graphics.drawImage(this.chipsOffImage, 0, height, 20);
		// Each chip slot is 34 pixels wide after a 4-pixel margin, so index 2 lights the column at
		// x 72 of the lit strip.
		graphics.setClip(4 + this.selectedChipIndex * 34, height, 34, this.chipsOffImage.getHeight());
		graphics.drawImage(this.chipsOnImage, 0, height, 20);
		// Restores the full clip before the top panel and soft key are drawn.
		graphics.setClip(0, 0, clipWidth, clipHeight);
		graphics.drawImage(this.topPanelImage, 0, 0, 20);
		Assets.textFont.drawText(graphics, "Select Bet Amount", 8, 6);
		Assets.drawRightSoftKey(graphics, Labels.okLabel);
	}
	
	/**
	 * Draws the log or tutorial panel with a title, a scrolling text list and a scroll bar, or the
	 * wipe while it opens or closes.
	 */
	private void paintMessage(final Graphics g, final String text)
	{
		int x = 0;
		while (x < BaseCanvas.screenWidth)
		{
			int y = 0;
			while (y < BaseCanvas.screenHeight)
			{
				g.drawImage(Assets.backgroundImage, x, y, 20);
				y += Assets.backgroundImage.getHeight();
			}
			x += Assets.backgroundImage.getWidth();
		}
		// The wipe grows by slideWidth / slideSteps per step; e.g. width 210 over 5 steps adds 42,
		// so step 3 draws 126.
		if (this.slideStep < this.slideSteps)
		{
			if (this.slideMode == this.slideInMode)
			{
				final int width = this.slideStep * (this.slideWidth / this.slideSteps);
				final int height = this.slideStep * (this.slideHeight / this.slideSteps);
				Painter.drawWipe(g, BaseCanvas.screenWidth >> 1, BaseCanvas.screenHeight - Assets.selectedFont.lineHeight >> 1, width, height, 3, null);
				return;
			}
			if (this.slideMode == this.slideOutMode)
			{
				// Closing runs the same sizes in reverse, shrinking to nothing at the last step.
				final int width = (this.slideSteps - this.slideStep) * (this.slideWidth / this.slideSteps);
				final int height = (this.slideSteps - this.slideStep) * (this.slideHeight / this.slideSteps);
				Painter.drawWipe(g, BaseCanvas.screenWidth >> 1, BaseCanvas.screenHeight - Assets.selectedFont.lineHeight >> 1, width, height, 3, null);
				return;
			}
		}
		else
		{
			Painter.drawWipe(g, 15, 15, this.slideWidth, this.slideHeight, 20, null);
			final int textX = 15 + 10;
			Assets.selectedFont.drawText(g, text, textX, textX);
			// The list starts two title lines below the title text.
			int lineY = textX + 2 * Assets.selectedFont.lineHeight;
			final int listY = lineY;
			if (this.infoLines != null)
			{
				int row = 0;
				// Draws up to listVisibleRows lines starting at listScrollOffset, stopping at the
				// end of infoLines.
				while (row < this.listVisibleRows && row + this.listScrollOffset < this.infoLines.length)
				{
					Assets.textFont.drawText(g, this.infoLines[row + this.listScrollOffset], textX, lineY);
					lineY += Assets.textFont.lineHeight;
					++row;
				}
			}
			// The scroll bar appears only when the text has more lines than fit.
			if (this.infoLines.length > this.listVisibleRows)
			{
				final int listHeight = this.listVisibleRows * Assets.textFont.lineHeight;
				g.setColor(16777215);
				g.fillRect(15 + this.slideWidth - 12, listY, 3, listHeight);
				g.setColor(0);
				g.drawRect(15 + this.slideWidth - 12, listY, 2, listHeight);
				// The thumb travels over the bar height less 3 and its own height.
				int scrollerY = listHeight - 3 - this.scrollerImage.getHeight();
				// Thumb position is proportional to offset / (lines - rows), with 10000 used as a
				// fixed-point scale. E.g. a 107-pixel track, 30 lines and 10 rows at offset 5 give
				// 107 * 10000 / 20 * 5 / 10000 = 26.
				scrollerY = scrollerY * 10000 / (this.infoLines.length - this.listVisibleRows) * this.listScrollOffset / 10000;
				// Once the last line is visible the thumb is pinned to the bottom of the track.
				if (this.infoLines.length - this.listScrollOffset <= this.listVisibleRows)
				{
					scrollerY = listHeight - 3 - this.scrollerImage.getHeight();
				}
				g.drawImage(this.scrollerImage, 15 + this.slideWidth - 14, listY + 2 + scrollerY, 20);
			}
			Assets.drawRightSoftKey(g, Labels.okLabel);
		}
	}
	
	/**
	 * Same wipe and scrolling list as paintMessage, headed by the hovered bet's name, payout,
	 * house edge and stake or limit.
	 */
	private void paintBetInfo(final Graphics g)
	{
		int x = 0;
		while (x < BaseCanvas.screenWidth)
		{
			int y = 0;
			while (y < BaseCanvas.screenHeight)
			{
				g.drawImage(Assets.backgroundImage, x, y, 20);
				y += Assets.backgroundImage.getHeight();
			}
			x += Assets.backgroundImage.getWidth();
		}
		if (this.slideStep < this.slideSteps)
		{
			if (this.slideMode == this.slideInMode)
			{
				final int width = this.slideStep * (this.slideWidth / this.slideSteps);
				final int height = this.slideStep * (this.slideHeight / this.slideSteps);
				Painter.drawWipe(g, BaseCanvas.screenWidth >> 1, BaseCanvas.screenHeight - Assets.selectedFont.lineHeight >> 1, width, height, 3, null);
				return;
			}
			if (this.slideMode == this.slideOutMode)
			{
				final int width = (this.slideSteps - this.slideStep) * (this.slideWidth / this.slideSteps);
				final int height = (this.slideSteps - this.slideStep) * (this.slideHeight / this.slideSteps);
				Painter.drawWipe(g, BaseCanvas.screenWidth >> 1, BaseCanvas.screenHeight - Assets.selectedFont.lineHeight >> 1, width, height, 3, null);
				return;
			}
		}
		else
		{
			Painter.drawWipe(g, 15, 15, this.slideWidth, this.slideHeight, 20, null);
			// Marks the area as a good or a bad bet with an icon at the panel's top right.
			if (CrapsBet.working[this.hoverIndex])
			{
				g.drawImage(this.goodBetImage, 15 + this.slideWidth - 10 - this.goodBetImage.getWidth(), 25, 20);
			}
			else if (CrapsBet.badBet[this.hoverIndex])
			{
				g.drawImage(this.badBetImage, 15 + this.slideWidth - 10 - this.goodBetImage.getWidth(), 25, 20);
			}
			final int textX = 15 + 10;
			int lineY = 15 + 10;
			Assets.selectedFont.drawText(g, CrapsBet.betNames[this.hoverIndex], textX, lineY);
			lineY += Assets.selectedFont.lineHeight;
			Assets.textFont.drawText(g, CrapsBet.payoutText(this.hoverIndex, this.tableState.point), textX, lineY);
			lineY += Assets.textFont.lineHeight;
			// Bet types with an empty house-edge text skip that line.
			if (CrapsBet.houseEdges[this.hoverIndex].length() > 0)
			{
				Assets.textFont.drawText(g, "House Edge: " + CrapsBet.houseEdges[this.hoverIndex], textX, lineY);
				lineY += Assets.textFont.lineHeight;
			}
			// Shows the placed stake, with the maximum when more may still be added, or just the
			// maximum when nothing is placed.
			if (this.hoveredBet != null)
			{
				if (this.tableState.canPlace(this.hoverIndex, 0))
				{
					Assets.textFont.drawText(g, "Bet $" + this.hoveredBet.amount + "  (max $" + this.tableState.maxBet(this.hoverIndex) + ")", textX, lineY);
				}
				else
				{
					Assets.textFont.drawText(g, "Bet $" + this.hoveredBet.amount, textX, lineY);
				}
				lineY += Assets.textFont.lineHeight;
			}
			else if (this.tableState.canPlace(this.hoverIndex, 0))
			{
				Assets.textFont.drawText(g, "Max Bet $" + this.tableState.maxBet(this.hoverIndex), textX, lineY);
				lineY += Assets.textFont.lineHeight;
			}
			// A blank line separates the header from the description list.
			lineY += Assets.textFont.lineHeight;
			final int listY = lineY;
			if (this.infoLines != null)
			{
				int row = 0;
				while (row < this.listVisibleRows && row + this.listScrollOffset < this.infoLines.length)
				{
					Assets.textFont.drawText(g, this.infoLines[row + this.listScrollOffset], textX, lineY);
					lineY += Assets.textFont.lineHeight;
					++row;
				}
			}
			if (this.infoLines.length > this.listVisibleRows)
			{
				final int listHeight = this.listVisibleRows * Assets.textFont.lineHeight;
				g.setColor(16777215);
				g.fillRect(15 + this.slideWidth - 12, listY, 3, listHeight);
				g.setColor(0);
				g.drawRect(15 + this.slideWidth - 12, listY, 2, listHeight);
				int scrollerY = listHeight - 3 - this.scrollerImage.getHeight();
				scrollerY = scrollerY * 10000 / (this.infoLines.length - this.listVisibleRows) * this.listScrollOffset / 10000;
				if (this.infoLines.length - this.listScrollOffset <= this.listVisibleRows)
				{
					scrollerY = listHeight - 3 - this.scrollerImage.getHeight();
				}
				g.drawImage(this.scrollerImage, 15 + this.slideWidth - 14, listY + 2 + scrollerY, 20);
			}
			Assets.drawRightSoftKey(g, Labels.okLabel);
		}
	}
	
	/**
	 * Draws a die face by placing dots on a 3 by 3 grid at x offsets 6, 14, 22 and y offsets 5,
	 * 14, 23; any face outside 1 to 6 draws a blank die.
	 */
	private void paintDice(final Graphics graphics, final int face, final int x, final int y)
	{
		graphics.drawImage(this.diceImage, x, y, 20);
		switch (face)
		{
		case 1:
		{
			graphics.drawImage(this.diceDotImage, x + 14, y + 14, 20);
			break;
		}
		case 2:
		{
			graphics.drawImage(this.diceDotImage, x + 6, y + 5, 20);
			graphics.drawImage(this.diceDotImage, x + 22, y + 23, 20);
			break;
		}
		case 3:
		{
			graphics.drawImage(this.diceDotImage, x + 6, y + 5, 20);
			graphics.drawImage(this.diceDotImage, x + 14, y + 14, 20);
			graphics.drawImage(this.diceDotImage, x + 22, y + 23, 20);
			break;
		}
		case 4:
		{
			graphics.drawImage(this.diceDotImage, x + 6, y + 5, 20);
			graphics.drawImage(this.diceDotImage, x + 6, y + 23, 20);
			graphics.drawImage(this.diceDotImage, x + 22, y + 5, 20);
			graphics.drawImage(this.diceDotImage, x + 22, y + 23, 20);
			break;
		}
		case 5:
		{
			graphics.drawImage(this.diceDotImage, x + 6, y + 5, 20);
			graphics.drawImage(this.diceDotImage, x + 6, y + 23, 20);
			graphics.drawImage(this.diceDotImage, x + 22, y + 5, 20);
			graphics.drawImage(this.diceDotImage, x + 22, y + 23, 20);
			graphics.drawImage(this.diceDotImage, x + 14, y + 14, 20);
			break;
		}
		case 6:
		{
			graphics.drawImage(this.diceDotImage, x + 6, y + 5, 20);
			graphics.drawImage(this.diceDotImage, x + 6, y + 14, 20);
			graphics.drawImage(this.diceDotImage, x + 6, y + 23, 20);
			graphics.drawImage(this.diceDotImage, x + 22, y + 5, 20);
			graphics.drawImage(this.diceDotImage, x + 22, y + 14, 20);
			graphics.drawImage(this.diceDotImage, x + 22, y + 23, 20);
			break;
		}
		}
	}
	
	/**
	 * Advances one frame in a fixed order: list scroll, panel wipe, picker slide, bubble, cursor,
	 * notices, camera pan, point marker, dice, chip animations, and the cash count.
	 */
	public final void update()
	{
		// While a key is held the list scrolls one line per frame; scrolling down stops once the
		// last line is visible.
		if (this.listScrollDir != 0)
		{
			if (this.listScrollDir == -1)
			{
				if (this.listScrollOffset > 0)
				{
					--this.listScrollOffset;
				}
			}
			else if (this.infoLines.length - this.listScrollOffset > this.listVisibleRows)
			{
				++this.listScrollOffset;
			}
		}
		// When a closing wipe finishes, every open panel flag is cleared.
		if (this.slideStep < this.slideSteps)
		{
			++this.slideStep;
			if (this.slideStep == this.slideSteps && this.slideMode == this.slideOutMode)
			{
				// The tutorial opened by reset() ends by bringing the camera back to the cursor
				// and inviting bets.
				if (this.tutorialOpen && !this.tutorialPending)
				{
					this.panToward(this.cursorX, this.cursorY);
					this.showBubble("Place Your Bets!", false);
					this.tutorialOpen = false;
				}
				else
				{
					this.tutorialOpen = false;
					this.betInfoOpen = false;
					this.logOpen = false;
				}
			}
		}
		// Both slides slow by 2 pixels per frame, never below 1. E.g. a 40-pixel strip at speed 10
		// moves to 30, 22, 16, 12, 10, then 1 pixel a frame.
		if (this.pickerSlideY > 0)
		{
			this.pickerSlideY -= this.pickerSlideSpeed;
			this.pickerSlideSpeed -= 2;
			if (this.pickerSlideSpeed < 1)
			{
				this.pickerSlideSpeed = 1;
			}
		}
		else if (this.pickerSlideY2 > 0)
		{
			this.pickerSlideY2 -= this.pickerSlideSpeed;
			this.pickerSlideSpeed -= 2;
			if (this.pickerSlideSpeed < 1)
			{
				this.pickerSlideSpeed = 1;
			}
			// The picker closes once its strip has slid fully away.
			if (this.pickerSlideY2 <= 0)
			{
				this.betPickerOpen = false;
			}
		}
		// When the bubble times out its text is passed on, which is how "No More Bets!!" starts
		// the roll.
		if (this.bubbleVisible)
		{
			--this.bubbleTimer;
			if (this.bubbleTimer == 0)
			{
				this.bubbleVisible = false;
				this.handleTableMessage(this.bubbleText);
			}
		}
		// Cursor moves by velocity / 10, so a new press moves 0 pixels, then 1, 2, 3 and so on,
		// reaching 15 pixels a frame after about 15 frames.
		if (this.velocityX != 0 || this.velocityY != 0)
		{
			this.cursorX += this.velocityX / 10;
			this.cursorY += this.velocityY / 10;
			if (this.cursorX < 0)
			{
				this.cursorX = 0;
			}
			if (this.cursorX > 520 - this.handImage.getWidth())
			{
				this.cursorX = 520 - this.handImage.getWidth();
			}
			if (this.cursorY < 25)
			{
				this.cursorY = 25;
			}
			if (this.cursorY > 320 - this.handImage.getHeight())
			{
				this.cursorY = 320 - this.handImage.getHeight();
			}
			// Each frame adds 10 in the direction of travel, capped at 150.
			if (this.velocityX > 0)
			{
				this.velocityX += 10;
				if (this.velocityX > 150)
				{
					this.velocityX = 150;
				}
			}
			else if (this.velocityX < 0)
			{
				this.velocityX -= 10;
				if (this.velocityX < -150)
				{
					this.velocityX = -150;
				}
			}
			if (this.velocityY > 0)
			{
				this.velocityY += 10;
				if (this.velocityY > 150)
				{
					this.velocityY = 150;
				}
			}
			else if (this.velocityY < 0)
			{
				this.velocityY -= 10;
				if (this.velocityY < -150)
				{
					this.velocityY = -150;
				}
			}
			// The camera centres on the cursor, then is clamped to the table edges. E.g. a
			// 240-wide screen with the cursor at 300 gives -180, inside the -280..0 range.
			this.offsetX = -(this.cursorX - (BaseCanvas.screenWidth >> 1));
			this.offsetY = -(this.cursorY - (BaseCanvas.screenHeight >> 1));
			if (this.offsetX > 0)
			{
				this.offsetX = 0;
			}
			else if (this.offsetX < -(520 - BaseCanvas.screenWidth))
			{
				this.offsetX = -(520 - BaseCanvas.screenWidth);
			}
			if (this.offsetY > 0)
			{
				this.offsetY = 0;
			}
			else if (this.offsetY < -(320 - BaseCanvas.screenHeight))
			{
				this.offsetY = -(320 - BaseCanvas.screenHeight);
			}
			// Moving the cursor can change the hovered area, so it is recomputed here.
			this.updateHover();
		}
		// busy is cleared here and set again by any animation below that is still running this
		// frame.
		this.busy = false;
		// Only the front notice ages; when it expires the next one starts its own time.
		if (this.messages.size() > 0)
		{
			final TimedNotice timedNotice = (TimedNotice)this.messages.firstElement();
			timedNotice.tick();
			if (timedNotice.isExpired())
			{
				this.messages.removeElementAt(0);
			}
		}
		// A camera pan blocks the rest of the frame, so point, dice and chip animations pause
		// until the view arrives.
		if (this.panning)
		{
			this.busy = true;
			boolean movingX = this.panSpeedX != 0;
			boolean movingY = this.panSpeedY != 0;
			// Pan speed falls by 2 per frame to a floor of 2 and snaps to the target on overshoot.
			// E.g. 0 to -180 at speed -45 reaches -43, -84, -123, -160, then -195, which snaps to
			// -180.
			if (this.panSpeedX >= 2)
			{
				if (this.panSpeedX > 2)
				{
					this.panSpeedX -= 2;
				}
				if (this.panSpeedX < 2)
				{
					this.panSpeedX = 2;
				}
				this.offsetX += this.panSpeedX;
				if (this.offsetX >= this.panTargetX)
				{
					movingX = false;
					this.offsetX = this.panTargetX;
				}
			}
			else if (this.panSpeedX <= -2)
			{
				if (this.panSpeedX < -2)
				{
					this.panSpeedX += 2;
				}
				if (this.panSpeedX > -2)
				{
					this.panSpeedX = -2;
				}
				this.offsetX += this.panSpeedX;
				if (this.offsetX <= this.panTargetX)
				{
					movingX = false;
					this.offsetX = this.panTargetX;
				}
			}
			if (this.panSpeedY >= 2)
			{
				if (this.panSpeedY > 2)
				{
					this.panSpeedY -= 2;
				}
				if (this.panSpeedY < 2)
				{
					this.panSpeedY = 2;
				}
				this.offsetY += this.panSpeedY;
				if (this.offsetY >= this.panTargetY)
				{
					movingY = false;
					this.offsetY = this.panTargetY;
				}
			}
			else if (this.panSpeedY <= -2)
			{
				if (this.panSpeedY < -2)
				{
					this.panSpeedY += 2;
				}
				if (this.panSpeedY > -2)
				{
					this.panSpeedY = -2;
				}
				this.offsetY += this.panSpeedY;
				if (this.offsetY <= this.panTargetY)
				{
					movingY = false;
					this.offsetY = this.panTargetY;
				}
			}
			// Panning ends only when neither axis is still moving.
			this.panning = (movingY || movingX);
			return;
		}
		// The marker slides until it passes the target, then snaps there and adopts the table's
		// point index.
		if (this.pointIndex != this.tableState.pointIndex)
		{
			this.pointX += this.pointSpeed;
			// Speed slows by 1 per frame down to 2. E.g. 105 to 146 at speed 5 visits 110, 114,
			// 117, then steps of 2 until 147 snaps back to 146.
			if (this.pointSpeed > 0)
			{
				if (this.pointX > TableScreen.pointXPositions[this.tableState.pointIndex])
				{
					this.pointIndex = this.tableState.pointIndex;
					this.pointSpeed = 0;
					this.pointX = TableScreen.pointXPositions[this.pointIndex];
				}
				else
				{
					if (this.pointSpeed > 2)
					{
						--this.pointSpeed;
					}
					this.busy = true;
				}
			}
			else if (this.pointSpeed < 0)
			{
				if (this.pointX < TableScreen.pointXPositions[this.tableState.pointIndex])
				{
					this.pointIndex = this.tableState.pointIndex;
					this.pointSpeed = 0;
					this.pointX = TableScreen.pointXPositions[this.pointIndex];
				}
				else
				{
					if (this.pointSpeed < -2)
					{
						++this.pointSpeed;
					}
					this.busy = true;
				}
			}
		}
		if (this.dice1Timer > 0 || this.dice2Timer > 0)
		{
			this.busy = true;
			if (this.dice1Timer > 0)
			{
				--this.dice1Timer;
			}
			if (this.dice2Timer > 0)
			{
				--this.dice2Timer;
			}
			// The roll is settled only on the frame both dice stop, which is 10 frames after the
			// first die with the 50 and 60 timers.
			if (this.dice1Timer == 0 && this.dice2Timer == 0)
			{
				// A newline separates rolls, but the first entry does not start with one.
				if (this.logText.length() == 0)
				{
					this.appendLog("-- Roll #" + this.rollCount + "  (" + this.tableState.die1 + " & " + this.tableState.die2 + ") ------------");
				}
				else
				{
					this.appendLog("\n-- Roll #" + this.rollCount + "  (" + this.tableState.die1 + " & " + this.tableState.die2 + ") ------------");
				}
				// The net result only picks the win or lose sound; money moves later, when each
				// chip animation lands.
				final Money winnings = new Money(0, 0);
				for (int i = 0; i < this.tableState.bets.size(); ++i)
				{
					// The third argument tells resolve whether the table is in phase 0.
					final Money payout = ((CrapsBet)this.tableState.bets.elementAt(i)).resolve(this.tableState.die1, this.tableState.die2, this.tableState.phase == 0);
					// Pushes carry Integer.MIN_VALUE and are left out of the net.
					if (payout.totalPence < 0 && payout.totalPence != Integer.MIN_VALUE)
					{
						winnings.add(payout);
					}
					if (payout.totalPence > 0 && payout.totalPence != Integer.MIN_VALUE)
					{
						winnings.add(payout);
					}
				}
				if (winnings.totalPence > 0)
				{
					Assets.playSound("win");
				}
				else if (winnings.totalPence < 0)
				{
					Assets.playSound("lose");
				}
				// The table updates its point after every bet has been resolved against the roll
				// just made.
				this.tableState.resolveRoll();
				// A change of point is logged: a seven, the point made (index back to 6), or a new
				// point.
				if (this.pointIndex != this.tableState.pointIndex)
				{
					if (this.tableState.rollTotal == 7)
					{
						this.appendLog("Seven has been rolled");
					}
					else if (this.tableState.pointIndex == 6)
					{
						this.appendLog("Point has been rolled");
					}
					else
					{
						this.appendLog("Point set to " + this.tableState.point);
					}
					// The marker covers the distance in about 7 frames at its opening speed, then
					// slows as traced above.
					this.pointSpeed = (TableScreen.pointXPositions[this.tableState.pointIndex] - TableScreen.pointXPositions[this.pointIndex]) / 7;
				}
				// Bets may move or vanish during settlement, so the hovered bet is dropped.
				this.hoveredBet = null;
				// Each helper starts at most one chip animation and returns true; when none has
				// work the roll needs no animation and bets are invited again.
				if (!this.removeLosingBet() && !this.collectWinnings() && !this.payWinningBets() && !this.moveComeBetToTable())
				{
					this.showBubble("Place Your Bets!!", false);
				}
			}
		}
		if (this.animatedChips.size() > 0)
		{
			for (int j = 0; j < this.animatedChips.size(); ++j)
			{
				final Tween tween = (Tween)this.animatedChips.elementAt(j);
				// A finished tween applies its effect to the first bet of its type, then is
				// removed.
				if (tween.step == tween.steps)
				{
					// Kind 4 ends a chip's move, so the bet is shown on the table again.
					if (tween.kind == 4)
					{
						int index = 0;
						while (index < this.tableState.bets.size())
						{
							final CrapsBet bet = (CrapsBet)this.tableState.bets.elementAt(index);
							if (bet.betType == tween.betType)
							{
								bet.locked = false;
								this.tableState.bets.setElementAt(bet, index);
								break;
							}
							++index;
						}
					}
					else if (tween.kind == 1)
					{
						// Kind 1 lands the winnings chip on the bet, which payWinningBets later
						// needs before it returns the pair.
						int index = 0;
						while (index < this.tableState.bets.size())
						{
							final CrapsBet bet = (CrapsBet)this.tableState.bets.elementAt(index);
							if (bet.betType == tween.betType)
							{
								bet.suspended = true;
								this.tableState.bets.setElementAt(bet, index);
								break;
							}
							++index;
						}
					}
					else if (tween.kind == 2 || tween.kind == 3)
					{
						// Kinds 2 and 3 return chips to the player and remove the bet from the
						// table.
						int index = 0;
						while (index < this.tableState.bets.size())
						{
							final CrapsBet bet = (CrapsBet)this.tableState.bets.elementAt(index);
							if (bet.betType == tween.betType)
							{
								// A push returns only the stake.
								if (bet.result.totalPence == Integer.MIN_VALUE)
								{
									this.appendLog("Bet " + bet.toString() + " push");
									this.targetCash.add(bet.amount, 0);
								}
								else
								{
									// A win returns the stake plus the result and puts the win
									// notice at the front of the queue.
									this.messages.insertElementAt(new TimedNotice("Win $" + bet.result, 45), 0);
									this.appendLog("Bet " + bet.toString() + " wins $" + bet.result);
									this.targetCash.add(bet.amount, 0);
									this.targetCash.add(bet.result);
								}
								this.tableState.bets.removeElementAt(index);
								break;
							}
							++index;
						}
					}
					// Stepping j back keeps the loop on the element that slid into the removed
					// slot.
					this.animatedChips.removeElementAt(j);
					--j;
				}
				else
				{
					// Unfinished tweens advance one step and keep the screen busy.
					tween.advance();
					this.animatedChips.setElementAt(tween, j);
					this.busy = true;
				}
			}
			// Once every chip has landed the chain runs again, so bets settle one after another in
			// the order losses, winnings in, payouts out, then bet moves.
			if (this.animatedChips.size() == 0 && !this.removeLosingBet() && !this.collectWinnings() && !this.payWinningBets() && !this.moveComeBetToTable())
			{
				// When all settlement is done the log opens if Assets.logOnRoll is set, otherwise
				// bets are invited; either way the camera returns to the cursor.
				if (Assets.logOnRoll)
				{
					this.handleMenuAction(4);
					this.panToward(this.cursorX, this.cursorY);
				}
				else
				{
					this.showBubble("Place Your Bets!!", false);
					this.panToward(this.cursorX, this.cursorY);
				}
			}
		}
		// Large gaps count quickly: over 200 moves by 100, over 20 by 10, otherwise by 1. E.g.
		// 1000 to 1250 goes 1100, 1110 ... 1230, then 1231 ... 1250.
		if (this.targetCash.totalPence != this.cash.totalPence)
		{
			if (this.cash.pounds < this.targetCash.pounds)
			{
				if (this.targetCash.pounds - this.cash.pounds > 200)
				{
					this.cash.add(100, 0);
				}
				else if (this.targetCash.pounds - this.cash.pounds > 20)
				{
					this.cash.add(10, 0);
				}
				else
				{
					this.cash.add(1, 0);
				}
			}
			else if (this.cash.pounds > this.targetCash.pounds)
			{
				if (this.cash.pounds - this.targetCash.pounds > 200)
				{
					this.cash.subtract(100, 0);
				}
				else if (this.cash.pounds - this.targetCash.pounds > 20)
				{
					this.cash.subtract(10, 0);
				}
				else
				{
					this.cash.subtract(1, 0);
				}
			}
			else
			{
				// With pounds equal, the pence are copied in a single step.
				this.cash.pence = this.targetCash.pence;
			}
		}
	}
	
	/**
	 * Finds the first layoutRegions area under the cursor, or the point marker, and caches any bet
	 * placed there.
	 */
	private void updateHover()
	{
		// Starts at -1 so that no match means no area.
		this.hoverIndex = -1;
		boolean found = false;
		int i = 0;
		while (i < TableScreen.layoutRegions.length)
		{
			int region = 0;
			while (region < TableScreen.layoutRegions[i].length)
			{
				// The hotspot is one pixel right of and below the cursor, and rectangle edges
				// count as inside.
				if (this.cursorX + 1 >= TableScreen.layoutRegions[i][region][0] && this.cursorX + 1 <= TableScreen.layoutRegions[i][region][0] + TableScreen.layoutRegions[i][region][2] && this.cursorY + 1 >= TableScreen.layoutRegions[i][region][1] && this.cursorY + 1 <= TableScreen.layoutRegions[i][region][1] + TableScreen.layoutRegions[i][region][3])
				{
					this.hoverIndex = i;
					this.hoveredBet = this.tableState.getBet(this.hoverIndex);
					found = true;
					break;
				}
				++region;
			}
			// Leaves the outer loop at the first matching area, so earlier rows win overlaps.
			if (found)
			{
				break;
			}
			++i;
		}
		if (this.hoverIndex == -1)
		{
			this.hoveredBet = null;
			// -2 marks the cursor resting on the point marker
			if (this.cursorX + 1 >= this.pointX && this.cursorX + 1 <= this.pointX + this.pointOnImage.getWidth() && this.cursorY + 1 >= 31 && this.cursorY + 1 <= 31 + this.pointOnImage.getHeight())
			{
				// The marker hit box uses its current animated x at y 31 and the size of
				// pointOnImage.
				this.hoverIndex = -2;
			}
		}
	}
	
	/**
	 * Starts the move animation for the first bet of type 5 or 6 and returns true, or false when
	 * there is none.
	 */
	private boolean moveComeBetToTable()
	{
		int i = 0;
		while (i < this.tableState.bets.size())
		{
			final CrapsBet bet = (CrapsBet)this.tableState.bets.elementAt(i);
			// The start point is taken before onRoll runs.
			final int startX = TableScreen.layoutRegions[bet.betType][0][0] + (TableScreen.layoutRegions[bet.betType][0][2] - this.chipImage.getWidth() >> 1);
			final int startY = TableScreen.layoutRegions[bet.betType][0][1] + (TableScreen.layoutRegions[bet.betType][0][3] - this.chipImage.getWidth() >> 1);
			if (bet.betType == 5 || bet.betType == 6)
			{
				System.out.println("Moving come bet!!");
				// onRoll receives the roll total; the chip's destination below is read from the
				// bet's type after this call.
				bet.onRoll(this.tableState.rollTotal);
				bet.locked = true;
				this.tableState.bets.setElementAt(bet, i);
				// Arguments are evaluated after onRoll, so if it changes betType the chip travels
				// from the old area to the new one.
				this.animatedChips.addElement(new Tween(bet.betType, startX, startY, TableScreen.layoutRegions[bet.betType][0][0] + (TableScreen.layoutRegions[bet.betType][0][2] - this.chipImage.getWidth() >> 1), TableScreen.layoutRegions[bet.betType][0][1] + (TableScreen.layoutRegions[bet.betType][0][3] - this.chipImage.getWidth() >> 1), 7, 4));
				this.busy = true;
				this.panToward(startX, startY);
				return true;
			}
			++i;
		}
		return false;
	}
	
	/**
	 * Sends the first settled push, or settled win already holding its winnings chip, back to the
	 * player and returns true.
	 */
	private boolean payWinningBets()
	{
		for (int i = 0; i < this.tableState.bets.size(); ++i)
		{
			final CrapsBet crapsBet = (CrapsBet)this.tableState.bets.elementAt(i);
			if (crapsBet.resolved)
			{
				final int chipX = TableScreen.layoutRegions[crapsBet.betType][0][0] + (TableScreen.layoutRegions[crapsBet.betType][0][2] - this.chipImage.getWidth() >> 1);
				final int chipY = TableScreen.layoutRegions[crapsBet.betType][0][1] + (TableScreen.layoutRegions[crapsBet.betType][0][3] - this.chipImage.getWidth() >> 1);
				// Winnings must be suspended first, which only happens when collectWinnings' chip
				// lands.
				if (crapsBet.result.totalPence == Integer.MIN_VALUE || (crapsBet.result.totalPence > 0 && crapsBet.suspended))
				{
					// Pushes use kind 3 and wins kind 2; the win kind is drawn as a two-chip stack
					// and credits the result on arrival.
					if (crapsBet.result.totalPence == Integer.MIN_VALUE)
					{
						this.animatedChips.addElement(new Tween(crapsBet.betType, chipX + 3, chipY + 3, 260, 320, 14, 3));
					}
					else
					{
						this.animatedChips.addElement(new Tween(crapsBet.betType, chipX + 3, chipY + 3, 260, 320, 14, 2));
					}
					// Locking hides the resting chip while the flying copy is drawn.
					crapsBet.locked = true;
					this.tableState.bets.setElementAt(crapsBet, i);
					this.busy = true;
					// The camera shows the bet before the chip leaves.
					this.panToward(chipX, chipY);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Flies a winnings chip onto the first settled winning bet that has none yet and returns true.
	 */
	private boolean collectWinnings()
	{
		for (int i = 0; i < this.tableState.bets.size(); ++i)
		{
			final CrapsBet crapsBet = (CrapsBet)this.tableState.bets.elementAt(i);
			if (crapsBet.resolved)
			{
				final int chipX = TableScreen.layoutRegions[crapsBet.betType][0][0] + (TableScreen.layoutRegions[crapsBet.betType][0][2] - this.chipImage.getWidth()) / 2;
				final int chipY = TableScreen.layoutRegions[crapsBet.betType][0][1] + (TableScreen.layoutRegions[crapsBet.betType][0][3] - this.chipImage.getWidth()) / 2;
				// Setting off prevents the same win from being paid a second time on later passes
				// of the chain.
				if (crapsBet.result.totalPence > 0 && !crapsBet.off)
				{
					// The chip enters from above the table at x 260.
					this.animatedChips.addElement(new Tween(crapsBet.betType, 260, -20, chipX + 3, chipY + 3, 14, 1));
					this.busy = true;
					crapsBet.off = true;
					this.tableState.bets.setElementAt(crapsBet, i);
					this.panToward(chipX, chipY);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Takes away the first losing bet among settled bets and type 5 bets, flying its chip off the
	 * top, and returns true.
	 */
	private boolean removeLosingBet()
	{
		for (int i = 0; i < this.tableState.bets.size(); ++i)
		{
			final CrapsBet crapsBet = (CrapsBet)this.tableState.bets.elementAt(i);
			if (crapsBet.resolved || crapsBet.betType == 5)
			{
				final int chipX = TableScreen.layoutRegions[crapsBet.betType][0][0] + (TableScreen.layoutRegions[crapsBet.betType][0][2] - this.chipImage.getWidth() >> 1);
				final int chipY = TableScreen.layoutRegions[crapsBet.betType][0][1] + (TableScreen.layoutRegions[crapsBet.betType][0][3] - this.chipImage.getWidth() >> 1);
				// A loss is recognised when the result's pounds equal minus the stake.
				if (crapsBet.result.pounds == -crapsBet.amount)
				{
					this.appendLog("Bet " + crapsBet.toString() + " loses");
					this.animatedChips.addElement(new Tween(crapsBet.betType, chipX, chipY, 260, -20, 14, 0));
					this.busy = true;
					// The bet leaves the table at once; only its tween is still drawn.
					this.tableState.bets.removeElementAt(i);
					this.panToward(chipX, chipY);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Aims the camera so (x, y) sits at screen centre, clamped to the table edges, and sets pan
	 * speeds for update().
	 */
	private void panToward(final int x, final int y)
	{
		// E.g. a 240-wide screen and x 300 give -(300 - 120) = -180.
		this.panTargetX = -(x - (BaseCanvas.screenWidth >> 1));
		if (this.panTargetX < -(520 - BaseCanvas.screenWidth))
		{
			this.panTargetX = -(520 - BaseCanvas.screenWidth);
		}
		else if (this.panTargetX > 0)
		{
			this.panTargetX = 0;
		}
		final int distanceX = Math.abs(this.offsetX - this.panTargetX);
		if (this.panTargetX < this.offsetX)
		{
			// Opening speed is a quarter of the distance, e.g. 180 pixels starts at 45 per frame.
			this.panSpeedX = -(distanceX >> 2);
		}
		else if (this.panTargetX > this.offsetX)
		{
			this.panSpeedX = distanceX >> 2;
		}
		else
		{
			this.panSpeedX = 0;
		}
		this.panTargetY = -(y - (BaseCanvas.screenHeight >> 1));
		if (this.panTargetY < -(320 - BaseCanvas.screenHeight))
		{
			this.panTargetY = -(320 - BaseCanvas.screenHeight);
		}
		else if (this.panTargetY > 0)
		{
			this.panTargetY = 0;
		}
		final int distanceY = Math.abs(this.offsetY - this.panTargetY);
		if (this.panTargetY < this.offsetY)
		{
			this.panSpeedY = -(distanceY >> 2);
		}
		else if (this.panTargetY > this.offsetY)
		{
			this.panSpeedY = distanceY >> 2;
		}
		else
		{
			this.panSpeedY = 0;
		}
		// update() moves only at speeds of 2 or more, so a speed of 1 is raised to 2 to keep short
		// pans from stalling.
		if (this.panSpeedX == 1)
		{
			this.panSpeedX = 2;
		}
		if (this.panSpeedX == -1)
		{
			this.panSpeedX = -2;
		}
		if (this.panSpeedY == 1)
		{
			this.panSpeedY = 2;
		}
		if (this.panSpeedY == -1)
		{
			this.panSpeedY = -2;
		}
		// No pan starts when the camera already sits on the target.
		if (this.offsetX != this.panTargetX || this.offsetY != this.panTargetY)
		{
			this.panning = true;
		}
	}
	
	/**
	 * Carries out a menu action code; the codes match the Labels.gameMenuLabels indexes used by
	 * openMenu, and the menu is closed afterwards in every case.
	 */
	private void handleMenuAction(final int action)
	{
		if (action == 0)
		{
			// The shown balance is snapped to the settled one so the affordability check does not
			// use a half-counted amount.
			if (this.cash.totalPence != this.targetCash.totalPence)
			{
				this.cash.pounds = this.targetCash.pounds;
				this.cash.pence = this.targetCash.pence;
			}
			// Action 0 places the current bet only when the whole-pound balance covers it and the
			// table accepts it.
			if (this.cash.pounds >= Assets.currentBet && this.tableState.canPlace(this.hoverIndex, Assets.currentBet))
			{
				this.tableState.placeBet(this.hoverIndex, Assets.currentBet, this.tableState.point);
				this.hoveredBet = this.tableState.getBet(this.hoverIndex);
				// Only targetCash drops here; the shown cash counts down to it over the next
				// frames.
				this.targetCash.subtract(Assets.currentBet, 0);
				Assets.playSound("chip");
			}
			else if (this.cash.pounds < Assets.currentBet)
			{
				// Refusal order: lack of cash is reported before the table limit.
				this.showBubble("Sorry, you don't have the cash to place that bet.", true);
			}
			else if (this.tableState.exceedsMaximum(this.hoverIndex, Assets.currentBet))
			{
				this.showBubble("Sorry, bet exceeds the table maximum. Please lower your bet.", true);
			}
		}
		else if (action == 1)
		{
			// Action 1 refunds and removes the hovered bet, only if it can still be changed.
			if (this.hoveredBet != null && this.hoveredBet.canChange)
			{
				this.targetCash.add(this.hoveredBet.amount, 0);
				this.tableState.removeBet(this.hoverIndex);
				this.hoveredBet = null;
			}
		}
		else if (action == 2)
		{
			// Action 2 starts the roll indirectly: handleTableMessage reacts to this exact text
			// when the bubble expires.
			this.showBubble("No More Bets!!", false);
		}
		else if (action == 3)
		{
			// Action 3 opens the bet info panel with a 5-step opening wipe.
			Assets.playSound("slide");
			this.betInfoOpen = true;
			this.slideMode = this.slideInMode;
			this.slideStep = 0;
			this.slideSteps = 5;
			this.slideWidth = BaseCanvas.screenWidth - 30;
			this.slideHeight = BaseCanvas.screenHeight - Assets.selectedFont.lineHeight - 30;
			this.listScrollOffset = 0;
			// E.g. a 320-pixel screen with 16- and 12-pixel lines gives slideHeight 274, then (274
			// - 20 - 16 - 36) / 12 = 16 rows.
			this.listVisibleRows = this.slideHeight - 20 - Assets.selectedFont.lineHeight - 3 * Assets.textFont.lineHeight;
			this.listVisibleRows /= Assets.textFont.lineHeight;
			// One row is given up for the stake or maximum line, and one for the house edge line.
			if (this.hoveredBet != null || this.tableState.canPlace(this.hoverIndex, 0))
			{
				--this.listVisibleRows;
			}
			if (CrapsBet.houseEdges[this.hoverIndex].length() > 0)
			{
				--this.listVisibleRows;
			}
			try
			{
				// bets of one group share a single description
				int descriptionIndex = this.hoverIndex;
				// Each numbered group of bets shares one description, stored at the group's first
				// index.
				if (this.hoverIndex >= 7 && this.hoverIndex <= 12)
				{
					descriptionIndex = 7;
				}
				else if (this.hoverIndex >= 19 && this.hoverIndex <= 24)
				{
					descriptionIndex = 19;
				}
				else if (this.hoverIndex >= 13 && this.hoverIndex <= 18)
				{
					descriptionIndex = 13;
				}
				else if (this.hoverIndex >= 25 && this.hoverIndex <= 30)
				{
					descriptionIndex = 25;
				}
				else if (this.hoverIndex >= 45 && this.hoverIndex <= 50)
				{
					descriptionIndex = 45;
				}
				else if (this.hoverIndex >= 51 && this.hoverIndex <= 56)
				{
					descriptionIndex = 51;
				}
				else if (this.hoverIndex >= 33 && this.hoverIndex <= 38)
				{
					descriptionIndex = 33;
				}
				else if (this.hoverIndex >= 39 && this.hoverIndex <= 44)
				{
					descriptionIndex = 39;
				}
				// The text is wrapped 10 pixels narrower when it needs scrolling, leaving room for
				// the scroll bar.
				this.infoLines = Assets.textFont.wrapText(CrapsBet.descriptions[descriptionIndex], BaseCanvas.screenWidth - 50);
				if (this.infoLines.length > this.listVisibleRows)
				{
					this.infoLines = Assets.textFont.wrapText(CrapsBet.descriptions[descriptionIndex], BaseCanvas.screenWidth - 60);
				}
			}
			catch (Exception ex) {}
		}
		else if (action == 4)
		{
			// Action 4 opens the winnings log, two header lines shorter than the panel.
			Assets.playSound("slide");
			this.logOpen = true;
			this.slideMode = this.slideInMode;
			this.slideStep = 0;
			this.slideSteps = 5;
			this.slideWidth = BaseCanvas.screenWidth - 30;
			this.slideHeight = BaseCanvas.screenHeight - Assets.selectedFont.lineHeight - 30;
			this.listScrollOffset = 0;
			this.listVisibleRows = this.slideHeight - 20 - Assets.selectedFont.lineHeight - 2 * Assets.textFont.lineHeight;
			this.listVisibleRows /= Assets.textFont.lineHeight;
			this.infoLines = Assets.textFont.wrapText(this.logText, BaseCanvas.screenWidth - 60);
			if (this.infoLines.length > this.listVisibleRows)
			{
				// The log opens scrolled to its end, e.g. 25 lines in 17 rows start at offset 8.
				this.listScrollOffset = this.infoLines.length - this.listVisibleRows;
			}
		}
		else if (action == 5)
		{
			Assets.playSound("slide");
			// Action 5 opens the tutorial from the menu; tutorialPending stops the close from
			// re-running the game start.
			this.tutorialPending = true;
			this.showTutorial();
		}
		else if (action == 6)
		{
			// Action 6 leaves the table.
			this.game.returnToMenu();
		}
		else if (action == 7)
		{
			// Action 7 opens the bet picker, starting the strip slide at speed 10.
			this.pickerSlideY = this.chipsOffImage.getHeight();
			this.pickerSlideSpeed = 10;
			this.betPickerOpen = true;
		}
		this.menuOpen = false;
	}
	
	/**
	 * Opens the tutorial panel with the same wipe and row arithmetic as the log, filling infoLines
	 * with the guide text.
	 */
	private void showTutorial()
	{
		this.tutorialOpen = true;
		this.slideMode = this.slideInMode;
		this.slideStep = 0;
		this.slideSteps = 5;
		this.slideWidth = BaseCanvas.screenWidth - 30;
		this.slideHeight = BaseCanvas.screenHeight - Assets.selectedFont.lineHeight - 30;
		this.listScrollOffset = 0;
		this.listVisibleRows = this.slideHeight - 20 - Assets.selectedFont.lineHeight - 2 * Assets.textFont.lineHeight;
		this.listVisibleRows /= Assets.textFont.lineHeight;
		this.infoLines = Assets.textFont.wrapText("This is a short tutorial to help you get started playing Craps.\n\nThe craps table may look confusing but there is one fundamental bet that almost all players make. This is the \"Pass Line\" bet and is placed in the large area around the outside of the table.\n\nMove the cursor over the \"Pass Line\" area and press fire to place a bet. Next you need to roll the dice, select the left softkey to open the menu and select 'Roll Dice' or press the star key.\n\nDepending on the dice total the outcome for the \"Pass Line\" bet will be as follows:\n1. If the total is 2, 3 or 12 then the bet will lose.\n2. If the total is 7 or 11 then the bet will win.\n3. If the total is 4, 5, 6, 8, 9 or 10 then this number will become the 'point'.\n\nIf a 'point' is set then the dice are rolled again. If the 'point' number is repeated then the bet will win. If a seven is rolled then the bet will lose otherwise the dice will be rolled again. If either the point or a seven is rolled then the point is reset and the next round starts.\n\nThat's all there is to it. When you get the hang of the 'pass line' bet you can move onto more advanced bets, remember you can see information about any bet by moving the cursor over it and pressing the 'Bet Info' key.\n\nGood Luck!!", BaseCanvas.screenWidth - 60);
	}
	
	/**
	 * Rebuilds the menu from the situation: place only where the bet is allowed, remove only over
	 * a changeable bet, the log only once it has text, and the tutorial only when Assets.showIntro
	 * is on.
	 */
	private void openMenu()
	{
		this.menuItems.removeAllElements();
		if (this.hoverIndex >= 0 && this.tableState.canPlace(this.hoverIndex, Assets.currentBet))
		{
			this.menuItems.addElement(new Notice(Labels.gameMenuLabels[0], 0));
		}
		if (this.hoveredBet != null && this.hoveredBet.canChange)
		{
			this.menuItems.addElement(new Notice(Labels.gameMenuLabels[1], 1));
		}
		this.menuItems.addElement(new Notice(Labels.gameMenuLabels[2], 2));
		this.menuItems.addElement(new Notice(Labels.gameMenuLabels[7], 7));
		if (this.logText.length() > 0)
		{
			this.menuItems.addElement(new Notice(Labels.gameMenuLabels[4], 4));
		}
		if (Assets.showIntro)
		{
			this.menuItems.addElement(new Notice(Labels.gameMenuLabels[5], 5));
		}
		this.menuItems.addElement(new Notice(Labels.gameMenuLabels[6], 6));
		this.menuIndex = 0;
		this.menuOpen = true;
	}
	
	/**
	 * Routes a key to whatever is in front: nothing while busy, then soft keys, delete and cancel,
	 * then '#', open panels, the picker, '*', the menu, and finally cursor movement and betting.
	 */
	public final void keyPressed(final int keyCode)
	{
		if (this.busy)
		{
			return;
		}
		// The right soft key confirms the picker, closes the menu, opens bet info, or starts
		// closing an open panel.
		if (Assets.isRightSoftKey(keyCode))
		{
			if (!this.betInfoOpen && !this.logOpen && !this.tutorialOpen)
			{
				if (this.betPickerOpen)
				{
					// Confirming starts the closing slide; a changed amount is stored in
					// Assets.currentBet and Craps.refreshTable() is called.
					this.pickerSlideY2 = this.chipsOffImage.getHeight();
					this.pickerSlideSpeed = 10;
					if (Assets.currentBet != this.betAmounts[this.selectedChipIndex])
					{
						Assets.currentBet = this.betAmounts[this.selectedChipIndex];
						Craps.refreshTable();
					}
					return;
				}
				if (this.menuOpen)
				{
					this.menuOpen = false;
					return;
				}
				if (this.hoverIndex >= 0)
				{
					this.handleMenuAction(3);
				}
			}
			else
			{
				// Starting the closing wipe is all that is needed; update() clears the panel flags
				// when it finishes.
				Assets.playSound("slide");
				this.slideMode = this.slideOutMode;
				this.slideStep = 0;
				this.slideSteps = 5;
			}
			return;
		}
		else if (Assets.isLeftSoftKey(keyCode))
		{
			// The left soft key is ignored while a panel is open; otherwise it opens the menu or
			// runs the selected entry.
			if (this.betInfoOpen || this.tutorialOpen)
			{
				return;
			}
			if (this.logOpen)
			{
				return;
			}
			if (!this.menuOpen)
			{
				this.openMenu();
			}
			else
			{
				this.handleMenuAction(((Notice)this.menuItems.elementAt(this.menuIndex)).action);
			}
			return;
		}
		else if (Assets.isBackspaceKey(keyCode))
		{
			// Delete removes the hovered bet only when no menu or panel is open.
			if (this.menuOpen || this.betInfoOpen || this.tutorialOpen)
			{
				return;
			}
			if (this.logOpen)
			{
				return;
			}
			this.handleMenuAction(1);
			return;
		}
		else if (Assets.isCancelKey(keyCode))
		{
			// Cancel closes the menu, or leaves the table when nothing is open; there is no
			// return, so the key is checked by the tests below as well.
			if (this.menuOpen)
			{
				this.menuOpen = false;
			}
			else if (!this.betInfoOpen && !this.tutorialOpen && !this.logOpen)
			{
				this.game.returnToMenu();
			}
		}
		// '#' opens or confirms the bet amount picker
		if (keyCode == KEY_POUND)
		{
			// '#' confirms an open picker, or opens it when no panel is showing.
			if (this.betPickerOpen)
			{
				this.pickerSlideY2 = this.chipsOffImage.getHeight();
				this.pickerSlideSpeed = 10;
				if (Assets.currentBet != this.betAmounts[this.selectedChipIndex])
				{
					Assets.currentBet = this.betAmounts[this.selectedChipIndex];
					Craps.refreshTable();
					return;
				}
			}
			else if (!this.betInfoOpen && !this.logOpen && !this.tutorialOpen)
			{
				this.handleMenuAction(7);
			}
			return;
		}
		// While a panel is open, up and down only set the scroll direction, and only if the text
		// overflows.
		if (this.betInfoOpen || this.logOpen || this.tutorialOpen)
		{
			if (this.infoLines.length > this.listVisibleRows)
			{
				final int gameAction = this.getGameAction(keyCode);
				if (gameAction == UP)
				{
					this.listScrollDir = -1;
				}
				else if (gameAction == DOWN)
				{
					this.listScrollDir = 1;
				}
			}
			return;
		}
		// Left and right wrap around the five chips; fire confirms like the soft key.
		if (this.betPickerOpen)
		{
			final int gameAction = this.getGameAction(keyCode);
			if (gameAction == LEFT)
			{
				if (this.selectedChipIndex == 0)
				{
					this.selectedChipIndex = 4;
				}
				else
				{
					--this.selectedChipIndex;
				}
			}
			else if (gameAction == RIGHT)
			{
				if (this.selectedChipIndex == 4)
				{
					this.selectedChipIndex = 0;
				}
				else
				{
					++this.selectedChipIndex;
				}
			}
			else if (gameAction == FIRE)
			{
				this.pickerSlideY2 = this.chipsOffImage.getHeight();
				this.pickerSlideSpeed = 10;
				if (Assets.currentBet != this.betAmounts[this.selectedChipIndex])
				{
					Assets.currentBet = this.betAmounts[this.selectedChipIndex];
					Craps.refreshTable();
				}
			}
			return;
		}
		// '*' rolls the dice
		if (keyCode == KEY_STAR)
		{
			// '*' calls "No More Bets!!" unless a panel is open.
			if (this.betInfoOpen || this.logOpen || this.tutorialOpen)
			{
				return;
			}
			this.handleMenuAction(2);
			return;
		}
		else
		{
			final int gameAction = this.getGameAction(keyCode);
			// Menu selection wraps from the top entry to the bottom one and back.
			if (this.menuOpen)
			{
				if (gameAction == UP)
				{
					if (this.menuIndex == 0)
					{
						this.menuIndex = this.menuItems.size() - 1;
					}
					else
					{
						--this.menuIndex;
					}
				}
				else if (gameAction == DOWN)
				{
					if (this.menuIndex == this.menuItems.size() - 1)
					{
						this.menuIndex = 0;
					}
					else
					{
						++this.menuIndex;
					}
				}
				else if (gameAction == FIRE)
				{
					this.handleMenuAction(((Notice)this.menuItems.elementAt(this.menuIndex)).action);
				}
			}
			else if (gameAction == LEFT)
			{
				// Only the sign matters here; update() grows the speed while the key stays down.
				this.velocityX = -1;
			}
			else if (gameAction == RIGHT)
			{
				this.velocityX = 1;
			}
			else if (gameAction == UP)
			{
				this.velocityY = -1;
			}
			else if (gameAction == DOWN)
			{
				this.velocityY = 1;
			}
			else if (gameAction == FIRE)
			{
				// Fire places the current bet, or explains why it cannot be placed.
				if (this.tableState.canPlace(this.hoverIndex, Assets.currentBet))
				{
					this.handleMenuAction(0);
				}
				else if (this.tableState.exceedsMaximum(this.hoverIndex, Assets.currentBet))
				{
					this.showBubble("Sorry, bet exceeds the table maximum. Please lower your bet.", true);
				}
				else
				{
					this.showBubble("Sorry, bet cannot be placed in this round.", true);
				}
			}
		}
	}
	
	/**
	 * Any released key stops list scrolling and all cursor movement.
	 */
	public final void keyReleased(final int keyCode)
	{
		this.listScrollDir = 0;
		this.velocityX = (this.velocityY = 0);
	}
	
	/**
	 * Shows a message in the bubble for 50 frames; when it expires the text is passed to
	 * handleTableMessage.
	 */
	private void showBubble(final String bubbleText, final boolean bubbleWide)
	{
		this.bubbleText = bubbleText;
		this.bubbleTimer = 50;
		this.bubbleVisible = true;
		this.bubbleWide = bubbleWide;
	}
	
	/**
	 * Starts a roll when the expired bubble held exactly "No More Bets!!"; other texts are
	 * ignored, so changing that string in action 2 would stop the dice.
	 */
	private void handleTableMessage(final String s)
	{
		if (s.equals("No More Bets!!"))
		{
			// The first die stops 10 frames before the second; the table rolls now and the faces
			// appear when the timers end.
			this.dice1Timer = 50;
			this.dice2Timer = 60;
			++this.rollCount;
			this.tableState.rollDice();
			Assets.playSound("dice");
		}
	}
	
	/**
	 * Adds the stakes of bets that can still be changed into targetCash, then stores its pounds
	 * and pence under two record names; targetCash keeps those additions.
	 */
	public final void saveCash()
	{
		for (int i = 0; i < this.tableState.bets.size(); ++i)
		{
			final CrapsBet crapsBet = (CrapsBet)this.tableState.bets.elementAt(i);
			if (crapsBet.canChange)
			{
				this.targetCash.add(crapsBet.amount, 0);
			}
		}
		try
		{
			Storage.writeInt(this.targetCash.pounds, "gamecash_maj");
			Storage.writeInt(this.targetCash.pence, "gamecash_min");
		}
		catch (Exception ex) {}
	}
	
	/**
	 * When saved cash exists, starts a fresh game, then replaces its balance with the stored
	 * pounds and pence and skips the tutorial.
	 */
	public final void loadCash()
	{
		try
		{
			if (Storage.hasRecord("gamecash_maj"))
			{
				// reset() runs first so its starting balance and tutorial are overwritten by the
				// lines below.
				this.reset();
				this.cash = new Money(0, 0);
				this.cash.pounds = Storage.decodeInt(Storage.readRecord("gamecash_maj"));
				this.cash.pence = Storage.decodeInt(Storage.readRecord("gamecash_min"));
				this.targetCash = new Money(this.cash.pounds, this.cash.pence);
				// Closing the tutorial here means update() will not run its start-of-game pan;
				// that pan and the bubble happen here instead.
				this.tutorialOpen = false;
				this.panToward(this.cursorX, this.cursorY);
				this.showBubble("Place Your Bets!", false);
			}
		}
		catch (Exception ex) {}
	}
	
	private void appendLog(final String s)
	{
		// Every entry ends with a newline, and the line is also written to standard output.
		this.logText = this.logText + s + "\n";
		System.out.println(s);
	}
}
