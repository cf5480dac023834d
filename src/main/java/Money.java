/**
 *  The Money class handles internal precision of financial variables
 *  to avoid rounding errors with floating variables
 */
public final class Money {
    //The Pounds and Pence
    public int pounds = 0; public int pence = 0;
    //Total Pence
    public int totalPence = 0; //(pounds * 100) + pence;

    /**
     * Create a Money class for a given amount of Pounds and Pence.
     *
     * @param pounds
     *
     * @param pence
     */
    public Money(int pounds, int pence) {
        // normalize() keeps pence in 0..99 and totalPence in step, e.g. Money(1, 250) becomes 3.50
        // with totalPence 350. totalPence overflows once pounds * 100 leaves the int range, at
        // about 21 million pounds.
        this.pounds = pounds; this.pence = pence;
        normalize();
    }

    /**
     * Add another Money Class to this class.
     *
     * @param value the money to add
     */
    public final void add(Money value) {
        add(value.pounds, value.pence);
    }

    /**
     * Add a given amount of Pounds and Pence to this class.
     * @param pounds
     * @param pence
     */
    public final void add(int pounds, int pence) {
        this.pounds = this.pounds + pounds;
        this.pence = this.pence + pence;

        normalize();
    }

    /**
     * Balances the pounds and pence, taking pence over 100
     * or below 0 and adding or subtracting 1 pound.
     */
    private void normalize() {
        //Below
        if (pence < 0) {
            // Borrows from pounds so that pence ends up positive, e.g. 5 pounds and -30 pence
            // become 4 pounds and 70 pence.
            int n = Math.abs(pence);
            //Get extra pounds below
            pounds--; //taking away from +
            pounds = pounds - (n / 100);
            pence = 100 - (n % 100);
        } //if

        //Over
        if (pence >= 100) {
            // This also folds in the 100 pence that the branch above leaves when the deficit is
            // whole pounds. For example, 5 pounds and -100 pence become 3 pounds and 100 pence,
            // and then 4.00.
            pounds = pounds + (pence/100);
            pence = pence % 100;
        } //if

        //Integer.MIN_VALUE pounds marks a returned bet (a push): keep it
        totalPence = pounds == Integer.MIN_VALUE ? pounds : (pounds * 100) + pence;
    }

     /**
     * Subtract another Money Class to this class.
     *
     * @param value the money to subtract
     */
    public final void subtract(Money value) {
        subtract(value.pounds, value.pence);
    }

    /**
     * Subtract a given amount of Pounds and Pence to this class.
     * @param pounds
     * @param pence
     */
    public final void subtract(int pounds, int pence) {
        this.pounds = this.pounds - pounds;
        this.pence = this.pence - pence;

        normalize();
    }

    public final String toString() {
        //a negative amount holds negative pounds and positive pence
        boolean negative = pounds < 0 && pence > 0;
        // For example, -1.30 is held as -2 pounds and 70 pence. That shows 100 - 70 = 30 pence and
        // -1 - (-2) = 1 pound.
        int shownPence = negative ? 100 - pence : pence;
        //convert pounds to a string
        String value = (negative ? "-" + (-1 - pounds) : "" + pounds) + ".";
        //if there are either 0 or less than 10 pence
        if (shownPence == 0) value = value + "00";
        else if (shownPence < 10) value = value + "0" + shownPence; //add a 0 at the start
        else value = value + shownPence;

        return value;
    }
}
