/*
 * Keeps the craps table state: the two dice, a phase (0 with no point, 2 while a point is set),
 * the point with its index, and a Vector of bets. When bets are added through placeBet, the Vector
 * holds one CrapsBet per type. Callers roll with rollDice, then resolveRoll moves the phase and
 * passes a new point to each bet's onRoll. canPlace admits a stake by the table maximum, the phase
 * and any linked base bet, and maxBet reports the cap for linked types. reset clears the bets and
 * restores the no-point state.
 */
import java.util.Random;
import java.util.Vector;

public final class BetTable {
   private static Random random = null;
   public int die1 = 0;
   public int die2 = 0;
   public int rollTotal = 0;
   public int phase = 0;
   public int point = -1;
   /**
    * Holds 0 to 5 for the points 4, 5, 6, 8, 9 and 10; 6 means no point, the value reset restores.
    */
   public int pointIndex = 6;
   public Vector bets = null;
   private int placeMultiplier = 2;
   private int oddsMultiplier = 2;
   /**
    * Caps the total stake on one bet type. At 0, any positive amount fails canPlace until this is
    * set.
    */
   public int tableMaximum = 0;

   public BetTable() {
      this.bets = new Vector();
   }

   public final void reset() {
      this.bets.removeAllElements();
      this.die2 = 0;
      this.die1 = 0;
      this.rollTotal = 0;
      this.point = -1;
      this.pointIndex = 6;
      this.phase = 0;
   }

   /**
    * For a linked type, returns its base type's stake times the matching multiplier, or 0 when
    * there is no base bet. For example, 25 on type 19 with oddsMultiplier 2 allows 50 in total on
    * type 25. Unlinked types get tableMaximum.
    */
   public final int maxBet(int betType) {
      int stake;
      if (betType >= 13 && betType <= 18) {
         stake = 7 + (betType - 13);
         stake = this.stakeOn(stake);
         return stake == 0 ? 0 : stake * this.placeMultiplier;
      } else if (betType >= 25 && betType <= 30) {
         stake = 19 + (betType - 25);
         stake = this.stakeOn(stake);
         return stake == 0 ? 0 : stake * this.oddsMultiplier;
      } else if (betType == 1) {
         stake = this.stakeOn(0);
         return stake == 0 ? 0 : stake * this.placeMultiplier;
      } else if (betType == 3) {
         stake = this.stakeOn(2);
         return stake == 0 ? 0 : stake * this.oddsMultiplier;
      } else {
         return this.tableMaximum;
      }
   }

   /**
    * A stake on a type already present is added to that entry, so each type keeps a single entry.
    * The merged total still passed the maximum check, because canPlace adds the existing stake.
    */
   private boolean placeBet(CrapsBet bet) {
      if (this.canPlace(bet)) {
         for(int index = 0; index < this.bets.size(); ++index) {
            CrapsBet existing = (CrapsBet)this.bets.elementAt(index);
            if (existing.betType == bet.betType) {
               existing.amount += bet.amount;
               this.bets.setElementAt(existing, index);
               return true;
            }
         }

         this.bets.addElement(bet);
         System.out.println("Placed bet: " + bet);
         return true;
      } else {
         System.out.println("Unable to place bet: " + bet);
         return false;
      }
   }

   public final boolean placeBet(int betType, int amount, int option) {
      return this.placeBet(new CrapsBet(betType, amount, option));
   }

   public final void rollDice() {
      this.die1 = randomInt(6) + 1;
      this.die2 = randomInt(6) + 1;
      this.rollTotal = this.die1 + this.die2;
   }

   /**
    * Only a roll in phase 0 can set a point, and totals of 2, 3, 7, 11 and 12 leave that phase
    * unchanged. For example, a 9 sets point 9, pointIndex 4 and phase 2.
    */
   public final void resolveRoll() {
      if (this.phase == 0) {
         if (this.rollTotal != 2 && this.rollTotal != 3) {
            if (this.rollTotal != 12) {
               if (this.rollTotal != 7) {
                  if (this.rollTotal != 11) {
                     this.point = this.rollTotal;
                     switch(this.point) {
                     case 4:
                        this.pointIndex = 0;
                        break;
                     case 5:
                        this.pointIndex = 1;
                        break;
                     case 6:
                        this.pointIndex = 2;
                        break;
                     case 7:
                     default:
                        break;
                     case 8:
                        this.pointIndex = 3;
                        break;
                     case 9:
                        this.pointIndex = 4;
                        break;
                     case 10:
                        this.pointIndex = 5;
                     }

                     // Each bet receives the new point through onRoll before the phase changes.
                     for(int index = 0; index < this.bets.size(); ++index) {
                        CrapsBet bet = (CrapsBet)this.bets.elementAt(index);
                        bet.onRoll(this.point);
                        this.bets.setElementAt(bet, index);
                     }

                     this.phase = 2;
                  }
               }
            }
         }
      } else if (this.phase == 2 && (this.rollTotal == this.point || this.rollTotal == 7)) {
         // Rolling the point or a 7 ends the round and restores the no-point values that reset
         // also uses.
         this.phase = 0;
         this.point = -1;
         this.pointIndex = 6;
      }

   }

   /**
    * Applies the same sum as the first test in canPlace, without the type and phase rules.
    */
   public final boolean exceedsMaximum(int betType, int amount) {
      return this.stakeOn(betType) + amount > this.tableMaximum;
   }

   private boolean canPlace(CrapsBet bet) {
      return this.canPlace(bet.betType, bet.amount);
   }

   /**
    * Tests run in order: the table maximum, then types that are always allowed (4, 33 to 66), then
    * linked types capped by their base stake, then the phase rules. A linked type whose base bet
    * is missing falls through to the phase rules.
    */
   public final boolean canPlace(int betType, int amount) {
      if (this.stakeOn(betType) + amount > this.tableMaximum) {
         return false;
      } else if (betType != 57 && betType != 58 && betType != 59 && betType != 60 && betType != 61 && betType != 62 && betType != 63 && betType != 64 && betType != 65 && betType != 66 && betType != 4) {
         int offset;
         for(offset = 0; offset < 6; ++offset) {
            if (betType == 45 + offset || betType == 33 + offset || betType == 39 + offset || betType == 51 + offset) {
               return true;
            }
         }

         for(offset = 0; offset < 6; ++offset) {
            // Example: with 10 on type 7 and placeMultiplier 2, type 13 may reach 20 in total, so
            // 15 already placed plus 6 more is refused.
            if (betType == 13 + offset && this.indexOfBet(7 + offset) >= 0) {
               if (this.stakeOn(13 + offset) + amount <= this.stakeOn(7 + offset) * this.placeMultiplier) {
                  return true;
               }

               return false;
            }

            if (betType == 25 + offset && this.indexOfBet(19 + offset) >= 0) {
               if (this.stakeOn(25 + offset) + amount <= this.stakeOn(19 + offset) * this.oddsMultiplier) {
                  return true;
               }

               return false;
            }
         }

         // Phase 0 admits only types 0 and 2. Phase 2 admits 5, 6, 31 and 32, plus 1 and 3 within
         // their base stakes. Any other case ends as false.
         if (this.phase == 0) {
            if (betType == 0 || betType == 2) {
               return true;
            }
         } else if (this.phase == 2) {
            if (betType != 5 && betType != 6 && betType != 31 && betType != 32) {
               if (betType == 1 && this.indexOfBet(0) >= 0) {
                  if (this.stakeOn(1) + amount <= this.stakeOn(0) * this.placeMultiplier) {
                     return true;
                  }

                  return false;
               }

               if (betType == 3 && this.indexOfBet(2) >= 0) {
                  if (this.stakeOn(3) + amount <= this.stakeOn(2) * this.oddsMultiplier) {
                     return true;
                  }

                  return false;
               }
            } else {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   private int indexOfBet(int betType) {
      for(int index = 0; index < this.bets.size(); ++index) {
         if (((CrapsBet)this.bets.elementAt(index)).betType == betType) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Removes every entry of the type. The index steps back so the element that shifts into the
    * freed slot is checked too.
    */
   public final void removeBet(int betType) {
      for(int index = 0; index < this.bets.size(); ++index) {
         if (((CrapsBet)this.bets.elementAt(index)).betType == betType) {
            this.bets.removeElementAt(index);
            --index;
         }
      }

   }

   /**
    * Returns the first matching amount, or 0 when the type is absent, which callers treat as no
    * stake.
    */
   private int stakeOn(int betType) {
      for(int index = 0; index < this.bets.size(); ++index) {
         CrapsBet bet = (CrapsBet)this.bets.elementAt(index);
         if (bet.betType == betType) {
            return bet.amount;
         }
      }

      return 0;
   }

   public final CrapsBet getBet(int betType) {
      for(int index = 0; index < this.bets.size(); ++index) {
         CrapsBet bet = (CrapsBet)this.bets.elementAt(index);
         if (bet.betType == betType) {
            return bet;
         }
      }

      return null;
   }

   /**
    * Random is created on first use. nextInt() % bound can be negative, so abs gives 0 to bound-1,
    * and rollDice adds 1 for 1 to 6.
    */
   private static int randomInt(int bound) {
      if (random == null) {
         random = new Random();
      }

      return Math.abs(random.nextInt() % bound);
   }

   public final String toString() {
      return "";
   }
}
