/*
 * Checks that outlineContours, given a white rectangle on black, draws onto the same bitmap it was
 * given, which getResultBitmap then returns, rather than onto a copy.
 */
package vision.opencv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Outlining draws the shape's contour onto the caller's own bitmap (OpenCV from openpnp). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenCvBitmapProcessorTest {
    @Test
    public void outlineDrawsTheContourOnTheGivenBitmap() {
        Bitmap map = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        map.eraseColor(Color.BLACK);
        // The white rectangle spans x 5–14 and y 2–7, so (5,2) and (14,7) are its opposite corners
        // and (8,5) lies inside it.
        for (int y = 2; y < 8; y++) {
            for (int x = 5; x < 15; x++) {
                map.setPixel(x, y, Color.WHITE);
            }
        }
        OpenCvBitmapProcessor processor = new OpenCvBitmapProcessor(RuntimeEnvironment.getApplication());

        processor.outlineContours(map, false);

        assertSame(map, processor.getResultBitmap());
        // The corners become black at alpha 75, while the inside stays white and the background at
        // (1,1) stays black, so only the edge is drawn.
        assertEquals(Color.argb(75, 0, 0, 0), map.getPixel(5, 2));
        assertEquals(Color.argb(75, 0, 0, 0), map.getPixel(14, 7));
        assertEquals(Color.WHITE, map.getPixel(8, 5));
        assertEquals(Color.BLACK, map.getPixel(1, 1));
    }
}
