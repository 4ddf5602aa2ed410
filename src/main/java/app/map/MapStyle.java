/*
 * Holds mutable drawing settings for the map renderers; MapRenderer reads the point colors, room
 * palettes, drawRooms and the outline fields, and the image defaults come from
 * ResourceIds.Drawables.
 */
package app.map;

public class MapStyle {

        /**
         * Null by default, in which case drawRooms uses its own five-color palettes. Fill and
         * border arrays need equal length for the color-style swap to take effect.
         */
        public int roomFillColors[];
        public int roomBorderColors[];
        public int secondaryPointColor = 0xff746fa9;
        public int primaryPointColor = 0xff453e7e;
        /**
         * Its alpha byte is 0x66 rather than 0xff, so the tertiary layer, drawn first by
         * drawAllPointLayers, is translucent.
         */
        public int tertiaryPointColor = 0x666357bf;
        public int chargeIconRes = ResourceIds.Drawables.img_visual_charge;
        public int forbiddenColor = 0xfff76380;
        public int mopForbiddenColor = 0xfff76380;
        public int locateColor = 0xff02e4c2;
        public int robotColor = 0xff27c0af;
        public int defaultColor;
        public boolean drawBorder = true;
        public float scale = 1f;
        public float wallScale = 0.9f;
        public int trackColor = 0xfff76380;
        public int historyMapColor = 0x4cf76380;
        public int waterColor = 0xfff7f263;
        public int obstaclesColor = 0xfff7f263;
        public int wallLineColor = 0xff8a6bdf;
        public int locateResId = ResourceIds.Drawables.img_positioning2;
        public int rectZoomResId = ResourceIds.Drawables.img_laser_zoom_rect_i;
        public int rectCrossResId = ResourceIds.Drawables.img_cross_rect_i;
        public int forbiddenZoomResId = ResourceIds.Drawables.img_laser_zoom_rect;
        public int forbiddenCrossResId = ResourceIds.Drawables.img_cross_rect;
        public int wallSliderSize = 8;
        public int pointSize = 10;
        public int roomIconSize = 8;
        public int chargeIconSize = 8;
        public int mopForbiddenZoomResId = ResourceIds.Drawables.img_laser_zoom_rect_i;
        public int mopForbiddenCrossResId = ResourceIds.Drawables.img_cross_rect_i;
        public boolean showTrack = false;
        public float trackWidth = 6f;
        public int goToTrackColor = 0xffffb63f;
        public float pointStrokeWidth = 4f;
        public float outlineWidth = 5f;

        public boolean isStaticImage = true;
        public int partCheckedResId = ResourceIds.Drawables.img_part_checked;
        public float partCheckedSize = 27;
        public int unnamedPartResId = ResourceIds.Drawables.img_part_unchecked_unnamed;
        public float unnamedPartSize = 17;
        public int uncheckedPartResId = ResourceIds.Drawables.img_part_unchecked_named;
        public boolean showHistory = false;
        public float uncheckedPartSize = 12;
        public int roomIconType = 0;
        /**
         * When false, drawMapLayers skips the room fills entirely.
         */
        public boolean drawRooms = true;

        public boolean drawOutline = false;
        public int outlineColor = 0xff656d7e;
        /**
         * Counts on both sides of the polyline: the outline stroke is twice the plan's stroke
         * width plus twice this value, drawn only when drawOutline is true.
         */
        public int outlineExtraWidth = 1;//px
}
