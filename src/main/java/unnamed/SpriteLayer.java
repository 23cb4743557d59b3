/*
 * Holds one of the two wheel sprites belonging to a Game. setPosition places the sprite at a point
 * plus a per-pose offset, taken from the offset table for its layer index. paintAnimation sets the
 * frame of both of the owner's wheels from the owner's tick and speed, then paints only this
 * sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class SpriteLayer {
   private int layerIndex;
   private Sprite sprite;
   private Game owner;

   public final void paintAnimation(Graphics graphics) {
      int speedLevel;
      // For example, with maxSpeed 10, a speedX of 800 or more gives level 3, 500 or more gives
      // level 2, and anything lower gives level 1.
      if (Math.abs(this.owner.physics.speedX) >= 100 * (this.owner.physics.maxSpeed - 2)) {
         speedLevel = 3;
      } else if (Math.abs(this.owner.physics.speedX) >= 100 * (this.owner.physics.maxSpeed - 5)) {
         speedLevel = 2;
      } else {
         speedLevel = 1;
      }

      // faster movement flips the two frames more often
      if (Math.abs(this.owner.physics.speedX) > 100 || Math.abs(this.owner.physics.speedY) > 100 || this.owner.spinning) {
         // tick*level/4 switches parity every 4 ticks at level 1, every 2 at level 2, and every
         // one or two ticks at level 3. Below the movement thresholds, and when not spinning, the
         // frame stays where it was.
         this.owner.firstWheel.sprite.setFrame(this.owner.tick * speedLevel / 4 % 2 == 0 ? 0 : 1);
         this.owner.secondWheel.sprite.setFrame(this.owner.tick * speedLevel / 4 % 2 == 0 ? 0 : 1);
      }

      this.sprite.paint(graphics);
   }

   public final void setPosition(int x, int y) {
      // A layerIndex other than 0 or 1 leaves the sprite where it is.
      if (this.layerIndex == 0) {
         this.sprite.setPosition(x + Game.firstWheelOffsets()[0][this.owner.pose], y + Game.firstWheelOffsets()[1][this.owner.pose]);
      } else if (this.layerIndex == 1) {
         this.sprite.setPosition(x + Game.secondWheelOffsets()[0][this.owner.pose], y + Game.secondWheelOffsets()[1][this.owner.pose]);
      }

   }

   public SpriteLayer(Game owner, int layerIndex) {
      this.owner = owner;
      this.layerIndex = layerIndex;
      Image image = ImageUtil.loadImage("/ltdong.png");
      // Each frame is 28 by 27 pixels.
      this.sprite = new Sprite(image, 28, 27);
   }
}
