/*
 * Map.create_map is checked over 300 random maps. Each map must be 40 by 30 with cells of 0, 1 or
 * 2. Floor must stay off the border and have no empty neighbour, every wall must touch floor, and
 * there must be some floor. A second test swaps the private Random field r for scripted numbers to
 * force a known layout of two rooms and a corridor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

public class MapTest {
   /**
    * These are the offsets of the four edge-sharing neighbours.
    */
   private static final int[][] SIDES = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };

   @Test
   public void floor_is_walled_in_on_every_map() {
      Map map = new Map();
      for (int n = 0; n < 300; n++) {
         map.create_map();
         // finale is read again after each create_map, since it may be a new array.
         int[][] f = map.finale;
         assertEquals(40, f.length);
         int floors = 0;
         for (int x = 0; x < 40; x++) {
            assertEquals(30, f[x].length);
            for (int y = 0; y < 30; y++) {
               int c = f[x][y];
               assertTrue("cell " + c, c == 0 || c == 1 || c == 2);
               boolean floor_beside = false;
               for (int[] s : SIDES) {
                  int nx = x + s[0], ny = y + s[1];
                  boolean inside = nx >= 0 && nx < 40 && ny >= 0 && ny < 30;
                  if (c == 2) {
                     // Every neighbour of a floor cell must lie inside the grid, so floor never
                     // touches the border.
                     assertTrue("floor at the edge", inside);
                     assertTrue("floor open at " + x + "," + y, f[nx][ny] != 0);
                  }
                  // The bounds check runs before indexing, so cells off the grid are skipped and
                  // never read.
                  floor_beside |= inside && f[nx][ny] == 2;
               }
               if (c == 1)
                  assertTrue("wall with no floor at " + x + "," + y, floor_beside);
               if (c == 2)
                  floors++;
            }
         }
         assertTrue(floors > 0);
      }
   }

   @Test
   public void a_room_found_on_the_fifth_try_is_kept() throws Exception {
      // room 1 at (1,1); room 2 meets room 1 four times, then goes to (1,10); all else gets 0
      int[] script = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9 };
      Random scripted = new Random() {
         int calls;

         @Override
         public int nextInt(int bound) {
            // If create_map keeps retrying, the test fails after 1000 calls instead of hanging.
            if (++calls > 1000)
               throw new AssertionError("the map never finished");
            // The 16 scripted values are handed out in order, and every later call gets 0.
            return calls <= script.length ? script[calls - 1] : 0;
         }
      };
      Map map = new Map();
      // Map must declare a field named r that a Random subclass can be stored in.
      Field r = Map.class.getDeclaredField("r");
      r.setAccessible(true);
      r.set(map, scripted);
      map.create_map();
      // both rooms, joined by a corridor down column 1
      for (int x = 0; x < 40; x++)
         for (int y = 0; y < 30; y++) {
            // Room 1 covers x 1 to 4 and y 1 to 4, room 2 covers x 1 to 4 and y 10 to 13, and
            // column 1 joins them through y 5 to 9. So (1,7) is floor, but (2,7) is not.
            boolean floor = x >= 1 && x <= 4 && y >= 1 && y <= 13 && (x == 1 || y <= 4 || y >= 10);
            assertEquals(x + "," + y, floor, map.finale[x][y] == 2);
         }
   }
}
