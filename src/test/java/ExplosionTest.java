/*
 * Explosion is tested by comparing its drawn pixels with expected drawings made from the same
 * sprite on a black 640x480 image. One burst is four sprite copies pushed out along the axes. It
 * starts 2 pixels out, grows with each update and is gone after the 16th. At most 20 bursts are
 * kept, and reset removes them all.
 */
import static org.junit.Assert.assertArrayEquals;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ExplosionTest {
   /** Paints into a black 640x480 screen and returns its pixels. */
   static int[] paint(Consumer<Graphics> drawing) {
      BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
      Graphics g = img.getGraphics();
      drawing.accept(g);
      g.dispose();
      // Pixels come back row by row, so pixel (x,y) is at index y*640+x.
      return img.getRGB(0, 0, 640, 480, null, 0, 640);
   }

   static Image sprite(String name) throws Exception {
      // The sprite is looked up on the class path under gfx.
      return ImageIO.read(ExplosionTest.class.getClassLoader().getResource(name));
   }

   /**
    * The copies go down, up, right and left of (x,y), each dist pixels away.
    */
   static int[] burst(int x, int y, int dist) throws Exception {
      Image s = sprite("gfx/explosion.png");
      return paint(g -> {
         g.drawImage(s, x, y + dist, null);
         g.drawImage(s, x, y - dist, null);
         g.drawImage(s, x + dist, y, null);
         g.drawImage(s, x - dist, y, null);
      });
   }

   @Test
   public void burst_spreads_for_16_updates() throws Exception {
      Explosion e = new Explosion();
      e.add(100, 50);
      // Before any update the burst is 2 pixels out.
      assertArrayEquals(burst(100, 50, 2), paint(e::draw));
      for (int n = 0; n < 15; n++)
         e.update();
      // After 15 updates it is 32 pixels out, since 2 + 15*2 = 32, so it grows 2 pixels per
      // update.
      assertArrayEquals(burst(100, 50, 32), paint(e::draw));
      e.update();
      assertArrayEquals(paint(g -> {}), paint(e::draw));
   }

   @Test
   public void pool_drops_the_21st_and_reset_ends_all() throws Exception {
      Explosion e = new Explosion();
      for (int n = 0; n < 20; n++)
         e.add(100, 50);
      e.add(300, 300);
      // Twenty bursts at one spot look like one. The 21st, at (300,300), leaves no mark.
      assertArrayEquals(burst(100, 50, 2), paint(e::draw));
      e.reset();
      assertArrayEquals(paint(g -> {}), paint(e::draw));
   }
}
