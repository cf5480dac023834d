public final class Tween {
   public int x;
   public int y;
   public int startX;
   public int startY;
   public int endX;
   public int endY;
   public int steps;
   public int step;
   public int kind = 0; //0 a lost bet taken, 1 winnings brought to a bet, 2 a won bet paid out, 3 a bet returned, 4 a come bet moved
   public int betType = 0;

   public Tween(int betType, int startX, int startY, int endX, int endY, int steps, int kind) {
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
      this.x = startX;
      this.y = startY;
      this.kind = kind;
      this.steps = steps;
      this.betType = betType;
      this.step = 0;
   }

   /**
    * The per-step delta is kept in hundredths to limit rounding. The first call leaves the
    * position at the start, and the final step snaps to the end. steps must not be zero. From 0 to
    * 10 over 3 steps, x goes 0, 3, 10.
    */
   public final void advance() {
      this.x = this.startX + this.step * ((this.endX - this.startX) * 100 / this.steps) / 100;
      this.y = this.startY + this.step * ((this.endY - this.startY) * 100 / this.steps) / 100;
      ++this.step;
      if (this.step == this.steps) {
         this.x = this.endX;
         this.y = this.endY;
      }

   }
}
