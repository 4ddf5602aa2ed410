/*
 * Feeds JSON frames through the two parsing steps: parseMapBean turns text into a MapBean, and
 * buildMapData turns the bean plus bitmap size and map type into a FloorPlan. The first test
 * checks the scale, cell counts, bounds, track and robot of a valid frame. The second test checks
 * which bad inputs yield null and which yield an empty plan.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Rect;

import com.yg.mapfactory.model.MapBean;
import com.yg.mapfactory.model.ProMapData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A streamed "yw_es" map frame becomes a floor plan; malformed frames give no map data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapDataParserTest {

    // 100 x 100 grid on a 2048 bitmap: 20 pixels a cell. Cells start at row 10, column 20.
    private static final String FRAME = "{\"map_row\":100,\"map_col\":100,\"clean_time_s\":125,\"clean_area_m2\":3,"
            + "\"map_data\":{\"roi_pos\":[10,20],\"clean_area\":[[1,1,0],[2,1,3]],\"robot_pos\":[0,0],"
            + "\"clean_path\":[{\"map_type\":3,\"x_info\":50,\"y_info\":40},{\"map_type\":3,\"x_info\":51,\"y_info\":40},"
            + "{\"map_type\":-1},{\"map_type\":4,\"x_info\":52,\"y_info\":41},{\"map_type\":4,\"x_info\":53,\"y_info\":41}]}}";

    @Test
    public void streamedFrameGivesCleanedAreaBoundsAndTrack() {
        // For this type the bean is a ProMapData, hence the cast to read clean_time_s.
        MapBean bean = MapRenderer.parseMapBean(FRAME, MapTypeNames.ywEsType);
        assertEquals(125, ((ProMapData) bean).getClean_time_s());

        // The 2048 is the bitmap size that the grid is scaled into.
        FloorPlan plan = MapDataParser.buildMapData(bean, 2048, MapTypeNames.ywEsType);

        // 2048 divided by 100 cells is 20.48, taken as a whole 20.
        assertEquals(20, plan.getScale());
        // Three cleaned cells; the spot cell joins the bounds, the no-go cell does not.
        assertEquals(3, plan.getArea());
        assertEquals(6, plan.getPrimaryPoints().length);
        assertEquals(2, plan.getSecondaryPoints().length);
        assertEquals(2, plan.getTertiaryPoints().length);
        // Cells are mirrored: column 21, row 11 is ((100 - 21) * 20, (100 - 11) * 20).
        assertEquals(new Rect(1580, 1780, 1600, 1800), plan.getBounds());
        // Two track pieces split by the -1 entry, one segment (4 floats) each.
        assertEquals(8, plan.getTrackLines().length);
        // A robot at (0, 0) means no position.
        assertNull(plan.getRobotPoint());
    }

    @Test
    public void malformedFramesGiveNoMapData() {
        // Not JSON, and a number field holding text: nothing is parsed.
        assertNull(MapRenderer.parseMapBean("not json{", MapTypeNames.ywEsType));
        assertNull(MapRenderer.parseMapBean("{\"map_row\":\"abc\"}", MapTypeNames.ywEsType));
        // A type the parser has no model for.
        assertNull(MapRenderer.parseMapBean(FRAME, MapTypeNames.bvVsType));

        // A frame of another protocol than its type says: no plan.
        MapBean bean = MapRenderer.parseMapBean(FRAME, MapTypeNames.ywEsType);
        // A valid bean built with a different map type than it was parsed with gives null, not a
        // wrong plan.
        assertNull(MapDataParser.buildMapData(bean, 2048, MapTypeNames.gyroType));

        // An empty grid (size 0) or a frame without map_data: a plan with no cells and no bounds.
        FloorPlan empty = MapDataParser.buildMapData(
                MapRenderer.parseMapBean("{\"map_row\":0,\"map_col\":0}", MapTypeNames.ywEsType), 2048, MapTypeNames.ywEsType);
        // A zero-size grid still yields a plan object, but one with no cells and no bounds.
        assertNotNull(empty);
        assertNull(empty.getBounds());
        assertNull(empty.getPrimaryPoints());
        FloorPlan noData = MapDataParser.buildMapData(
                MapRenderer.parseMapBean("{\"map_row\":100,\"map_col\":100}", MapTypeNames.ywEsType), 2048, MapTypeNames.ywEsType);
        // With no map_data there are no cleaned cells, so the area is 0.
        assertEquals(0, noData.getArea());
        assertNull(noData.getBounds());
    }
}
