/*
 * Keeps a fixed pool of twenty rising teleport sprites sharing one image: add starts one at a tile
 * position, update lifts each active one, and draw paints them. The image is read on first
 * construction, and a failed read leaves gfxloaded false so a later construction retries.
 */
import java.awt.Graphics;
import java.awt.Image;

import javax.imageio.ImageIO;

class Teleport {
   private static Image teleport_img;

   private static boolean gfxloaded = false;

   Xy[] teleports = new Xy[20];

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
      for (int x = 0; x < teleports.length; x++)
         teleports[x] = new Xy();
   }

   public void reset() {
      for (int x = 0; x < teleports.length; x++) {
         teleports[x].active = false;
      }
   }

   public void add(int x, int y) {
      for (int k = 0; k < teleports.length; k++) {
         if (teleports[k].active == false) {
            teleports[k].active = true;
            // Tiles are 16 pixels, so tile (3,5) starts at pixel (48,80).
            teleports[k].x = x * 16;
            teleports[k].y = y * 16;
            break;
         }
      }
   }

   public void draw(Graphics g) {
      for (Xy teleport : teleports) {
         if (teleport.active) {
            g.drawImage(teleport_img, teleport.x, teleport.y, null);
         }
      }
   }

   public void update() {
      for (int k = 0; k < teleports.length; k++) {
         if (teleports[k].active) {
            teleports[k].y -= 4;
            // Starting at y=80 and rising 4 per update, the sprite is still shown at y=0 and ends
            // on the 21st update at y=-4.
            if (teleports[k].y < 0) {
               teleports[k].active = false;
            }
         }
      }
   }
}
