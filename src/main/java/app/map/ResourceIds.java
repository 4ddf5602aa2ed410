/*
 * Keeps Android resource ids as int constants in nested holder classes: attribute ids, an index
 * table and attribute array for WholeMapView, attribute arrays for other custom views, one string
 * and a set of drawables. Attribute arrays and index constants work as a pair with
 * obtainStyledAttributes, whose TypedArray is read at the position an attribute has in the array
 * passed in. MapStyle takes its default image ids from Drawables.
 */
package app.map;

import com.soltavan.ikohsnetbot.R;

public final class ResourceIds {

    /**
     * Private constructors here and in each nested class leave the holders usable only through
     * their static fields.
     */
    private ResourceIds() {

    }

    /**
     * Index constants into the WholeMapView array, numbered 0 to 30 in the same alphabetical order
     * as its 31 entries. Each index lands on the Attributes id of the same name:
     * WholeMapView_chargeResId is 1, and WholeMapView[1] equals Attributes.chargeResId.
     */
    public static final class WholeMapViewStyleable {
        private WholeMapViewStyleable() {}

        public static final int WholeMapView_borderColor = 0;
        public static final int WholeMapView_chargeResId = 1;
        public static final int WholeMapView_drawBorder = 2;
        public static final int WholeMapView_forbiddenCrossResId = 3;
        public static final int WholeMapView_forbiddenZoomResId = 4;
        public static final int WholeMapView_goToTrackColor = 5;
        public static final int WholeMapView_historyMapColor = 6;
        public static final int WholeMapView_isStaticImage = 7;
        public static final int WholeMapView_locateColor = 8;
        public static final int WholeMapView_locateResId = 9;
        public static final int WholeMapView_mapColor = 10;
        public static final int WholeMapView_mopForbiddenCrossResId = 11;
        public static final int WholeMapView_mopForbiddenZoneColor = 12;
        public static final int WholeMapView_mopForbiddenZoomResId = 13;
        public static final int WholeMapView_obstaclesColor = 14;
        public static final int WholeMapView_partCheckedResId = 15;
        public static final int WholeMapView_rectCrossResId = 16;
        public static final int WholeMapView_rectZoomResId = 17;
        public static final int WholeMapView_robotColor = 18;
        public static final int WholeMapView_roomIconType = 19;
        public static final int WholeMapView_showTrack = 20;
        public static final int WholeMapView_trackColor = 21;
        public static final int WholeMapView_trackScale = 22;
        public static final int WholeMapView_uncheckedPartResId = 23;
        public static final int WholeMapView_unnamedPartResId = 24;
        public static final int WholeMapView_wallForbiddenColor = 25;
        public static final int WholeMapView_wallLineColor = 26;
        public static final int WholeMapView_wallRectColor = 27;
        public static final int WholeMapView_wallScale = 28;
        public static final int WholeMapView_wallSliderR = 29;
        public static final int WholeMapView_waterColor = 30;

        /**
         * Entries ascend, and their order is what gives each index constant its meaning; inserting
         * an entry shifts every later index, so the constants above must be renumbered with it.
         * For example WholeMapView[10] is Attributes.mapColor, matching WholeMapView_mapColor =
         * 10.
         */
        public static final int[] WholeMapView = {
                2130968651, 2130968693, 2130968791, 2130968839, 2130968840, 2130968847, 2130968865,
                2130968894, 2130968980, 2130968981, 2130968991, 2130969004, 2130969005, 2130969006,
                2130969016, 2130969026, 2130969057, 2130969058, 2130969062, 2130969063, 2130969080,
                2130969206, 2130969207, 2130969212, 2130969213, 2130969222, 2130969223, 2130969224,
                2130969225, 2130969226, 2130969227
        };
    }

    /**
     * Raw attribute ids; each one except lineCrossResId also appears in the WholeMapView array, so
     * a view reading that array does not receive lineCrossResId.
     */
    public static final class Attributes {
        private Attributes() {}

        public static final int borderColor = 2130968651;
        public static final int chargeResId = 2130968693;
        public static final int drawBorder = 2130968791;
        public static final int forbiddenCrossResId = 2130968839;
        public static final int forbiddenZoomResId = 2130968840;
        public static final int goToTrackColor = 2130968847;
        public static final int historyMapColor = 2130968865;
        public static final int isStaticImage = 2130968894;
        public static final int lineCrossResId = 2130968966;
        public static final int locateColor = 2130968980;
        public static final int locateResId = 2130968981;
        public static final int mapColor = 2130968991;
        public static final int mopForbiddenCrossResId = 2130969004;
        public static final int mopForbiddenZoneColor = 2130969005;
        public static final int mopForbiddenZoomResId = 2130969006;
        public static final int obstaclesColor = 2130969016;
        public static final int partCheckedResId = 2130969026;
        public static final int rectCrossResId = 2130969057;
        public static final int rectZoomResId = 2130969058;
        public static final int robotColor = 2130969062;
        public static final int roomIconType = 2130969063;
        public static final int showTrack = 2130969080;
        public static final int trackColor = 2130969206;
        public static final int trackScale = 2130969207;
        public static final int uncheckedPartResId = 2130969212;
        public static final int unnamedPartResId = 2130969213;
        public static final int wallForbiddenColor = 2130969222;
        public static final int wallLineColor = 2130969223;
        public static final int wallRectColor = 2130969224;
        public static final int wallScale = 2130969225;
        public static final int wallSliderR = 2130969226;
        public static final int waterColor = 2130969227;
    }

    /**
     * Attribute arrays of the app's custom views for obtainStyledAttributes; each view reads its
     * attributes by index, in the order listed. The ids are pinned ascending in res/values/public.xml.
     */
    public static final class StyleableIds {
        private StyleableIds() {}

        /**
         * In CirclePercentView, for example, circleStrokeWidth sits at index 2. These entries are
         * R.attr references, so their values come from the generated R class rather than from
         * literals as in WholeMapView.
         */
        public static final int[] CirclePercentView = {
                R.attr.circleBackgroundColor, R.attr.circleProgressColor, R.attr.circleStrokeWidth
        };

        public static final int[] ColorRectView = {
                R.attr.rectChecked, R.attr.rectCheckedColor, R.attr.rectUncheckedColor, R.attr.rectFillColor
        };

        public static final int[] GrdtView = {
                R.attr.grdtStartColor, R.attr.grdtEndColor, R.attr.grdtType
        };

        public static final int[] GyroMarkView = {
                R.attr.gyroTrackColor, R.attr.gyroPointColor, R.attr.gyroMarkerColor, R.attr.gyroLineColor, R.attr.gyroGlowColor
        };

        public static final int[] GyroWaterView = {
                R.attr.waterOuterSize, R.attr.waterInnerSize
        };

        public static final int[] IndicatorView = {
                R.attr.indicatorColor
        };

        public static final int[] MyRadioView = {
                R.attr.radioUncheckedIcon, R.attr.radioCheckedIcon, R.attr.radioTitle
        };

        public static final int[] QpTextView = {
                R.attr.qpFontName
        };

        /**
         * Seven entries, so switchShape is read at index 5 and switchChecked at index 6.
         */
        public static final int[] QwSwitchBtn = {
                R.attr.switchUncheckedColor, R.attr.switchStrokeColor, R.attr.switchCheckedColor, R.attr.switchThumbColor, R.attr.switchThumbStrokeColor, R.attr.switchShape, R.attr.switchChecked
        };

        public static final int[] SignUpView = {
                R.attr.signUpThemeColor
        };

        public static final int[] mProgressBar = {
                R.attr.progressFillColor, R.attr.progressBgColor
        };
    }

    /**
     * Id of the application name string.
     */
    public static final class AppStrings {
        private AppStrings() {}

        public static final int app_name = 2131689529;
    }

    /**
     * Drawable ids; MapStyle uses several as defaults, such as img_visual_charge for chargeIconRes
     * and img_laser_zoom_rect for forbiddenZoomResId.
     */
    public static final class Drawables {
        private Drawables() {}

        public static final int img_cross_rect = 2131230992;
        public static final int img_cross_rect_i = 2131230993;
        public static final int img_laser_charge = 2131231084;
        public static final int img_laser_zoom_rect = 2131231085;
        public static final int img_laser_zoom_rect_i = 2131231086;
        public static final int img_part_checked = 2131231167;
        public static final int img_part_unchecked_named = 2131231168;
        public static final int img_part_unchecked_unnamed = 2131231169;
        public static final int img_positioning2 = 2131231173;
        public static final int img_visual_charge = 2131231391;
    }
}
