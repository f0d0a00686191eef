import java.awt.Graphics;
import java.awt.Image;

import javax.imageio.ImageIO;

class Teleport {
   private static Image teleport_img;

   private static boolean gfxloaded = false;

   /**
    * Fixed pool of 20 slots sharing one sprite; add() drops the request when all are active.
    */
   Xy[] explo = new Xy[20];

   public Teleport() {
      if (gfxloaded == false) {
         try {
            teleport_img = ImageIO.read(Teleport.class.getClassLoader()
                  .getResource("gfx/teleport.gif"));
            gfxloaded = true;
         } catch (Exception e) {
            System.out.println("Problem loading the Teleport sprite ");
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
            // The grid position is scaled by 16 into pixels.
            explo[k].x = x * 16;
            explo[k].y = y * 16;
            break;
         }
      }
   }

   public void draw(Graphics g) {
      for (Xy explosion : explo) {
         if (explosion.active) {
            g.drawImage(teleport_img, explosion.x, explosion.y, null);
         }
      }
   }

   public void update() {
      for (int k = 0; k < explo.length; k++) {
         if (explo[k].active) {
            // Rises 4 pixels per update until it passes the top edge; from grid row 10 (y=160)
            // that takes 41 updates.
            explo[k].y -= 4;
            if (explo[k].y < 0) {
               explo[k].active = false;
            }
         }
      }
   }
}
