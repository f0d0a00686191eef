/*
 * A teleport added at cell (3,5) starts at pixel (48,80) and rises 4 pixels each update. It is
 * drawn 21 times, down to y = 0, and is gone after the 21st update.
 */
import static org.junit.Assert.assertArrayEquals;

import java.awt.Image;

import org.junit.Test;

public class TeleportTest {
   @Test
   public void rises_4_pixels_an_update_until_past_the_top() throws Exception {
      Image s = ExplosionTest.sprite("gfx/teleport.gif");
      Teleport t = new Teleport();
      t.add(3, 5);
      for (int n = 0; n <= 20; n++) {
         // At n = 20 this gives y = 0. The next update would put it at -4, where nothing is drawn.
         int y = 80 - 4 * n;
         assertArrayEquals(ExplosionTest.paint(g -> g.drawImage(s, 48, y, null)),
               ExplosionTest.paint(t::draw));
         t.update();
      }
      assertArrayEquals(ExplosionTest.paint(g -> {}), ExplosionTest.paint(t::draw));
   }
}
