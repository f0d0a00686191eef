/*
 * Generates a random 40 by 30 tile dungeon: create_map clears both grids, tries to place five
 * rooms, digs corridors, retires unconnected rooms and then builds finale. floor is the working
 * grid (0 empty, 1 walkable, 9 retired room) and finale is the result (0 nothing, 1 wall, 2
 * floor). The steps share floor and myrooms and must run in this order, because corridors need the
 * rooms, checkmap needs the corridors and walls need the final floor. The whole build repeats
 * until at least one walkable cell remains.
 */
import java.util.Random;
import java.util.Vector;

class Map {
   private final int w = 40;

   private final int h = 30;

   private int[][] floor = new int[w][h];

   int[][] finale = new int[w][h];

   private Random r = new Random();

   /**
    * Rooms placed in the current build, reusing Xy for x, y, width and height.
    */
   private Vector<Xy> myrooms = new Vector<Xy>();

   /**
    * Sizes run from 4 to 8. The bounds keep x >= 1, x+width <= w-1 and y+height <= h-2, so the
    * one-cell ring that checkmap reads stays inside the grid. After five failed tries the room is
    * skipped.
    */
   private void add_room() {
      // try up to 5 times to place a free room and add it to myrooms
      int width = 4 + r.nextInt(5);
      int height = 4 + r.nextInt(5);
      int x = 0, y = 0, i = 0, j = 0, tries = 0;
      boolean good_place = true;
      do {
         good_place = true;
         x = 1 + r.nextInt(w - 1 - width);
         y = 1 + r.nextInt(h - 2 - height);
         // Only the room's own cells are tested, so a new room may sit right against an existing
         // one.
         for (i = 0; i < height; i++) {
            for (j = 0; j < width; j++) {
               if (floor[x + j][y + i] != 0) {
                  good_place = false;
                  break;
               }
            }
            if (!good_place)
               break;
         }
         if (++tries == 5 && !good_place) {
            good_place = false;
            break;
         }
      } while (!good_place);
      if (good_place) {
         Xy myroom = new Xy();
         myroom.x = x;
         myroom.y = y;
         myroom.width = width;
         myroom.height = height;
         myrooms.add(myroom);
         for (i = 0; i < height; i++) {
            for (j = 0; j < width; j++) {
               floor[x + j][y + i] = 1;
            }
         }
      }
   }

   /**
    * For each room, digs at most one corridor in each of the four directions, running straight out
    * from one of its columns or rows until it meets floor. A direction with no floor in reach gets
    * no corridor, and corridors dug for earlier rooms count as floor for later ones.
    */
   private void add_links() {
      for (Xy room : myrooms) {
         int x = room.x;
         int y = room.y;
         int width = room.width;
         int height = room.height;
         int[] w1 = new int[width];
         int[] h1 = new int[height];
         int i, offset1, offset2, value, rndx, rndy, dir;
         for (i = 0; i < w1.length; i++) {
            w1[i] = i;
         }
         for (i = 0; i < h1.length; i++)
            h1[i] = i;
         // shuffle the candidate columns and rows for corridors
         for (i = 0; i < 20; i++) {
            // The shuffled order decides which column or row is tried first, and the first one
            // that sees floor is the only one dug.
            rndx = r.nextInt(w1.length);
            rndy = r.nextInt(w1.length);
            value = w1[rndx];
            w1[rndx] = w1[rndy];
            w1[rndy] = value;
            rndx = r.nextInt(h1.length);
            rndy = r.nextInt(h1.length);
            value = h1[rndx];
            h1[rndx] = h1[rndy];
            h1[rndy] = value;
         }
         // in each direction, dig a corridor to the first floor tile found
         dir = 0;
         for (int col : w1) {
            offset2 = col + x;
            // The scan runs from the row above the room up to row 1, so row 0 is never scanned or
            // dug.
            for (i = 1; i < y; i++) {
               if (floor[offset2][y - i] == 1) {
                  dir = 1;
                  break;
               }
            }
            if (dir == 1) {
               // Digging fills empty cells until the floor found by the scan, so the corridor
               // joins it without overwriting anything: a room at y=10 with floor at row 4 fills
               // rows 9 down to 5.
               for (i = 1; i < y; i++) {
                  if (floor[offset2][y - i] == 0)
                     floor[offset2][y - i] = 1;
                  else
                     break;
               }
               break;
            }
         }
         dir = 0;
         for (int col : w1) {
            offset2 = col + x;
            // Downward the scan reaches the last row, and the rightward scan likewise reaches the
            // last column.
            for (i = y + height; i < h; i++) {
               if (floor[offset2][i] == 1) {
                  dir = 1;
                  break;
               }
            }
            if (dir == 1) {
               for (i = y + height; i < h; i++) {
                  if (floor[offset2][i] == 0)
                     floor[offset2][i] = 1;
                  else
                     break;
               }
               break;
            }
         }
         dir = 0;
         for (int row : h1) {
            offset1 = row + y;
            for (i = 1; i < x; i++) {
               if (floor[x - i][offset1] == 1) {
                  dir = 1;
                  break;
               }
            }
            if (dir == 1) {
               for (i = 1; i < x; i++) {
                  if (floor[x - i][offset1] == 0)
                     floor[x - i][offset1] = 1;
                  else
                     break;
               }
               break;
            }
         }
         dir = 0;
         for (int row : h1) {
            offset1 = row + y;
            for (i = x + width; i < w; i++) {
               if (floor[i][offset1] == 1) {
                  dir = 1;
                  break;
               }
            }
            if (dir == 1) {
               for (i = x + width; i < w; i++) {
                  if (floor[i][offset1] == 0)
                     floor[i][offset1] = 1;
                  else
                     break;
               }
               break;
            }
         }
      }

   }

   /**
    * Counts walkable cells in the one-cell ring around each room, corners included. A room with
    * none is turned to 9, which rooms and addwalls do not treat as floor; a room placed with no
    * others thus becomes 9, rooms returns false and create_map starts again.
    */
   private void checkmap() {
      int i, j, good;
      // rooms with no floor around them are marked as 9
      for (Xy room : myrooms) {
         good = 0;
         for (j = 0; j < room.height + 2; j++) {
            if (floor[room.x - 1][room.y + j - 1] == 1)
               good++;
            if (floor[room.x + room.width][room.y + j - 1] == 1)
               good++;
         }
         for (j = 0; j < room.width + 2; j++) {
            if (floor[room.x + j - 1][room.y - 1] == 1)
               good++;
            if (floor[room.x + j - 1][room.y + room.height] == 1)
               good++;
         }
         if (good == 0) {
            for (i = room.y; i < room.y + room.height; i++) {
               for (j = room.x; j < room.x + room.width; j++) {
                  floor[j][i] = 9;
               }
            }
         }
      }
   }

   /**
    * Cells marked 9 do not count.
    */
   private boolean rooms() {
      for (int y = 0; y < h; y++)
         for (int x = 0; x < w; x++) {
            if (floor[x][y] == 1)
               return true;
         }
      return false;
   }

   /**
    * Each cell that is 0 in floor and shares an edge with a walkable cell becomes wall 1, and each
    * walkable cell becomes 2. Walls are written only to cells that are 0 in floor, so they never
    * replace floor; cells marked 9 get neither, and diagonal neighbours are not walled.
    */
   private void addwalls() {
      for (int y = 0; y < h; y++)
         for (int x = 0; x < w; x++) {
            if (x + 1 < w) {
               if (floor[x][y] == 0)
                  if (floor[x + 1][y] == 1)
                     finale[x][y] = 1;
               if (floor[x][y] == 1)
                  if (floor[x + 1][y] == 0)
                     finale[x + 1][y] = 1;
            }
            if (y + 1 < h) {
               if (floor[x][y] == 0)
                  if (floor[x][y + 1] == 1)
                     finale[x][y] = 1;
               if (floor[x][y] == 1)
                  if (floor[x][y + 1] == 0)
                     finale[x][y + 1] = 1;
            }
            if (floor[x][y] == 1)
               finale[x][y] = 2;
         }
   }

   public void create_map() {
      int x, y;
      do {
         for (y = 0; y < h; y++)
            for (x = 0; x < w; x++) {
               floor[x][y] = 0;
               finale[x][y] = 0;
            }
         myrooms.clear();
         for (x = 0; x < 5; x++) {
            add_room();
         }
         add_links();
         checkmap();
         addwalls();
      }
      while (!rooms());
   }
}
