/*
 * Keeps a fixed pool of twenty explosions that share one sprite: add starts one at a pixel point,
 * update widens each active one, and draw paints them. The sprite is read from the classpath by
 * the first construction, and a failed read leaves gfxloaded false so the next construction tries
 * again.
 */
import java.awt.Graphics;
import java.awt.Image;

import javax.imageio.ImageIO;

class Explosion {
   private static Image explosion_img;

   private static boolean gfxloaded = false;

   /**
    * Slots are reused, and add takes the first inactive one, so a twenty-first explosion running
    * at the same time is silently dropped.
    */
   Xy[] explo = new Xy[20];

   public Explosion() {
      if (gfxloaded == false) {
         try {
            explosion_img = ImageIO.read(Explosion.class.getClassLoader()
                  .getResource("gfx/explosion.png"));
            gfxloaded = true;
         } catch (Exception e) {
            System.out.println("Problem loading the Explosion sprite ");
            System.out.println(e);
         }
      }
      for (int x = 0; x < explo.length; x++)
         explo[x] = new Xy();
   }

   public void reset() {
      for (int x = 0; x < explo.length; x++) {
         explo[x].active = false;
      }
   }

   public void add(int x, int y) {
      for (int k = 0; k < explo.length; k++) {
         if (explo[k].active == false) {
            explo[k].active = true;
            explo[k].x = x;
            explo[k].y = y;
            explo[k].dist = 2;
            break;
         }
      }
   }

   public void draw(Graphics g) {
      for (Xy explosion : explo) {
         if (explosion.active) {
            // Four copies are drawn, shifted up, down, right and left by dist, so the burst
            // spreads as dist grows.
            g.drawImage(explosion_img, explosion.x, explosion.y
                  + explosion.dist, null);
            g.drawImage(explosion_img, explosion.x, explosion.y
                  - explosion.dist, null);
            g.drawImage(explosion_img, explosion.x + explosion.dist,
                  explosion.y, null);
            g.drawImage(explosion_img, explosion.x - explosion.dist,
                  explosion.y, null);
         }
      }
   }

   public void update() {
      for (int k = 0; k < explo.length; k++)
         if (explo[k].active) {
            explo[k].dist += 2;
            // dist starts at 2 and gains 2 per update, so it reaches 34 on the sixteenth update
            // and the explosion ends there.
            if (explo[k].dist > 32)
               explo[k].active = false;
         }
   }
}
