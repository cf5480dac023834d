/**
 * Static English text for soft keys, menus and settings. The settings arrays run in parallel:
 * settingsLabels, settingsValues, settingsDefaults and settingsHelp share a row index. Within a
 * row, a value's label and its number share a column.
 */
public final class Labels {
   public static String selectLabel = "Select";
   public static String backLabel = "Back";
   public static String okLabel = "OK";
   public static String yesLabel = "Yes";
   public static String noLabel = "No";
   public static String exitLabel = "Exit";
   public static String changeLabel = "Change";
   public static String cancelLabel = "Cancel";
   public static String optionsLabel = "Options";
   public static String betInfoLabel = "Bet Info";
   /**
    * Unlike the other arrays this is not final, so the array or its entries can be replaced at
    * runtime.
    */
   public static String[] gameMenuLabels = new String[]{"Place Bet", "Remove Bet", "Roll Dice (*)", "Bet Info", "Winnings", "Getting Started", "Main Menu", "Bet Amount (#)"};
   public static final String[] mainMenuLabels = new String[]{"New Game", "Resume Game", "Settings", "Help", "About", "Exit"};
   public static final String[] settingsLabels = new String[]{"Sound", "Bet Info", "Starting Cash", "New Game Tutorial", "Winnings Panel"};
   public static final String[][] settingsValues = new String[][]{{"On", "Off"}, {"On", "Off"}, {"$250", "$500", "$1,000", "$5,000", "$10,000"}, {"On", "Off"}, {"On", "Off"}};
   /**
    * Numeric partners of settingsValues by position. For example, row 2, column 2 pairs "$1,000"
    * with 1000, and row 2 is the only row that differs in content from its labels.
    */
   public static final int[][] settingsDefaults = new int[][]{{100, 0}, {1, 0}, {250, 500, 1000, 5000, 10000}, {1, 0}, {1, 0}};
   public static final String[] settingsHelp = new String[]{"This options turns the sound effects on or off.", "If enabled, the bet payout and odds will be displayed next to the cursor.", "This setting defines how much money you start with. Changes will update the next game you play.", "Allows you to turn on or off the beginners tutorial that's displayed when you start a new game.", "If enabled, the winnings details are displayed after each roll of the dice."};
   public static final String[] helpTopics = new String[]{"How to Play", "Basic Bets", "Advanced Bets", "Proposition Bets", "Craps Terminology", "Settings", "Controls"};
}
