public final class Tween {
   public int x;
   public int y;
   public int startX;
   public int startY;
   public int endX;
   public int endY;
   public int steps;
   public int step;
   public int delay = 0;
   public int priority = 0;

   public Tween(TableScreen screen, int priority, int startX, int startY, int endX, int endY, int steps, int delay) {
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
      this.x = startX;
      this.y = startY;
      this.delay = delay;
      this.steps = steps;
      this.priority = priority;
      this.step = 0;
   }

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
