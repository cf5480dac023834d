/*
 * Runs the craps game's start screen: a main menu, an options list and a help topic list drawn
 * over the background, plus modal dialogs that open and close with an animated wipe and a
 * darkening mesh. A caller is expected to drive it per frame, with update() advancing animation
 * and help scrolling and render() drawing the current mode, while keyPressed() and keyReleased()
 * change state between frames. Menu choices call back into the Craps object to start, continue or
 * exit a game. Option choices live in optionIndices; they are applied to Assets and written to
 * storage as six ints under "craps_set", and loadSettings() reads them back.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CrapsMenu extends BaseCanvas {

    /**
     * Target of the menu actions: its game.inProgress flag decides which main menu entries and
     * dialogs are offered, and newGame(), continueGame() and exit() are called from the menu and
     * dialog keys.
     */
    private Craps craps;

    //images
    private Image titleImage;
    private Image scrollerImage; //help menu scroller image
    /**
     * Five overlay frames indexed by meshIndex, so meshIndex must stay in 0..4 whenever it is used
     * to draw.
     */
    private Image[] meshImages = new Image[5];

    //menu modes
    private int MODE_MAIN = 0;
    private int MODE_OPTIONS = 1;
    private int MODE_HELP = 2;
    /**
     * Selects which list render() draws and which branch keyPressed() runs; activate() moves from
     * main to options or help, and the right soft key returns to main.
     */
    private int mode = MODE_MAIN;

    //options menu panel
    private int panelWidth = 220;
    private int panelHeight = 75;
    /**
     * Options help panel: 220x75 at (10, 215); its text wraps to 190 px, leaving 15 px margins
     * each side.
     */
    private int panelY = 215;
    private int panelX = 10;

    //settings array
    private int[] optionIndices = { 0, 0, 2, 0, 0, 0 };

    //help scrolling
    private int visibleLines = 18; //number of visible lines on the help scrollbox
    /**
     * scrollOffset is the index of the first help line shown; update() keeps it between 0 and
     * helpLines.length - visibleLines while a key is held.
     */
    private int scrollOffset = 0; //scrolled offset of help text
    private int scrollDirection = 0; //the scrolling direction
    /**
     * Stays null until a help topic is opened through activate().
     */
    private String[] helpLines = null; //help text lines

    //menu selections
    public int mainSelection = 0;
    public int optionsSelection = 0;
    public int helpSelection = 0;

    //------------------Open/close effect
    private int STATE_OPENING = 1;
    private int STATE_CLOSING = 2;
    /**
     * STATE_OPENING is kept after the open animation ends, so it also means "dialog on screen";
     * keyPressed() routes every key to the dialog while it holds.
     */
    private int transitionState = 0; //0 = none, 1 = opening, 2 = closing
    //dialog types
    private int DIALOG_ABOUT = 0;
    private int DIALOG_NEW_GAME = 1;
    private int DIALOG_HELP = 2;
    private int DIALOG_EXIT = 3;
    private int DIALOG_ERROR = 4;
    /**
     * Chooses the text, soft key labels and key actions for the dialog, and is read only while
     * transitionState is non-zero.
     */
    private int dialogType = DIALOG_ABOUT; //the current dialog type to display with the efect
    private int dialogWidth = 0; //the width of the current dialog
    private int dialogHeight = 0; //the height of the current dialog
    /**
     * Every dialog open and close sets this to 5, so each wipe lasts five update() calls.
     */
    private int transitionFrames = 0; //number of frames to expand open and close
    private int transitionFrame = 0; //the current expand frame
    /**
     * -1 means no overlay; opening steps it up to 4 and closing steps it back down.
     */
    private int meshIndex = -1; //the current mesh pattern index

    public CrapsMenu(Craps craps) {
        this.craps = craps;
    }

    //Load menu images
    public final void loadImages() {
        //Load images
        titleImage = Assets.loadImage("/title.png");
        scrollerImage = Assets.loadImage("/scroller.png");

        // Loads mesh_alpha0.png through mesh_alpha4.png into the slots that meshIndex selects.
        for (int i = 0; i < 5; i++) {
            meshImages[i] = Assets.loadImage("/mesh_alpha" + i + ".png");
        }
    }

    //Unload images
    public final void unloadImages() {
        //Unload images
        titleImage = null; scrollerImage = null;
        for (int i = 0; i < 5; i++) {
            meshImages[i] = null;
        }

        // The fields are cleared first so the images can be collected by this hint.
        System.gc();
    }

    /**
     * Called once per frame: advances at most one wipe frame and moves the help text by at most
     * one line.
     */
    public final void update() {
        //Update open/close effect
        if (transitionFrame < transitionFrames) {
            transitionFrame++; //inc frame
            //Animate grid
            if (transitionState == STATE_CLOSING) {
                if (meshIndex > -1) meshIndex--;
            } else {
                if (meshIndex < 4) meshIndex++;
            }

            // After the fifth closing frame the dialog is dropped; meshIndex is set to -1 even
            // though five decrements from 4 already reach it.
            if (transitionFrame == transitionFrames && transitionState == STATE_CLOSING) {
                //Closed: hide dialog
                transitionState = 0;
                meshIndex = -1;
            }
        }

        // scrollDirection is set by up/down in the help dialog and cleared on any key release, so
        // the text moves one line per frame only while a key is held.
        if (scrollDirection == 1) {
            //Down
            if (scrollOffset + visibleLines < helpLines.length) scrollOffset++;
        } else if (scrollDirection == -1) {
            //Up
            if (scrollOffset > 0) scrollOffset--;
        }
    }


    /*
     * Render main menu
     */
    public final void render(Graphics g, int cW, int cH) {
        //Background
        g.drawImage(Assets.backgroundImage, 0, 0, 20);
        //Logo
        g.drawImage(titleImage, 0, 0, 20);

        //Menu
        if (mode == MODE_MAIN) {
            // Entries start 90 px down and are centred horizontally with a halving shift; e.g. a
            // 240 px canvas and a 100 px label give x = 70.
            int y = 90;
            int x;
            for (int i = 0; i < Labels.mainMenuLabels.length; i++) {
                //the x pos of the option is centered
                x = (cW - Assets.selectedFont.textWidth(Labels.mainMenuLabels[i])) >> 1;

                // The selected entry is drawn twice, one pixel apart, to give it a shadow.
                if (i == mainSelection) {
                    Assets.selectedFont.drawText(g, Labels.mainMenuLabels[i], x + 1, y + 1);
                    Assets.selectedFont.drawText(g, Labels.mainMenuLabels[i], x, y);
                } else {
                    Assets.menuFont.drawText(g, Labels.mainMenuLabels[i], x, y);
                }

                // Spacing always uses the selected font's height, so rows stay even whichever font
                // draws them.
                y += Assets.selectedFont.lineHeight + 5;
            }

            //MENU KEY LABELS
            if (transitionState == 0) {
                Assets.drawLeftSoftKey(g, Labels.selectLabel);
                Assets.drawRightSoftKey(g, Labels.exitLabel);
            }
        } else if (mode == MODE_HELP) {
            //HELP MENU
            int y = 90;
            int x;
            for (int i = 0; i < Labels.helpTopics.length; i++) {
                //the x pos of the option is centered
                x = (cW - Assets.selectedFont.textWidth(Labels.helpTopics[i])) >> 1;

                if (i == helpSelection) {
                    Assets.selectedFont.drawText(g, Labels.helpTopics[i], x + 1, y + 1);
                    Assets.selectedFont.drawText(g, Labels.helpTopics[i], x, y);
                } else {
                    Assets.menuFont.drawText(g, Labels.helpTopics[i], x, y);
                }

                y += Assets.selectedFont.lineHeight + 5;
            }

            //MENU KEY LABELS
            if (transitionState == 0) {
                Assets.drawLeftSoftKey(g, Labels.selectLabel);
                Assets.drawRightSoftKey(g, Labels.backLabel);
            }
        } else if (mode == MODE_OPTIONS) {
            //OPTIONS MENU
            int y = 100;
            int x;
            String optionStr;
            // Each row shows label and current value, picked by the setting's index in
            // optionIndices; rows start at y 100 with a 2 px gap.
            for (int i = 0; i < Labels.settingsLabels.length; i++) {
                //the current selected option value
                optionStr = Labels.settingsLabels[i] + ": " + Labels.settingsValues[i][optionIndices[i]];
                //the x pos of the option is centered
                x = (cW - Assets.selectedFont.textWidth(optionStr)) >> 1;

                if (i == optionsSelection) {
                    Assets.selectedFont.drawText(g, optionStr, x + 1, y + 1);
                    Assets.selectedFont.drawText(g, optionStr, x, y);
                } else {
                    Assets.menuFont.drawText(g, optionStr, x, y);
                }

                y += Assets.selectedFont.lineHeight + 2;
            }

            //Draw panel backing
            Painter.drawPanel(g, panelX, panelY, panelWidth, panelHeight, 20);

            //Wrap text into Word Arrays
            String[] lines = Assets.textFont.wrapText(Labels.settingsHelp[optionsSelection], panelWidth - 30);

            //Draw text lines inside panel
            for (int i = 0; i < lines.length; i++) {
                // Lines of help for the highlighted setting stack from 10 px below the panel top,
                // one text line height apart.
                Assets.textFont.drawText(g, lines[i], panelX + 15, panelY + 10 + (i * Assets.textFont.lineHeight));
            }


            //MENU KEY LABELS
            if (transitionState == 0) {
                Assets.drawLeftSoftKey(g, Labels.changeLabel);
                Assets.drawRightSoftKey(g, Labels.backLabel);
            }
        }

        // While a dialog is active the mesh and the dialog are drawn on top of the menu; soft key
        // labels were skipped above so the dialog's own labels show.
        if (transitionState > 0) {
            //RENDER MESH
            if (meshIndex >= 0) {
                // Tiles the current mesh frame over the canvas in 48x64 steps; anchor 20 is
                // Graphics.TOP|LEFT.
                for (int x = 0; x < cW; x = x + 48) {
                    for (int y = 0; y < cH; y = y + 64) {
                        g.drawImage(meshImages[meshIndex], x, y, 20);
                    }
                }
            }

            //DIALOG TRANSITION
            if (transitionFrame < transitionFrames) {
                // During the wipe only a growing or shrinking box is drawn, centred on the screen
                // with 3 (the HCENTER|VCENTER anchor value), and the return skips the dialog
                // content. For a 200x140 dialog over 5 frames the step is 40x28, so opening frames
                // 1..4 give 40x28 up to 160x112 and closing shrinks from 200x140.
                if (transitionState == STATE_OPENING) {
                    Painter.drawWipe(g, cW >> 1, cH >> 1, transitionFrame * (dialogWidth / transitionFrames), transitionFrame * (dialogHeight / transitionFrames), 3, null);
                    return;
                } else if (transitionState == STATE_CLOSING) {
                    Painter.drawWipe(g, cW >> 1, cH >> 1, (transitionFrames - transitionFrame) * (dialogWidth / transitionFrames), (transitionFrames - transitionFrame) * (dialogHeight / transitionFrames), 3, null);
                    return;
                }
            }

            // Once the wipe has finished, the full dialog box is drawn centred, from its top-left
            // corner.
            int dialogX = (cW - dialogWidth) >> 1; //dialog X location
            int dialogY = (cH - dialogHeight) >> 1; //dialog Y location

            //DIALOG
            Painter.drawWipe(g, dialogX, dialogY, dialogWidth, dialogHeight, 20, null);

            if (dialogType == DIALOG_ABOUT) {
                // Text is wrapped 8 px inside each side of the dialog; explicit newlines in the
                // string give blank lines.
                String[] lines = Assets.textFont.wrapText("Win@Craps\n\nNorthwind Studio\nVersion 1.0.0\n\nFor more information visit www.games.example or contact us on support@studio.example", dialogWidth - 16);
                //KEY LABELS
                Assets.drawRightSoftKey(g, Labels.okLabel);

                // The wrapped block is centred vertically on the canvas by its own height, not on
                // the dialog box, and each line is centred horizontally.
                int dialogY2 = (cH - (lines.length * Assets.textFont.lineHeight)) >> 1; //dialog Y location
                int x;
                for (int i = 0; i < lines.length; i++) {
                    x = (cW - Assets.textFont.textWidth(lines[i])) >> 1;
                    Assets.textFont.drawText(g, lines[i], x, dialogY2);
                    dialogY2 += Assets.textFont.lineHeight;
                }
            } else if (dialogType == DIALOG_NEW_GAME) {
                String[] lines = Assets.textFont.wrapText("Start New Game?\n\nWarning: This will reset any winnings you have obtained in your current game.", dialogWidth - 16);

                //KEY LABELS
                Assets.drawRightSoftKey(g, Labels.noLabel);
                Assets.drawLeftSoftKey(g, Labels.yesLabel);

                int dialogY2 = (cH - (lines.length * Assets.textFont.lineHeight)) >> 1; //dialog Y location
                int x;
                for (int i = 0; i < lines.length; i++) {
                    x = (cW - Assets.textFont.textWidth(lines[i])) >> 1;
                    Assets.textFont.drawText(g, lines[i], x, dialogY2);
                    dialogY2 += Assets.textFont.lineHeight;
                }
            } else if (dialogType == DIALOG_HELP) {
                //KEY LABELS
                Assets.drawRightSoftKey(g, Labels.backLabel);

                // Help layout: topic title 10 px below the dialog top, centred across the full
                // canvas width, and text indented 10 px, starting 7 px below the title.
                int topicAreaY = dialogY + 10;
                int x = dialogX + 10;
                //Topic
                Assets.selectedFont.drawCentered(g, Labels.helpTopics[helpSelection], getWidth(), topicAreaY);
                //Text
                int helpAreaY = topicAreaY + Assets.selectedFont.lineHeight + 7;

                if (helpLines != null) {
                    // Shows at most visibleLines lines beginning at scrollOffset, stopping early
                    // when the text runs out.
                    for (int i = 0; i < visibleLines && (i + scrollOffset) < helpLines.length; i++) {
                        Assets.textFont.drawText(g, helpLines[i + scrollOffset], x, helpAreaY);
                        helpAreaY += Assets.textFont.lineHeight;
                    }
                }

                //scrollbar
                if (helpLines.length > visibleLines) {
                    //scroll area
                    int scrollSpace = visibleLines * Assets.textFont.lineHeight;
                    //scrollbar
                    g.setColor(0xffffff);
                    // The scrollbar is drawn only when the text overflows: a 3 px white track with
                    // a black outline at the right edge of the dialog, as tall as the visible
                    // lines.
                    g.fillRect(dialogX + dialogWidth - 12, dialogY + 17 + Assets.selectedFont.lineHeight, 3, scrollSpace);
                    g.setColor(0x000000);
                    g.drawRect(dialogX + dialogWidth - 12, dialogY + 17 + Assets.selectedFont.lineHeight, 2, scrollSpace);
                    //scroller
                    int scrollY = ((scrollSpace - 3 - scrollerImage.getHeight()) * 10000) / (helpLines.length - visibleLines); //the scroll gap per line 
                    // scrollY holds the scroller travel per hidden line, kept as a fixed-point
                    // value scaled by 10000; multiplying by scrollOffset and dividing back gives
                    // pixels. For example, a 216 px track, a 10 px scroller and 12 hidden lines
                    // give 203*10000/12 = 169166, and offset 6 gives 101 px.
                    scrollY = scrollY * scrollOffset / 10000;

                    //if no more scrolling to do, push scroller to bottom
                    if (helpLines.length - scrollOffset <= visibleLines) {
                        // Truncation can leave the scroller short of the end, so at the last
                        // offset it is placed at the bottom of the track exactly.
                        scrollY = scrollSpace - 3 - scrollerImage.getHeight();
                    }

                    // Drawn 2 px left of the track and 2 px below its top, offset by scrollY.
                    g.drawImage(scrollerImage, dialogX + dialogWidth - 14, dialogY + 19 + Assets.selectedFont.lineHeight + scrollY, 20);
                }
            } else if (dialogType == DIALOG_EXIT) {
                String[] lines = Assets.textFont.wrapText("Are you sure you want to exit?\n\nNote. Any bets still on the table (that cannot be removed) will be lost.", dialogWidth - 16);

                //KEY LABELS
                Assets.drawRightSoftKey(g, Labels.noLabel);
                Assets.drawLeftSoftKey(g, Labels.yesLabel);

                int dialogY2 = (cH - (lines.length * Assets.textFont.lineHeight)) >> 1; //dialog Y location
                int x;
                for (int i = 0; i < lines.length; i++) {
                    x = (cW - Assets.textFont.textWidth(lines[i])) >> 1;
                    Assets.textFont.drawText(g, lines[i], x, dialogY2);
                    dialogY2 += Assets.textFont.lineHeight;
                }
            } else if (dialogType == DIALOG_ERROR) {
                String[] lines = Assets.textFont.wrapText("Sorry, there was a connection problem.\n\nPlease check your network settings or contact your service provider.", dialogWidth - 16);

                //KEY LABELS
                Assets.drawRightSoftKey(g, Labels.okLabel);

                int dialogY2 = (cH - (lines.length * Assets.textFont.lineHeight)) >> 1; //dialog Y location
                int x;
                for (int i = 0; i < lines.length; i++) {
                    x = (cW - Assets.textFont.textWidth(lines[i])) >> 1;
                    Assets.textFont.drawText(g, lines[i], x, dialogY2);
                    dialogY2 += Assets.textFont.lineHeight;
                }
            }

        } //if
    } //method

    /**
     * KEY HANDLING
     */
    public final void keyPressed(int keyCode) {

        //handle dialog
        if (transitionState == STATE_OPENING) {
            // The right soft key closes any dialog with a five-frame shrinking wipe; the mesh
            // steps back down in update().
            if (Assets.isRightSoftKey(keyCode)) {
                //Close dialog
                Assets.playSound("slide");
                transitionState = STATE_CLOSING;
                transitionFrame = 0;
                transitionFrames = 5;
                return;
            } else if (Assets.isLeftSoftKey(keyCode)) {
                // The left soft key confirms only the new game and exit dialogs; the new game
                // dialog is dropped at once, with no closing wipe, before the game starts.
                if (dialogType == DIALOG_NEW_GAME) {
                    transitionState = 0;
                    craps.newGame();
                } else if (dialogType == DIALOG_EXIT) {
                    craps.exit();
                }

                return;
            } else if (dialogType == DIALOG_HELP) {
                // In the help dialog up and down only set the scroll direction; update() does the
                // moving.
                int GAME_ACTION = getGameAction(keyCode);

                //Up navigation = 1
                if (GAME_ACTION == UP) {
                    scrollDirection = -1;
                    return;
                }

                //Down navigation = 6
                if (GAME_ACTION == DOWN) {
                    scrollDirection = 1;
                    return;
                }
            }

            // Any other key is swallowed while a dialog is up, so menu navigation cannot happen
            // behind it.
            return;
        }

        //handle key navigation - main menu

        if (mode == MODE_MAIN) {
            //Select menu
            if (Assets.isLeftSoftKey(keyCode)) {
                activate();
                return;
            }

            // Exiting asks first only when a game is in progress; otherwise the app exits at once.
            if (Assets.isRightSoftKey(keyCode)) {
                //Exit menu?
                if (craps.game.inProgress) {
                    //check if the player wants to exit
                    Assets.playSound("slide");
                    //Open exit dialog
                    transitionState = STATE_OPENING;
                    dialogType = DIALOG_EXIT;
                    transitionFrame = 0;
                    transitionFrames = 5;
                    dialogWidth = 200;
                    dialogHeight = 140;
                } else {
                    craps.exit();
                } //if

                return;
            } //if


            // getGameAction maps the key code to UP, DOWN, FIRE and so on, so both arrow keys and
            // keypad equivalents navigate.
            int GAME_ACTION = getGameAction(keyCode);

            //Up navigation = 1
            if (GAME_ACTION == UP) {
                //Skip the continue option when no game is in progress
                if (mainSelection == 2 && !craps.game.inProgress) {
                    // Without a game in progress entry 1 (continue) is skipped: moving up from 2
                    // lands on 0.
                    mainSelection = 0;
                } else if (mainSelection == 0) {
                    //Begin at bottom
                    mainSelection = Labels.mainMenuLabels.length - 1;
                } else {
                    mainSelection--;
                } //else

                return;
            } //if


            //Down navigation = 6
            if (GAME_ACTION == DOWN) {
                //Skip the continue option when no game is in progress
                if (mainSelection == 0 && !craps.game.inProgress) {
                    // Likewise moving down from 0 jumps to 2 when no game is in progress;
                    // otherwise selection wraps between the first and last entries.
                    mainSelection = 2;
                } else if (mainSelection == Labels.mainMenuLabels.length - 1) {
                    //Wrap to top
                    mainSelection = 0;
                } else {
                    mainSelection++;
                } //else

                return;
            } //if

            //Game fire key
            if (GAME_ACTION == FIRE) {
                //Activate
                activate();
                return;
            } //if
        } else if (mode == MODE_HELP) {
            //Select topic
            if (Assets.isLeftSoftKey(keyCode)) {
                activate();
                return;
            }

            if (Assets.isRightSoftKey(keyCode)) {
                //Exit menu
                mode = MODE_MAIN;
                return;
            } //if


            // The help topic list wraps at both ends, with no entries skipped.
            int GAME_ACTION = getGameAction(keyCode);

            //Up navigation = 1
            if (GAME_ACTION == UP) {
                helpSelection--;
                if (helpSelection < 0) {
                    helpSelection = Labels.helpTopics.length - 1;
                }

                return;
            } //if


            //Down navigation = 6
            if (GAME_ACTION == DOWN) {
                helpSelection++;
                if (helpSelection >= Labels.helpTopics.length) {
                    helpSelection = 0;
                }

                return;
            } //if

            //Game fire key
            if (GAME_ACTION == FIRE) {
                //Activate
                activate();
                return;
            } //if
        } else if (mode == MODE_OPTIONS) {
            // Left soft key, RIGHT and FIRE step the value forward, LEFT steps it back; the change
            // stays in optionIndices until the menu is left.
            if (Assets.isLeftSoftKey(keyCode)) {
                //Change property
                changeOption(optionsSelection, true);
                return;
            } else if (Assets.isRightSoftKey(keyCode) || Assets.isBackspaceKey(keyCode)) {
                //Exit menu
                mode = MODE_MAIN;
                // Settings reach Assets and storage only when leaving the options menu with the
                // right soft key or backspace.
                applyOptions();
                saveSettings();
                return;
            } //if


            // Up and down wrap around the list of settings.
            int GAME_ACTION = getGameAction(keyCode);


            //Up navigation = 1
            if (GAME_ACTION == UP) {
                //Begin at bottom
                if (optionsSelection == 0) {
                    optionsSelection = Labels.settingsLabels.length - 1;
                } else {
                    optionsSelection--;
                } //else

                return;
            } //if


            //Down navigation = 6
            if (GAME_ACTION == DOWN) {
                //Wrap to top
                if (optionsSelection == Labels.settingsLabels.length - 1) {
                    optionsSelection = 0;
                } else {
                    optionsSelection++;
                } //else

                return;
            } //if

            //Game left key
            if (GAME_ACTION == LEFT) {
                //Activate
                changeOption(optionsSelection, false);
                return;
            } //if

            //Game right key
            if (GAME_ACTION == RIGHT) {
                //Activate
                changeOption(optionsSelection, true);
                return;
            } //if

            //Game fire key
            if (GAME_ACTION == FIRE) {
                //Activate
                changeOption(optionsSelection, true);
                return;
            } //if
        } //if

    }

    /**
     * Any key release stops help scrolling, whichever key started it.
     */
    public final void keyReleased(int keyCode) {
        scrollDirection = 0;
    }

    /**
     * ACTIVATE ITEM
     */
    private void activate() {
        // Carries out the highlighted entry of the current mode; in options mode it does nothing
        // because that mode changes values instead.
        if (mode == MODE_MAIN) {
            //Main menu
            switch (mainSelection) {
                // With a game in progress, entry 0 asks for confirmation in a dialog instead of
                // starting at once.
                case 0:
                    //NEW GAME
                    //Do not start a new game if one is in progress and ask if they want to
                    if (craps.game.inProgress) {
                        Assets.playSound("slide");
                        //Open new game dialog
                        transitionState = STATE_OPENING;
                        dialogType = DIALOG_NEW_GAME;
                        transitionFrame = 0;
                        transitionFrames = 5;
                        dialogWidth = 200;
                        dialogHeight = 140;
                    } else {
                        craps.newGame();
                    }

                    break;
                case 1:
                    // Continue does nothing when no game is in progress; navigation normally skips
                    // this entry then.
                    if (craps.game.inProgress) {
                        craps.continueGame();
                    }

                    break;

                case 2:
                    //OPTIONS
                    optionsSelection = 0;
                    mode = MODE_OPTIONS;
                    break;
                case 3:
                    //HELP
                    helpSelection = 0;
                    mode = MODE_HELP;
                    break;
                case 4:
                    //ABOUT
                    Assets.playSound("slide");
                    //Open about dialog
                    transitionState = STATE_OPENING;
                    dialogType = DIALOG_ABOUT;
                    transitionFrame = 0;
                    transitionFrames = 5;
                    dialogWidth = 200;
                    dialogHeight = 140;
                    break;
                case 5:
                    if (craps.game.inProgress) {
                        //check if the player wants to exit
                        Assets.playSound("slide");
                        //Open exit dialog
                        transitionState = STATE_OPENING;
                        dialogType = DIALOG_EXIT;
                        transitionFrame = 0;
                        transitionFrames = 5;
                        dialogWidth = 200;
                        dialogHeight = 140;
                    } else {
                        craps.exit();
                    }
                    break;
            }

            return;
        } else if (mode == MODE_HELP) {
            //Display help
            dialogWidth = 220;
            dialogHeight = 280;
            //Load help text file
            String helpText = readText("/help/help" + helpSelection + ".txt") + "\n";
            // The help file for the topic index, e.g. /help/help2.txt, is wrapped to 190 px, 30 px
            // less than the 220 px dialog.
            helpLines = Assets.textFont.wrapText(helpText, dialogWidth - 30);
            // Each newly opened topic starts at its top and not scrolling.
            scrollOffset = 0;
            scrollDirection = 0;

            transitionState = STATE_OPENING;
            dialogType = DIALOG_HELP;
            transitionFrame = 0;
            transitionFrames = 5;
            Assets.playSound("slide");
        }
    }


    /**
     * The setting handler
     * Handles changing a setting according to the given
     * setting menu index and the value to change to
     *
     * @param setting         the settings menu index
     *
     * @param changeUpOrDown true for upward, false for downward
     */
    private void changeOption(int setting, boolean changeUpOrDown) {
        // Steps the setting's value index with wrap-around; e.g. with three values, index 2 goes
        // up to 0 and index 0 goes down to 2.
        if (changeUpOrDown) {
            if (optionIndices[setting] == Labels.settingsValues[setting].length - 1) {
                optionIndices[setting] = 0;
            } else {
                optionIndices[setting]++;
            }
        } else {
            if (optionIndices[setting] == 0) {
                optionIndices[setting] = Labels.settingsValues[setting].length - 1;
            } else {
                optionIndices[setting]--;
            }
        }
    }


    /**
     * Apply the selected options to the main program
     */
    private void applyOptions() {
        //Sound
        //an on/off sound setting only toggles the sound,
        //while a setting with more options selects the volume level
        if (Labels.settingsValues[0].length == 2) {
            // Index 0 means on/shown for each toggle; a two-value sound setting only switches
            // sound, while a longer list picks a volume from settingsDefaults.
            Assets.soundEnabled = optionIndices[0] == 0;
        } else {
            Assets.soundVolume = Labels.settingsDefaults[0][optionIndices[0]];
            Assets.setVolume(Assets.soundVolume);
        }

        Assets.showHints = optionIndices[1] == 0;
        // Starting cash comes from the table of defaults, not the displayed label; index 2 is its
        // initial choice.
        Assets.startCash = Labels.settingsDefaults[2][optionIndices[2]];
        Assets.showIntro = optionIndices[3] == 0;
        Assets.logOnRoll = optionIndices[4] == 0;
    }

    /**
     * With no saved record the current indices are applied as they are.
     */
    public final void loadSettings() {
        try {
            //READ FROM SAVED DATA

            if (Storage.hasRecord("craps_set")) {
                // Reads the ints back in the order saveSettings() wrote them.
                DataInputStream _dInput = new DataInputStream(new ByteArrayInputStream(Storage.readRecord("craps_set")));
                for (int i = 0; i < optionIndices.length; i++) {
                    // A short or unreadable record throws inside this loop, so the catch skips
                    // applyOptions() and the indices already read stay in optionIndices.
                    optionIndices[i] = _dInput.readInt();
                }
            }

            //Apply settings
            applyOptions();
        } catch (Exception e) {
        } //try
    }


    /**
     * Write settings data to local storage
     */
    private void saveSettings() {
        // Failures are ignored, leaving any earlier saved record as it was.
        try {
            //WRITE TO SAVED DATA
            ByteArrayOutputStream _bOutput = new ByteArrayOutputStream();
            DataOutputStream _dOutput = new DataOutputStream(_bOutput);

            for (int i = 0; i < optionIndices.length; i++) {
                // Each index becomes a 4-byte big-endian int, so the six settings take 24 bytes.
                _dOutput.writeInt(optionIndices[i]);
            }

            Storage.save(_bOutput.toByteArray(), "craps_set");
        } catch (Exception e) {
        } //try
    } //method


    /**
     * Returns the resource's content as text, or an empty string for a null path or a missing
     * resource.
     */
    private String readText(String a_url) {
        if (a_url == null) {
            return "";
        } //if

        StringBuffer b = new StringBuffer();

        try {
            InputStream u_r = null; // resource stream
            // getResourceAsStream returns null when the path is not in the application's
            // resources, so nothing is appended.
            if ((u_r = this.getClass().getResourceAsStream(a_url)) != null) {
                int ch;
                while ((ch = u_r.read()) != -1) {
                    // Each byte becomes one char directly, with no character set decoding.
                    b.append((char) ch);
                }

                u_r.close();
            }
        } catch (Exception e) {
            // On a read error the message is printed and whatever was read so far is returned.
            System.out.println(e.toString());
        }

        return b.toString();
    } //method

} //class
